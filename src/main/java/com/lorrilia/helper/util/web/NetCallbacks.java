package com.lorrilia.helper.util.web;

/**
 * description: 统一 callback
 */
public class NetCallbacks {

    /**
     * 用于http 结果回调
     * @param <T>
     */
    public interface Callback <T>
    {
        /**
         * Boxed Boolean, so isSuccessful can be null here, unlike the primitive flags in the other
         * callbacks.
         */
        void report(Boolean isSuccessful, T json);
    }

    /**
     * 用于http 结果回调
     */
    public interface LoadCallback
    {
        void report(boolean isSuccessful);
    }

    /**
     * 用于http 结果回调
     * @param <T>
     */
    public interface LoadResultCallback<T>
    {
        void report(boolean isSuccessful, T result);
    }

    /**
     * 用于http 结果回调
     */
    public interface ResultCallback <T>
    {
        void report(T result);
    }

}
