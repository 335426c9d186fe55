/*
 * Decides whether to show the privacy dialog by reading a stored consent flag, and holds the text
 * for each step of that dialog. checkToShowPrivacyPolicyDialog shows the dialog only while the
 * flag is false, saves the flag once the user allows, and passes the answer on to the caller. If
 * consent is already stored, it reports true at once without showing a dialog.
 */
package com.lorrilia.helper.view.privacy_policy;

import android.app.Activity;

import com.lorrilia.helper.util.sp.SPkeyName;
import com.lorrilia.helper.util.sp.SpFormName;
import com.lorrilia.helper.util.sp.SpUtils;
import com.lorrilia.helper.util.web.NetCallbacks;

/**
 * 隐私弹窗
 */

public class PrivacyPolicyHelper {
    public static final String[] PRIVACY_POLICY_STEP1_DESC = {"用户服务协议与隐私政策将向你说明:", "1.为了向你提供更优质的服务，我们会收集你的部分必要信息，你有权拒绝或撤回授权；", "2.未经你的同意，我们不会从第三方获取、共享或对外提供你的信息；", "3.你的权利与义务；", "4.用户原创内容知识产权信息；", "5.用户不得制作、复制、发布、传播违反法律法规的内容信息；"};
    public static final String[] PRIVACY_POLICY_STEP2_DESC = {"我们需要你的信任", "我们会按照法律法规，对你的个人信息进行保护和保密。", "在使用我们的服务前，你需要同意《隐私政策》", "如果你仍然不能给予我们信任，非常抱歉，我们无法为你提供服务。"};
    public static final String[] PRIVACY_POLICY_STEP3_DESC = {"若你不同意本隐私政策", "我们将无法为你提供服务。"};

    public static boolean hasAllowedForPrivacyPolicy(Activity activity) {
        // The flag defaults to false, so a null activity or a missing stored value both count as
        // not allowed.
        boolean isAllowed = false;
        if (activity != null) {
            isAllowed = SpUtils.getFromSP(SpFormName.PRIVACY_POLICY_FORM, SPkeyName.PRIVACY_POLICY_HAS_ALLOWED, false);
        }
        return isAllowed;
    }

    public static void saveAllowedForPrivacyPolicy(Activity activity, boolean allowed) {
        if (activity != null) {
            SpUtils.saveToSP(SpFormName.PRIVACY_POLICY_FORM, SPkeyName.PRIVACY_POLICY_HAS_ALLOWED, allowed);
        }
    }

    public static void checkToShowPrivacyPolicyDialog(final Activity activity, final NetCallbacks.LoadCallback callback) {
        if (!hasAllowedForPrivacyPolicy(activity)) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity, new NetCallbacks.LoadCallback() {
                @Override
                public void report(boolean success) {
                    // A refusal is not saved, so the flag stays false and the dialog appears again
                    // on the next call.
                    if (success) {
                        saveAllowedForPrivacyPolicy(activity, success);
                    }
                    if (callback != null) {
                        callback.report(success);
                    }
                }
            });
            dialog.show();
        } else if (callback != null) {
            callback.report(true);
        }
    }
}
