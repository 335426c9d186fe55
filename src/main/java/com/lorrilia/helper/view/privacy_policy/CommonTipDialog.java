/*
 * Shows a modal tip dialog that takes its title, body and button labels from a CommonTipSettings
 * object and reports the user's choice through a LoadCallback. The constructor inflates the layout
 * and fills the views before setting the layout as content. It then makes the dialog impossible to
 * cancel by back press or outside touch, so the buttons are the only way to answer. Confirm
 * reports true and cancel reports false, and the dialog does not dismiss itself in either case.
 */
package com.lorrilia.helper.view.privacy_policy;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorrilia.helper.R;
import com.lorrilia.helper.util.web.NetCallbacks;

/**
 * 通用提示弹窗
 */

public class CommonTipDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private NetCallbacks.LoadCallback callback;
    private CommonTipSettings settings;


    private LayoutInflater inflater;
    private View root;
    private TextView tvTitle,tvCancel,tvContent,tvConfirm;
    private View viewDivider;

    /**
     * The settings field must be assigned before initContainerView runs, because that method reads
     * every label from it.
     */
    public CommonTipDialog(Context context, CommonTipSettings settings, NetCallbacks.LoadCallback callback) {
        super(context, R.style.sns_custom_dialog);
        this.context = context;
        this.callback = callback;
        this.settings = settings;
        inflater = LayoutInflater.from(context);
        initContainerView();
        setContentView(root);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        init();
    }

    private void initContainerView() {
        root = inflater.inflate(R.layout.dialog_common_tip, null);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvContent = root.findViewById(R.id.tvContent);
        tvConfirm = root.findViewById(R.id.tvConfirm);
        viewDivider = root.findViewById(R.id.viewDivider);

        tvTitle.setText(settings.getTitle());
        tvContent.setText(settings.getContent());
        tvCancel.setText(settings.getCancelTitle());
        tvConfirm.setText(settings.getOkTitle());

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // An empty label hides its button; for example, a blank cancel title leaves only the
        // confirm button.
        tvConfirm.setVisibility(TextUtils.isEmpty(settings.getOkTitle()) ? View.GONE : View.VISIBLE);
        tvCancel.setVisibility(TextUtils.isEmpty(settings.getCancelTitle())? View.GONE : View.VISIBLE);
        // the divider only makes sense when both buttons are shown
        viewDivider.setVisibility(TextUtils.isEmpty(settings.getCancelTitle()) || TextUtils.isEmpty(settings.getOkTitle())
                ? View.GONE : View.VISIBLE);
    }
    private void init(){
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                callback.report(false);
                break;
            case R.id.tvConfirm:
                callback.report(true);
                break;
        }
    }
}
