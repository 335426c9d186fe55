/*
 * Routes data binding requests for the four privacy-policy layouts to their binding classes.
 * getLayoutId turns a root view's tag, such as "layout/layout_privacy_policy_step2_0", into its
 * layout id. getDataBinder passes that id and the view to the matching static bind.
 * convertBrIdToString names the variable ids in BR. A tag or id that matches no case gives 0 or
 * null rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.lorrilia.helper.BR;
import com.lorrilia.helper.R;
import com.lorrilia.helper.databinding.DialogPrivacyPolicyBinding;
import com.lorrilia.helper.databinding.LayoutPrivacyPolicyStep1Binding;
import com.lorrilia.helper.databinding.LayoutPrivacyPolicyStep2Binding;
import com.lorrilia.helper.databinding.LayoutPrivacyPolicyStep3Binding;

/**
 * Maps the app's bound layouts to their binding classes, in the form the data binding compiler gives.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.dialog_privacy_policy:
                return DialogPrivacyPolicyBinding.bind(view, bindingComponent);
            case R.layout.layout_privacy_policy_step1:
                return LayoutPrivacyPolicyStep1Binding.bind(view, bindingComponent);
            case R.layout.layout_privacy_policy_step2:
                return LayoutPrivacyPolicyStep2Binding.bind(view, bindingComponent);
            case R.layout.layout_privacy_policy_step3:
                return LayoutPrivacyPolicyStep3Binding.bind(view, bindingComponent);
        }
        // A layout id with no binding class falls through to null, so a caller can tell a plain
        // layout from a bound one.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // None of these layouts has several root views, so the multi-root lookup answers null.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            // A view without a tag is not a bound layout root; 0 is never a valid resource id, so
            // it means "not found".
            return 0;
        }
        switch (tag) {
            case "layout/dialog_privacy_policy_0":
                return R.layout.dialog_privacy_policy;
            case "layout/layout_privacy_policy_step1_0":
                return R.layout.layout_privacy_policy_step1;
            case "layout/layout_privacy_policy_step2_0":
                return R.layout.layout_privacy_policy_step2;
            case "layout/layout_privacy_policy_step3_0":
                return R.layout.layout_privacy_policy_step3;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.privacyPolicyDialog:
                return "privacyPolicyDialog";
            case BR.step:
                return "step";
        }
        // An id not declared in BR gives null.
        return null;
    }
}
