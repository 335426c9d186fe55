/*
 * Shows a non-cancelable, multi-step privacy consent dialog built with data binding and reports
 * whether the user allowed. The binding receives this dialog and a step number that starts at 1.
 * The layout's handlers call clickStep to move between steps and clickToAllow to finish, and
 * clickToAllow dismisses the dialog before passing the answer to the callback. The privacy text
 * view shows the third line of the step-two text, with the bracketed policy title turned into a
 * coloured, clickable link without an underline.
 */
package com.lorrilia.helper.view.privacy_policy;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrilia.helper.R;
import com.lorrilia.helper.databinding.DialogPrivacyPolicyBinding;
import com.lorrilia.helper.util.web.NetCallbacks;
import com.lorrilia.helper.view.textview.LinkMovementClickMethod;

/**
 * 隐私弹窗
 */

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private NetCallbacks.LoadCallback callback;


    private LayoutInflater inflater;
    private DialogPrivacyPolicyBinding binding;

    public PrivacyPolicyDialog(Context context, NetCallbacks.LoadCallback callback) {
        super(context, R.style.sns_custom_dialog);
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_policy, null, false);
        // Giving this dialog to the binding lets the layout expressions call its public handlers.
        binding.setPrivacyPolicyDialog(this);
        binding.setStep(1);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        init();
    }

    private void init() {
        TextView tvPrivacy = binding.getRoot().findViewById(R.id.tvPrivacy);
        // A transparent highlight stops the link from drawing a pressed background when it is
        // tapped.
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        tvPrivacy.setMovementMethod(LinkMovementClickMethod.getInstance());
        tvPrivacy.setText(getPrivacySpan());
    }

    private SpannableString getPrivacySpan() {

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSeePrivacyPolicy();
            }
        };
        SpannableString spanText = new SpannableString(PrivacyPolicyHelper.PRIVACY_POLICY_STEP2_DESC[2]);
        String str = "《隐私政策》";
        // The span covers the bracketed title inside the sentence: it starts where indexOf finds
        // the title and ends six characters later, which is the length of 《隐私政策》.
        int privacyStart = PrivacyPolicyHelper.PRIVACY_POLICY_STEP2_DESC[2].indexOf(str);
        int privacyEnd = privacyStart + str.length();
        spanText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the colour set by the ForegroundColorSpan below but loses the
                // default underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                onClickListener.onClick(widget);
            }
        }, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = ContextCompat.getColor(getContext(), R.color.privacy_color);
        spanText.setSpan(new ForegroundColorSpan(color), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    @Override
    public void onClick(View v) {
    }


    //点击了隐私政策
    public void gotoSeePrivacyPolicy() {
    }

    //点击了用户协议
    public void gotoSeeUserServiceAgreement() {
    }

    public void clickStep(View view, int step) {
        if (binding != null) {
            binding.setStep(step);
        }
    }


    //点击了允许
    public void clickToAllow(View view, boolean allow) {
        // Because the dialog is dismissed first, the callback runs with the dialog already closed.
        dismiss();
        if (callback != null) {
            callback.report(allow);
        }
    }
}
