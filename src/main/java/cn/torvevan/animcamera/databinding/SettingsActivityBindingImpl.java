/*
 * Wires the settings layout's views into the binding fields and meets the binding lifecycle
 * without binding any data. The constructor maps 27 slots, index 0 for the root ConstraintLayout
 * and 1 to 26 from sViewsWithIds, hands them to the superclass and schedules one pass. With no
 * variables or observed fields, that pass only clears the dirty flag, after which
 * hasPendingBindings reports false.
 */
package cn.torvevan.animcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsActivityBindingImpl extends SettingsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view here is found by id, and each number is the slot the constructor reads for
        // that field. For example, ivClose maps to 3 and becomes bindings[3], the sixth argument
        // of the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fit.moling.cameragame.R.id.topViewLayout, 1);
        sViewsWithIds.put(fit.moling.cameragame.R.id.topView, 2);
        sViewsWithIds.put(fit.moling.cameragame.R.id.ivClose, 3);
        sViewsWithIds.put(fit.moling.cameragame.R.id.iv_head, 4);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvUserName, 5);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvUserNameSub, 6);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvLogout, 7);
        sViewsWithIds.put(fit.moling.cameragame.R.id.vipView, 8);
        sViewsWithIds.put(fit.moling.cameragame.R.id.vipTv1, 9);
        sViewsWithIds.put(fit.moling.cameragame.R.id.btnVipGet, 10);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvFeedback, 11);
        sViewsWithIds.put(fit.moling.cameragame.R.id.ivFeedback, 12);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tv1, 13);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvAgreement, 14);
        sViewsWithIds.put(fit.moling.cameragame.R.id.ivAgreement, 15);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvAgreement1, 16);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvPolicy, 17);
        sViewsWithIds.put(fit.moling.cameragame.R.id.ivPolicy, 18);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvPolicy1, 19);
        sViewsWithIds.put(fit.moling.cameragame.R.id.itemPermMgr, 20);
        sViewsWithIds.put(fit.moling.cameragame.R.id.ivPermMgr, 21);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvAccount, 22);
        sViewsWithIds.put(fit.moling.cameragame.R.id.ivAccount, 23);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvAccount1, 24);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvContact, 25);
        sViewsWithIds.put(fit.moling.cameragame.R.id.contactArrow, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Only bit 0x1, set by invalidateAll, has meaning. The all-ones start value is replaced during
     * construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the 26 ids above plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (com.github.widget.RoundImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.view.View) bindings[11]
            , (com.github.widget.textview.RoundButton) bindings[7]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            );
        // The root has no entry in sViewsWithIds; mapping places it in slot 0 through its layout
        // tag, and that tag is cleared here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings return true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Ignores both arguments and returns true for every id.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is ever registered, so no field change can schedule a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        // There is nothing to push to the views. Zeroing the flags under the lock is what ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
