/*
 * Keeps the login form and a login view model in sync in both directions. The view model's four
 * LiveData values (phone, code, send-button text, agreed flag) are observed through registration
 * slots 0 to 3. A change in any of them sets one dirty bit and leads to a rebind, and
 * executeBindings then writes only the affected views. Text watchers and a checkbox listener,
 * installed once on a full rebind, write user edits back into the same LiveData. The send-code
 * view routes its click through ClickListener to _internalCallbackOnClick, which calls sendCode.
 * The login button is enabled from a combination of phone and code that executeBindings works out
 * with extra branch bits.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.torvevan.animcamera.generated.callback.ClickListener;

import com.github.pelrivio.login.LoginByCodeViewModel;

import fit.moling.cameragame.R;

public class LoginActivityBindingImpl extends LoginActivityBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here carry ids but no binding expressions; they fill indices 6 to 17 of the
        // bindings array, after the bound views at indices 0 to 5.
        sViewsWithIds.put(R.id.iv1, 6);
        sViewsWithIds.put(R.id.appName, 7);
        sViewsWithIds.put(R.id.tvTopTip, 8);
        sViewsWithIds.put(R.id.tvTopTipSun, 9);
        sViewsWithIds.put(R.id.clPhone, 10);
        sViewsWithIds.put(R.id.ivPhone, 11);
        sViewsWithIds.put(R.id.v1, 12);
        sViewsWithIds.put(R.id.clCode, 13);
        sViewsWithIds.put(R.id.ivCode, 14);
        sViewsWithIds.put(R.id.v2, 15);
        sViewsWithIds.put(R.id.tvPolicy, 16);
        sViewsWithIds.put(R.id.tvAgreement, 17);
    }

    /**
     * Runs after each text change in phoneInput and copies the current text into the view model's
     * phone LiveData. That LiveData's observer then marks bit 0x1, and the next pass writes the
     * same text back to phoneInput.
     */
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone is viewModel.phone.setValue(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel
            LoginByCodeViewModel viewModel = mViewModel;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null, then viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;

            viewModelPhoneJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPhoneJavaLangObjectNull) {

                // Either null check failing drops the edit silently, so nothing is written before
                // a view model with a phone value is set.
                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same as the phone listener, but it copies codeInput's text into the code LiveData, whose
     * observer then marks bit 0x2.
     */
    private InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.code is viewModel.code.setValue(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(codeInput);
            // viewModel
            LoginByCodeViewModel viewModel = mViewModel;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel != null, then viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;

            viewModelCodeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCodeJavaLangObjectNull) {

                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {
                    viewModelCode.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Writes the checkbox state into the view model's getAgreed(). Nothing is written
     * while the view model is null.
     */
    private InverseBindingListener agreementCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.agreed is viewModel.getAgreed().setValue(checked)
            boolean checked = mboundView5.isChecked();
            // viewModel
            cn.torvevan.animcamera.ui.login.LoginViewModel viewModel = mViewModel;
            // viewModel.getAgreed()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreed = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAgreed() != null
            boolean viewModelAgreedJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAgreed = viewModel.getAgreed();

                viewModelAgreedJavaLangObjectNull = (viewModelAgreed) != (null);
                if (viewModelAgreedJavaLangObjectNull) {

                    viewModelAgreed.setValue((checked));
                }
            }
        }
    };
    /**
     * Root layout at index 0; its tag is cleared so it does not look like an unbound tagged view.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final CheckBox mboundView5;
    /**
     * Built once in the constructor and attached to sendCodeView only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bits 0x1 phone, 0x2 code, 0x4 send text, 0x8 agreed, 0x10 view model, 0x20 rebind
     * everything. Bits from 0x40 upward only ever appear in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 18 is the number of indexed views, 0 through 17.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of LiveData registration slots, matching the four cases in
        // onFieldChange.
        super(bindingComponent, view, 4
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (com.github.widget.textview.RoundTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (com.github.widget.RoundImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
        );
        // Tags of the bound views are cleared after mapping, since they were needed only to locate
        // those views.
        this.loginButton.setTag(null);
        this.sendCodeView.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.CheckBox) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(view);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Forces the first pass to install listeners and write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside every mask that executeBindings tests, so one pass after this
            // writes everything, and it is the only bit that installs the listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5, the view model, is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((cn.torvevan.animcamera.ui.login.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.torvevan.animcamera.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every value mask (0x33, 0x32, 0x34, 0x38), so a new view model makes the
            // next pass re-read all four LiveData and move the observers onto them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 phone, 1 code, 2 send
        // text, 3 agreed. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onSendTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onAgreedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        // A LiveData change arrives with fieldId 0, and it is the only id that marks this value
        // dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSendTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSendText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAgreedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being written sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        boolean viewModelPhoneGetValueJavaLangObjectNull = false;
        cn.torvevan.animcamera.ui.login.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSendText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreed = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelCodeGetValue = null;
        java.lang.String viewModelSendTextGetValue = null;
        boolean viewModelAgreedGetValue = false;
        boolean viewModelPhoneNotEmpty = false;
        boolean viewModelCodeGetValueJavaLangObjectNull = false;
        boolean loginButtonEnabled = false;

        // 0x3F covers the six source bits, so when all of them are clear nothing is read from the
        // view model.
        if ((dirtyFlags & 0x3FL) != 0) {

            // Phone is read for a phone, code, view model or full change, because the enabled
            // state needs it even when only code changed; 0x33 is 0x1 | 0x2 | 0x10 | 0x20.
            if ((dirtyFlags & 0x33L) != 0) {
                // read viewModel.phone
                viewModelPhone = (viewModel != null) ? viewModel.getPhone() : null;
                // Moves the slot 0 observer onto the current LiveData, or removes it when that
                // LiveData is null, so a replaced view model stops feeding this binding.
                updateLiveDataRegistration(0, viewModelPhone);

                // read viewModel.phone.getValue()
                viewModelPhoneGetValue = (viewModelPhone != null) ? viewModelPhone.getValue() : null;
                // read viewModel.phone.getValue() != null
                viewModelPhoneGetValueJavaLangObjectNull = (viewModelPhoneGetValue) != (null);
                // The bits added here exist only in the local copy. 0x80 means phone is non-null
                // and is checked next; 0x40 marks the null branch.
                if ((dirtyFlags & 0x33L) != 0) {
                    if (viewModelPhoneGetValueJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            // Code is read here for its own text; the enabled check further down reads it again
            // under other bits.
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.code
                viewModelCode = (viewModel != null) ? viewModel.getCode() : null;
                updateLiveDataRegistration(1, viewModelCode);

                // read viewModel.code.getValue()
                viewModelCodeGetValue = (viewModelCode != null) ? viewModelCode.getValue() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.sendText
                viewModelSendText = (viewModel != null) ? viewModel.getSendText() : null;
                updateLiveDataRegistration(2, viewModelSendText);

                // read viewModel.sendText.getValue()
                viewModelSendTextGetValue = (viewModelSendText != null) ? viewModelSendText.getValue() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.agreed
                viewModelAgreed = (viewModel != null) ? viewModel.getAgreed() : null;
                updateLiveDataRegistration(3, viewModelAgreed);

                // read safeUnbox(viewModel.agreed.getValue())
                viewModelAgreedGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelAgreed != null) ? viewModelAgreed.getValue() : null);
            }
        }

        // the login button is enabled once phone and code are both non-empty
        if ((dirtyFlags & 0x80L) != 0) {
            // read !viewModel.phone.getValue().isEmpty()
            viewModelPhoneNotEmpty = !(viewModelPhoneGetValue != null ? viewModelPhoneGetValue.isEmpty() : false);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // A null phone forces false whatever was computed above, since the 0x80 branch was
            // skipped in that case.
            viewModelPhoneNotEmpty = viewModelPhoneGetValueJavaLangObjectNull ? viewModelPhoneNotEmpty : false;
            if ((dirtyFlags & 0x33L) != 0) {
                // 0x200 means phone is non-empty and opens the code check; 0x100 ends the chain
                // with the button disabled.
                if (viewModelPhoneNotEmpty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // Code is read again because the block at 0x32 is skipped when only phone changed (flags
        // 0x1), yet the enabled state still needs the code value.
        if ((dirtyFlags & 0x200L) != 0) {

            // read viewModel.code
            viewModelCode = (viewModel != null) ? viewModel.getCode() : null;
            updateLiveDataRegistration(1, viewModelCode);

            // read viewModel.code.getValue()
            viewModelCodeGetValue = (viewModelCode != null) ? viewModelCode.getValue() : null;
            // read viewModel.code.getValue() != null
            viewModelCodeGetValueJavaLangObjectNull = (viewModelCodeGetValue) != (null);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // The code null check counts only when phone was non-empty; otherwise it is forced
            // false, which leads to the 0x400 branch.
            viewModelCodeGetValueJavaLangObjectNull = viewModelPhoneNotEmpty ? viewModelCodeGetValueJavaLangObjectNull : false;

            if ((dirtyFlags & 0x33L) != 0) {
                if (viewModelCodeGetValueJavaLangObjectNull) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // Example: phone "138" and code "" give 0x80, then 0x200, then 0x800, and here enabled
        // becomes !"".isEmpty(), which is false. With phone null the chain goes 0x40, 0x100, 0x400
        // and enabled stays false.
        if ((dirtyFlags & 0x800L) != 0) {

            // read viewModel.code
            viewModelCode = (viewModel != null) ? viewModel.getCode() : null;
            updateLiveDataRegistration(1, viewModelCode);

            // read viewModel.code.getValue()
            viewModelCodeGetValue = (viewModelCode != null) ? viewModelCode.getValue() : null;

            // read !viewModel.code.getValue().isEmpty()
            loginButtonEnabled = !(viewModelCodeGetValue != null ? viewModelCodeGetValue.isEmpty() : false);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            loginButtonEnabled = viewModelCodeGetValueJavaLangObjectNull ? loginButtonEnabled : false;
        }
        // Only a full rebind installs the watchers, the checkbox listener and the click callback,
        // so they are attached once rather than on each value change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.sendCodeView.setOnClickListener(mCallback1);
            // The before, on and after callbacks are null, so each text change only runs the
            // inverse listener that writes the text back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneInputandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, (android.widget.CompoundButton.OnCheckedChangeListener)null, agreementCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Written for a send-text, view model or full change; a null value passes through to
            // the adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeView, viewModelSendTextGetValue);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.loginButton.setEnabled(loginButtonEnabled);
        }
        // Mask 0x31 leaves out the code bit, so a code edit does not rewrite phoneInput; the
        // adapter's setText skips text that is unchanged, which keeps the round trip from the
        // watcher from looping.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Mask 0x32 leaves out the phone bit, so a phone edit does not rewrite codeInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Written for an agreed, view model or full change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelAgreedGetValue);
        }
    }

    /**
     * Called by ClickListener for the send-code view; sourceId is not read because only one
     * callback exists, and the click does nothing while the view model is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // viewModel
        LoginByCodeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.sendCode();
        }
    }
}
