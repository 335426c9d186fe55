/*
 * Binds the first step of the privacy policy dialog. It controls a root RelativeLayout whose
 * visibility follows the step number, six text views filled from PRIVACY_POLICY_STEP1_DESC, and
 * four clickable text views. Setting step or the dialog records a dirty bit and schedules a pass.
 * executeBindings then shows the root only when step is 1, and it sets the texts and click
 * listeners only on a full invalidate. Each click is routed by source id through
 * _internalCallbackOnClick to the dialog held at click time, so a dialog set after binding still
 * receives clicks.
 */
package com.lorrilia.helper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrilia.helper.BR;
import com.lorrilia.helper.R;
import com.lorrilia.helper.view.privacy_policy.PrivacyPolicyDialog;
import com.lorrilia.helper.view.privacy_policy.PrivacyPolicyHelper;

public class LayoutPrivacyPolicyStep1Binding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutStep1;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @Nullable
    private PrivacyPolicyDialog mPrivacyPolicyDialog;
    @Nullable
    private int mStep;
    /**
     * Dirty bits: 1 for step, 2 for the dialog, 4 for a full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layoutContent, 11);
    }

    public LayoutPrivacyPolicyStep1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        // Twelve slots: 0 is the root, 1 to 10 are the tagged text views, and 11 is layoutContent.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // layoutContent's tag is not cleared because it was matched by id, not by a binding tag.
        this.layoutContent = (LinearLayout) bindings[11];
        this.layoutStep1 = (RelativeLayout) bindings[0];
        this.layoutStep1.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Source ids 1 to 4 are the cases _internalCallbackOnClick switches on. These listeners
        // are created once and reused on every pass.
        this.mCallback6 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both the visibility mask 5 and the static-content mask 4, so the
            // next pass redoes everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own flags count.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ids match the parent binding. A null step value fails when unboxed to int.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.step == variableId) {
            setStep((Integer) variable);
        } else if (BR.privacyPolicyDialog == variableId) {
            setPrivacyPolicyDialog((PrivacyPolicyDialog) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setStep(int Step) {
        this.mStep = Step;
        synchronized (this) {
            // Bit 1 makes the next pass recompute the root's visibility.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.step);
        super.requestRebind();
    }

    public int getStep() {
        return this.mStep;
    }

    public void setPrivacyPolicyDialog(@Nullable PrivacyPolicyDialog PrivacyPolicyDialog) {
        this.mPrivacyPolicyDialog = PrivacyPolicyDialog;
        synchronized (this) {
            // Bit 2 schedules a pass but matches neither mask in executeBindings, so no view
            // changes. The click handlers read this field when a click happens.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.privacyPolicyDialog);
        super.requestRebind();
    }

    @Nullable
    public PrivacyPolicyDialog getPrivacyPolicyDialog() {
        return this.mPrivacyPolicyDialog;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered no observable fields.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        boolean isStep1;
        int layoutStep1Visibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int step = this.mStep;
        PrivacyPolicyDialog privacyPolicyDialog = this.mPrivacyPolicyDialog;
        // Mask 5 covers bits 1 and 4, meaning a step change or a full invalidate. For example,
        // setStep(1) sets bit 1 and gives VISIBLE, and a later setStep(3) gives GONE.
        if ((dirtyFlags & 5) != 0) {
            if (step == 1) {
                isStep1 = true;
            } else {
                isStep1 = false;
            }
            if ((dirtyFlags & 5) != 0) {
                if (isStep1) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (isStep1) {
                layoutStep1Visibility = View.VISIBLE;
            } else {
                // For example, step 2 hides this layout and removes it from layout.
                layoutStep1Visibility = View.GONE;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.layoutStep1.setVisibility(layoutStep1Visibility);
        }
        // Only a full invalidate (bit 4) sets the six texts from array indices 0 to 5 and attaches
        // the four click listeners, since none of them depends on step or the dialog.
        if ((4 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP1_DESC, 0));
            // mboundView10 gets source id 4, which asks the dialog for step 2.
            this.mboundView10.setOnClickListener(this.mCallback6);
            TextViewBindingAdapter.setText(this.mboundView2, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP1_DESC, 1));
            TextViewBindingAdapter.setText(this.mboundView3, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP1_DESC, 2));
            TextViewBindingAdapter.setText(this.mboundView4, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP1_DESC, 3));
            TextViewBindingAdapter.setText(this.mboundView5, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP1_DESC, 4));
            TextViewBindingAdapter.setText(this.mboundView6, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP1_DESC, 5));
            // mboundView7, mboundView8 and mboundView9 get source ids 1, 2 and 3, which map to the
            // user service agreement, the privacy policy and allow.
            this.mboundView7.setOnClickListener(this.mCallback3);
            this.mboundView8.setOnClickListener(this.mCallback4);
            this.mboundView9.setOnClickListener(this.mCallback5);
        }
    }

    /**
     * Called by the listeners with their source id and the clicked view. Each case reads the
     * current dialog and does nothing when none is set.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean hasPrivacyPolicyDialog = true;
        switch (sourceId) {
            case 1:
                PrivacyPolicyDialog privacyPolicyDialog = this.mPrivacyPolicyDialog;
                if (privacyPolicyDialog == null) {
                    hasPrivacyPolicyDialog = false;
                }
                if (hasPrivacyPolicyDialog) {
                    privacyPolicyDialog.gotoSeeUserServiceAgreement();
                    return;
                }
                return;
            case 2:
                PrivacyPolicyDialog privacyPolicyDialog2 = this.mPrivacyPolicyDialog;
                if (privacyPolicyDialog2 == null) {
                    hasPrivacyPolicyDialog = false;
                }
                if (hasPrivacyPolicyDialog) {
                    privacyPolicyDialog2.gotoSeePrivacyPolicy();
                    return;
                }
                return;
            case 3:
                PrivacyPolicyDialog privacyPolicyDialog3 = this.mPrivacyPolicyDialog;
                if (privacyPolicyDialog3 == null) {
                    hasPrivacyPolicyDialog = false;
                }
                if (hasPrivacyPolicyDialog) {
                    // Passes the clicked view and true to the dialog's allow handler.
                    privacyPolicyDialog3.clickToAllow(callbackArg_0, true);
                    return;
                }
                return;
            case 4:
                PrivacyPolicyDialog privacyPolicyDialog4 = this.mPrivacyPolicyDialog;
                if (privacyPolicyDialog4 == null) {
                    hasPrivacyPolicyDialog = false;
                }
                if (hasPrivacyPolicyDialog) {
                    // Passes the clicked view and step number 2 to the dialog.
                    privacyPolicyDialog4.clickStep(callbackArg_0, 2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public static LayoutPrivacyPolicyStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPrivacyPolicyStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil.inflate creates the binding.
        return (LayoutPrivacyPolicyStep1Binding) DataBindingUtil.inflate(inflater, R.layout.layout_privacy_policy_step1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutPrivacyPolicyStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPrivacyPolicyStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.layout_privacy_policy_step1, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutPrivacyPolicyStep1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutPrivacyPolicyStep1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view throws a RuntimeException
        // that includes its tag.
        if ("layout/layout_privacy_policy_step1_0".equals(view.getTag())) {
            return new LayoutPrivacyPolicyStep1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
