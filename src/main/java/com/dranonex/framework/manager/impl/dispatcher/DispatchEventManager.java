package com.dranonex.framework.manager.impl.dispatcher;

import android.util.Log;

import com.dranonex.framework.model.BaseEventBean;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

/**
 * The app's event bus: a posted BaseEventBean is handed to a new instance of the class that its
 * clazzName names.
 */
public class DispatchEventManager {

    /** The class that a BaseEventBean names as its handler. */
    public interface EventHandler {
        void perform(BaseEventBean bean);
    }

    private final Bus mBus = new Bus();

    public DispatchEventManager() {
        mBus.register(this);
    }

    public Bus getBus() {
        return mBus;
    }

    @Subscribe
    public void onEvent(BaseEventBean bean) {
        try {
            ((EventHandler) Class.forName(bean.clazzName).newInstance()).perform(bean);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e("DispatchEventManager", "no handler " + bean.clazzName, e);
        }
    }
}
