/*
 * Keeps the password reset screen's views in step with a ResetPasswordViewModel. Three text fields
 * are two-way bound: confirmInput to getPhoneNum(), passwordInput to getPassword() and phoneInput
 * to getCode(). Each shows its LiveData value and writes typed text back through an
 * InverseBindingListener, and a text view shows getTip(). Changes set bits in mDirtyFlags, and
 * executeBindings later takes and clears them, re-reads only the affected LiveData and pushes the
 * values to the views. It enables the submit view only when password, phone and code are all
 * non-null and non-empty. Clicks on the tip and submit views return through
 * _internalCallbackOnClick to onTipClick() and submit().
 */
package cn.torvevan.animcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.torvevan.animcamera.generated.callback.ClickListener;

/**
 * Serves as the handler for both ClickListener instances it creates, so clicks are told apart only
 * by their source id.
 */
public class ResetPasswordActivityBindingImpl extends ResetPasswordActivityBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that are only referenced, not bound, to their slots 6 to 9 in the
        // bindings array. Slots 0 to 5 hold the views that carry bound expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(fit.moling.cameragame.R.id.iv1, 6);
        sViewsWithIds.put(fit.moling.cameragame.R.id.appName, 7);
        sViewsWithIds.put(fit.moling.cameragame.R.id.bg, 8);
        sViewsWithIds.put(fit.moling.cameragame.R.id.tvTopTip, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    @NonNull
    private final com.github.widget.textview.RoundTextView mboundView5;
    // inverse binding listeners
    private androidx.databinding.InverseBindingListener confirmInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after confirmInput's text changes and copies the text into viewModel.getPhoneNum().
        // If the model or that LiveData is null, it does nothing, so text typed before a model is
        // set stays only in the field.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhoneNum()
            //         is viewModel.getPhoneNum().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmInput);
            // localize variables for thread safety
            // viewModel
            cn.torvevan.animcamera.ui.login.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhoneNum()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserNameOrPhone = null;
            // viewModel.getPhoneNum() != null
            boolean viewModelUserNameOrPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelUserNameOrPhone = viewModel.getPhoneNum();

                viewModelUserNameOrPhoneJavaLangObjectNull = (viewModelUserNameOrPhone) != (null);
                if (viewModelUserNameOrPhoneJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, where text watchers fire. The
                    // change sets bit 0x1 through onFieldChange, and the rebind that follows
                    // writes the same text back. TextViewBindingAdapter.setText leaves the field
                    // alone when the text is unchanged.
                    viewModelUserNameOrPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for passwordInput: it writes into getPassword(), and the resulting LiveData
        // change sets bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.getPassword().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel.getPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel.getPassword() != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            cn.torvevan.animcamera.ui.login.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener phoneInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for phoneInput: it writes into getCode(), and the resulting LiveData change
        // sets bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.getCode()
            //         is viewModel.getCode().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel.getCode()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel.getCode() != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel
            cn.torvevan.animcamera.ui.login.ResetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Pending change bits: 0x1 getPhoneNum, 0x2 getCode, 0x4 getTip and 0x8 getPassword changed,
     * 0x10 a new view model was set, and 0x20 a full rebind. The all-ones start value is replaced
     * by 0x20 through invalidateAll in the constructor. Bits from 0x40 up only ever appear in
     * executeBindings' local copy.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ResetPasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 slots, one per view this code addresses. Indices 0 to 5 are
        // found through layout tags and 6 to 9 through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ResetPasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 4 observable local fields: LiveData slots 0 to 3, as used by
        // updateLiveDataRegistration and onFieldChange. The casts assume the layout's view types
        // match.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (com.github.widget.RoundImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the layout tags through which mapping found these views.
        this.confirmInput.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.github.widget.textview.RoundTextView) bindings[5];
        this.mboundView5.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Schedules the first pass, which attaches watchers and click listeners and pushes the
        // current values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x20. Every mask in executeBindings
                // includes 0x20, so the next pass re-reads all four LiveData and reattaches
                // watchers and listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set since the last executeBindings, which zeroes the field, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 5, the viewModel, is accepted; any other id returns false. An object of
        // another type for id 5 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            setViewModel((cn.torvevan.animcamera.ui.login.ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.torvevan.animcamera.ui.login.ResetPasswordViewModel ViewModel) {
        // The model is stored before 0x10 is set so the scheduled pass reads the new one. Because
        // 0x10 is in every read mask, all four LiveData are fetched and re-registered against the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells property observers of this binding that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a local field id, as registered in executeBindings, to the handler for that
        // LiveData. Ids outside 0 to 3 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameOrPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserNameOrPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserNameOrPhone, int fieldId) {
        // Only the whole-object notification BR._all marks bit 0x1. Returning true lets the base
        // class schedule a rebind.
        if (fieldId == fit.moling.cameragame.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Bit 0x8 feeds both the password text and the submit state.
        if (fieldId == fit.moling.cameragame.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        // Bit 0x2 feeds the phoneInput text and the submit state.
        if (fieldId == fit.moling.cameragame.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTip(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTip, int fieldId) {
        // Bit 0x4 is used only by the tip text.
        if (fieldId == fit.moling.cameragame.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under one lock. A change that arrives while views are being
        // updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on the same model.
        cn.torvevan.animcamera.ui.login.ResetPasswordViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserNameOrPhone = null;
        java.lang.String viewModelUserNameOrPhone1 = null;
        boolean viewModelUserNameOrPhoneJavaLangObjectNull = false;
        boolean viewModelUserNameOrPhoneIsEmpty = false;
        boolean viewModelUserNameOrPhoneNotEmpty = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        java.lang.String viewModelCode1 = null;
        boolean viewModelCodeJavaLangObjectNull = false;
        boolean viewModelCodeIsEmpty = false;
        boolean viewModelCodeNotEmpty = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTip = null;
        java.lang.String viewModelTip1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPassword1 = null;
        boolean viewModelPasswordJavaLangObjectNull = false;
        boolean viewModelPasswordIsEmpty = false;
        boolean viewModelPasswordNotEmpty = false;
        // password not null and not empty
        boolean passwordFilled = false;
        // password filled and user name or phone not null
        boolean passwordFilledUserNameOrPhoneNotNull = false;
        // password and user name or phone filled
        boolean passwordAndUserNameOrPhoneFilled = false;
        // password and user name or phone filled, code not null
        boolean passwordAndUserNameOrPhoneFilledCodeNotNull = false;
        // all three inputs filled; enables the submit button
        boolean allInputsFilled = false;

        // 0x3f covers the six real change bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The phone value is read when it, the model, or everything changed. Registering slot
            // 0 with a null LiveData, when the model is null, stops observing the previous one.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPhoneNum()
                        viewModelUserNameOrPhone = viewModel.getPhoneNum();
                    }
                    updateLiveDataRegistration(0, viewModelUserNameOrPhone);
                    if (viewModelUserNameOrPhone != null) {
                        // read viewModel.getPhoneNum().getValue()
                        viewModelUserNameOrPhone1 = viewModelUserNameOrPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCode()
                        viewModelCode = viewModel.getCode();
                    }
                    updateLiveDataRegistration(1, viewModelCode);
                    if (viewModelCode != null) {
                        // read viewModel.getCode().getValue()
                        viewModelCode1 = viewModelCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTip()
                        viewModelTip = viewModel.getTip();
                    }
                    updateLiveDataRegistration(2, viewModelTip);
                    if (viewModelTip != null) {
                        // read viewModel.getTip().getValue()
                        viewModelTip1 = viewModelTip.getValue();
                    }
            }
            // Mask 0x3b also includes the phone and code bits, because the submit condition starts
            // from the password. For example, a change to the code alone still re-reads the
            // password here.
            if ((dirtyFlags & 0x3bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(3, viewModelPassword);
                    if (viewModelPassword != null) {
                        // read viewModel.getPassword().getValue()
                        viewModelPassword1 = viewModelPassword.getValue();
                    }


                    // read viewModel.getPassword().getValue() != null
                    viewModelPasswordJavaLangObjectNull = (viewModelPassword1) != (null);
                    // Records in the local copy whether the password is non-null (0x8000) or null
                    // (0x4000). The next block then calls isEmpty only on a non-null value.
                    if((dirtyFlags & 0x3bL) != 0) {
                        if(viewModelPasswordJavaLangObjectNull) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
                if (viewModelPassword1 != null) {
                    // read viewModel.getPassword().getValue().isEmpty()
                    viewModelPasswordIsEmpty = viewModelPassword1.isEmpty();
                }


                // read !viewModel.getPassword().getValue().isEmpty()
                viewModelPasswordNotEmpty = !viewModelPasswordIsEmpty;
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                // Each step of the submit condition yields false once an earlier step fails, and
                // the bit pair it sets decides whether the next value is read at all. Example:
                // password "abc", phone "", code "1234". 0x8000 and 0x80 are set; the phone is
                // non-null, so 0x200; it is empty, so 0x400. The code is never checked,
                // allInputsFilled stays false and submit is disabled.
                passwordFilled = ((viewModelPasswordJavaLangObjectNull) ? (viewModelPasswordNotEmpty) : (false));
                if((dirtyFlags & 0x3bL) != 0) {
                    if(passwordFilled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

                // Reads the phone again because the earlier read runs only under 0x31. If just the
                // password or code changed, the phone has not been read yet in this pass.
                if (viewModel != null) {
                    // read viewModel.getPhoneNum()
                    viewModelUserNameOrPhone = viewModel.getPhoneNum();
                }
                updateLiveDataRegistration(0, viewModelUserNameOrPhone);
                if (viewModelUserNameOrPhone != null) {
                    // read viewModel.getPhoneNum().getValue()
                    viewModelUserNameOrPhone1 = viewModelUserNameOrPhone.getValue();
                }


                // read viewModel.getPhoneNum().getValue() != null
                viewModelUserNameOrPhoneJavaLangObjectNull = (viewModelUserNameOrPhone1) != (null);
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                passwordFilledUserNameOrPhoneNotNull = ((passwordFilled) ? (viewModelUserNameOrPhoneJavaLangObjectNull) : (false));
                if((dirtyFlags & 0x3bL) != 0) {
                    if(passwordFilledUserNameOrPhoneNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // Same reason as above. The emptiness check needs the phone value even when only
                // the password or code changed.
                if (viewModel != null) {
                    // read viewModel.getPhoneNum()
                    viewModelUserNameOrPhone = viewModel.getPhoneNum();
                }
                updateLiveDataRegistration(0, viewModelUserNameOrPhone);
                if (viewModelUserNameOrPhone != null) {
                    // read viewModel.getPhoneNum().getValue()
                    viewModelUserNameOrPhone1 = viewModelUserNameOrPhone.getValue();
                }
                if (viewModelUserNameOrPhone1 != null) {
                    // read viewModel.getPhoneNum().getValue().isEmpty()
                    viewModelUserNameOrPhoneIsEmpty = viewModelUserNameOrPhone1.isEmpty();
                }


                // read !viewModel.getPhoneNum().getValue().isEmpty()
                viewModelUserNameOrPhoneNotEmpty = !viewModelUserNameOrPhoneIsEmpty;
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                passwordAndUserNameOrPhoneFilled = ((passwordFilledUserNameOrPhoneNotNull) ? (viewModelUserNameOrPhoneNotEmpty) : (false));
                if((dirtyFlags & 0x3bL) != 0) {
                    if(passwordAndUserNameOrPhoneFilled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {

                // Reads the code again for passes where only the password or phone changed. A null
                // code leaves viewModelCodeJavaLangObjectNull false.
                if (viewModel != null) {
                    // read viewModel.getCode()
                    viewModelCode = viewModel.getCode();
                }
                updateLiveDataRegistration(1, viewModelCode);
                if (viewModelCode != null) {
                    // read viewModel.getCode().getValue()
                    viewModelCode1 = viewModelCode.getValue();
                }


                // read viewModel.getCode().getValue() != null
                viewModelCodeJavaLangObjectNull = (viewModelCode1) != (null);
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                passwordAndUserNameOrPhoneFilledCodeNotNull = ((passwordAndUserNameOrPhoneFilled) ? (viewModelCodeJavaLangObjectNull) : (false));
                if((dirtyFlags & 0x3bL) != 0) {
                    if(passwordAndUserNameOrPhoneFilledCodeNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCode()
                    viewModelCode = viewModel.getCode();
                }
                updateLiveDataRegistration(1, viewModelCode);
                if (viewModelCode != null) {
                    // read viewModel.getCode().getValue()
                    viewModelCode1 = viewModelCode.getValue();
                }
                if (viewModelCode1 != null) {
                    // read viewModel.getCode().getValue().isEmpty()
                    viewModelCodeIsEmpty = viewModelCode1.isEmpty();
                }


                // read !viewModel.getCode().getValue().isEmpty()
                viewModelCodeNotEmpty = !viewModelCodeIsEmpty;
        }

        if ((dirtyFlags & 0x3bL) != 0) {

                // The final submit flag. It stays false when the model is null, since every value
                // then stays null.
                allInputsFilled = ((passwordAndUserNameOrPhoneFilledCodeNotNull) ? (viewModelCodeNotEmpty) : (false));
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs only for phone, model or full changes, so edits in the other two fields never
            // rewrite confirmInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmInput, viewModelUserNameOrPhone1);
        }
        // Watchers and click listeners are attached only in passes containing 0x20, so
        // setViewModel and LiveData changes do not attach them again.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        // 0x38 leaves out the phone and code bits, so the password field is rewritten only when
        // its own value, the model or everything changed.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // phoneInput displays and edits the getCode() value, not the phone number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelCode1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTip1);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // Recomputed whenever any of the three inputs or the model changes.
            this.mboundView5.setEnabled(allInputsFilled);
        }
    }
    // callback impls
    // source 1: tip text view, source 2: submit button
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mViewModel at click time, so a click before a model is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.torvevan.animcamera.ui.login.ResetPasswordViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTipClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                cn.torvevan.animcamera.ui.login.ResetPasswordViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.submit();
                }
                break;
            }
        }
    }
}
