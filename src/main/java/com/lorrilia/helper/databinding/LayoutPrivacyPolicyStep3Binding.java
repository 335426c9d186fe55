/*
 * Binds the third step of the privacy-policy dialog. Its root is visible only while step is 3, two
 * texts come from PrivacyPolicyHelper.PRIVACY_POLICY_STEP3_DESC, and two text views take clicks.
 * Setters flag a dirty bit and request a rebind. executeBindings consumes the bits under the lock,
 * updates visibility on a step change, and sets texts and listeners only on a full rebind. Clicks
 * come back through OnClickListener with ids 1 or 2 and reach the dialog last set.
 */
package com.lorrilia.helper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrilia.helper.BR;
import com.lorrilia.helper.view.privacy_policy.PrivacyPolicyDialog;
import com.lorrilia.helper.view.privacy_policy.PrivacyPolicyHelper;

/**
 * Binds the third privacy-policy step, shown only when step == 3: leave, or go back to step 1.
 */
public class LayoutPrivacyPolicyStep3Binding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private PrivacyPolicyDialog mPrivacyPolicyDialog;
    /**
     * Starts at 0, which hides the layout until setStep gives it 3.
     */
    @Nullable
    private int mStep;
    /**
     * Dirty bits: 1 = step, 2 = dialog, 4 = full rebind.
     */
    private long mDirtyFlags = -1L;

    public LayoutPrivacyPolicyStep3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the five bound views, indexed 0 to 4 as read below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Binding tags are cleared once each view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick: 1 refuses, 2 goes back to
        // step 1.
        this.mCallback10 = new OnClickListener(this, 2);
        this.mCallback9 = new OnClickListener(this, 1);
        // A full dirty mark, so the first pass sets texts and listeners as well as visibility.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 4, which both masks in executeBindings include, so the next
            // pass redoes everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.step == variableId) {
            // A null value fails on unboxing; ids other than step and privacyPolicyDialog return
            // false.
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
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.step);
        // Sets only bit 1, so the next pass touches visibility alone.
        super.requestRebind();
    }

    public void setPrivacyPolicyDialog(@Nullable PrivacyPolicyDialog PrivacyPolicyDialog) {
        this.mPrivacyPolicyDialog = PrivacyPolicyDialog;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.privacyPolicyDialog);
        // No view depends on bit 2; the new dialog is used from the next click on.
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing is handled.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing together under the lock keeps a later setter's bit for a
            // further pass.
            this.mDirtyFlags = 0;
        }
        // 5 = step (1) | full rebind (4).
        if ((dirtyFlags & 5) != 0) {
            // For example, step 3 gives VISIBLE, while 1 or 2 gives GONE.
            this.mboundView0.setVisibility(this.mStep == 3 ? View.VISIBLE : View.GONE);
        }
        if ((4 & dirtyFlags) != 0) {
            // The two texts take entries 0 and 1 of the description array.
            TextViewBindingAdapter.setText(this.mboundView1, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP3_DESC, 0));
            TextViewBindingAdapter.setText(this.mboundView2, getFromArray(PrivacyPolicyHelper.PRIVACY_POLICY_STEP3_DESC, 1));
            this.mboundView3.setOnClickListener(this.mCallback9);
            this.mboundView4.setOnClickListener(this.mCallback10);
        }
    }

    /**
     * Ids: 1 = refuse (false), 2 = back to step 1. With no dialog set, the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // One read of the field, so the check and the call use the same dialog.
        PrivacyPolicyDialog privacyPolicyDialog = this.mPrivacyPolicyDialog;
        if (privacyPolicyDialog == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                privacyPolicyDialog.clickToAllow(callbackArg_0, false);
                return;
            case 2:
                privacyPolicyDialog.clickStep(callbackArg_0, 1);
                return;
            default:
                return;
        }
    }

    @NonNull
    public static LayoutPrivacyPolicyStep3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws.
        if ("layout/layout_privacy_policy_step3_0".equals(view.getTag())) {
            return new LayoutPrivacyPolicyStep3Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
