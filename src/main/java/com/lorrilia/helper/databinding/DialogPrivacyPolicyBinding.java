/*
 * Binds the privacy policy dialog layout: a root RelativeLayout holds a FrameLayout, and three
 * included step layouts are inflated into that FrameLayout, each with its own binding. The dialog
 * object and the current step number set here are recorded as dirty bits. On the next binding pass
 * they are pushed down to all three step bindings, which then execute in the same pass. Instances
 * come from inflate or bind, and the constructor marks everything dirty so the first pass fills
 * every child.
 */
package com.lorrilia.helper.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorrilia.helper.BR;
import com.lorrilia.helper.R;
import com.lorrilia.helper.view.privacy_policy.PrivacyPolicyDialog;

public class DialogPrivacyPolicyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout layoutAutoCheckinContent;
    @Nullable
    public final LayoutPrivacyPolicyStep1Binding step1;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final LayoutPrivacyPolicyStep2Binding mboundView1;
    @Nullable
    private final LayoutPrivacyPolicyStep3Binding mboundView11;
    @Nullable
    private PrivacyPolicyDialog mPrivacyPolicyDialog;
    @Nullable
    private int mStep;
    /**
     * Dirty bits: 1 is set by a change reported from step1, 2 by step, 4 by the dialog, and 8 by a
     * full invalidate.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Five binding slots. The three step layouts are included under slot 1, which is the
        // FrameLayout, and land in slots 2, 3 and 4 in the order step1, step2, step3.
        sIncludes.setIncludes(1, new String[]{"layout_privacy_policy_step1", "layout_privacy_policy_step2", "layout_privacy_policy_step3"}, new int[]{2, 3, 4}, new int[]{R.layout.layout_privacy_policy_step1, R.layout.layout_privacy_policy_step2, R.layout.layout_privacy_policy_step3});
        sViewsWithIds = null;
    }

    public DialogPrivacyPolicyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable-field slot, which onFieldChange receives as local id 0.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the FrameLayout, and slots 2 to 4 the included step bindings.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutAutoCheckinContent = (FrameLayout) bindings[1];
        this.layoutAutoCheckinContent.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LayoutPrivacyPolicyStep2Binding) bindings[3];
        // Registering each included binding as contained sends the child's rebind requests through
        // this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (LayoutPrivacyPolicyStep3Binding) bindings[4];
        setContainedBinding(this.mboundView11);
        this.step1 = (LayoutPrivacyPolicyStep1Binding) bindings[2];
        setContainedBinding(this.step1);
        setRootTag(root);
        // Marks everything dirty so the first pass pushes both variables, even at their defaults
        // of step 0 and no dialog.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes both masks in executeBindings, so both variables are pushed on
            // the next pass. The children are invalidated as well so their own content is redone.
            this.mDirtyFlags = 8;
        }
        this.step1.invalidateAll();
        this.mboundView1.invalidateAll();
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit set, or if any of the three step bindings
            // has pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.step1.hasPendingBindings() || this.mboundView1.hasPendingBindings() || this.mboundView11.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.step == variableId) {
            // A null value fails here when it is unboxed to int.
            setStep((Integer) variable);
        } else if (BR.privacyPolicyDialog == variableId) {
            setPrivacyPolicyDialog((PrivacyPolicyDialog) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 2 and schedules a pass; the new value reaches the step bindings only when
     * executeBindings runs.
     */
    public void setStep(int Step) {
        this.mStep = Step;
        synchronized (this) {
            this.mDirtyFlags |= 2;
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
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.privacyPolicyDialog);
        super.requestRebind();
    }

    @Nullable
    public PrivacyPolicyDialog getPrivacyPolicyDialog() {
        return this.mPrivacyPolicyDialog;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is step1, and only property id 0 from it marks this binding dirty.
            case 0:
                return onChangeStep1((LayoutPrivacyPolicyStep1Binding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStep1(LayoutPrivacyPolicyStep1Binding Step1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass marks the next pass instead.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int step = this.mStep;
        PrivacyPolicyDialog privacyPolicyDialog = this.mPrivacyPolicyDialog;
        // Mask 12 covers bits 4 and 8, meaning a dialog change or a full invalidate. For example,
        // after setStep(2) only bit 2 is set, so this block is skipped and only the step block
        // runs.
        if ((dirtyFlags & 12) != 0) {
            this.mboundView1.setPrivacyPolicyDialog(privacyPolicyDialog);
            this.mboundView11.setPrivacyPolicyDialog(privacyPolicyDialog);
            this.step1.setPrivacyPolicyDialog(privacyPolicyDialog);
        }
        // Mask 10 covers bits 2 and 8, meaning a step change or a full invalidate.
        if ((dirtyFlags & 10) != 0) {
            this.mboundView1.setStep(step);
            this.mboundView11.setStep(step);
            this.step1.setStep(step);
        }
        // The children execute now, inside this pass, so their views show the values just pushed.
        executeBindingsOn(this.step1);
        executeBindingsOn(this.mboundView1);
        executeBindingsOn(this.mboundView11);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogPrivacyPolicyBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_privacy_policy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the result, so the tag check
        // in bind applies.
        return bind(inflater.inflate(R.layout.dialog_privacy_policy, null, false), bindingComponent);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPrivacyPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; any other view throws a
        // RuntimeException that includes its tag.
        if ("layout/dialog_privacy_policy_0".equals(view.getTag())) {
            return new DialogPrivacyPolicyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
