package com.lorrilia.helper.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dranonex.erosplugingt.manager.GetuiManager;
import com.lorrilia.helper.R;
import com.lorrilia.helper.util.web.NetCallbacks;
import com.lorrilia.helper.view.privacy_policy.PrivacyPolicyHelper;
import com.taobao.weex.WXSDKInstance;

/**
 * The app's page: it holds the page's Weex instance and starts push once the privacy policy is
 * agreed; without that agreement the app cannot serve the user and closes.
 */
public class AppMainActivity extends Activity {
    private WXSDKInstance mWXSDKInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main);
        mWXSDKInstance = new WXSDKInstance(this);
        PrivacyPolicyHelper.checkToShowPrivacyPolicyDialog(this, new NetCallbacks.LoadCallback() {
            @Override
            public void report(boolean isSuccessful) {
                if (isSuccessful) {
                    GetuiManager.pushInit(AppMainActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    public WXSDKInstance getWXSDkInstance() {
        return mWXSDKInstance;
    }
}
