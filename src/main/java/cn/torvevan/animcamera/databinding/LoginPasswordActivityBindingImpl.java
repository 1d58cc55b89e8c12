/*
 * Two-way binds the phone and password fields of login_password_activity to
 * LoginByPasswordViewModel and routes the login button's click to it. Text typed by the user
 * reaches the model through the two InverseBindingListener fields, which push the field text into
 * the matching LiveData. The model's values come back through LiveData observation, onFieldChange
 * and executeBindings, which write the text into the fields. The constructor creates the click
 * callback and calls invalidateAll, so the first pass attaches the click listener and text
 * watchers before any text is written.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.torvevan.animcamera.generated.callback.ClickListener;

import com.github.pelrivio.login.LoginByPasswordViewModel;

import fit.moling.cameragame.R;

/**
 * Binds login_password_activity both ways: phone and password edits go into the view model's
 * LiveData and their values back into the fields; the login button calls viewModel.login().
 * Dirty bits: 0x1 phone, 0x2 password, 0x4 view model, 0x8 full invalidate.
 */
public class LoginPasswordActivityBindingImpl extends LoginPasswordActivityBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indexes 0–3 are the root and the bound views; 4–9 are views with ids only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.forgotPasswordText, 7);
        sViewsWithIds.put(R.id.registerText, 8);
        sViewsWithIds.put(R.id.agreementText, 9);
    }

    /**
     * Called by the text watcher after every edit of the phone field; when no model or LiveData is
     * present, the typed text stays only in the view.
     */
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum is viewModel.phoneNum.setValue(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(phoneInput);
            LoginByPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPhoneNum() != null) {
                viewModel.getPhoneNum().setValue(text);
            }
        }
    };
    /**
     * Works the same as the phone listener, writing into the password LiveData.
     */
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password is viewModel.password.setValue(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(passwordInput);
            LoginByPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPassword() != null) {
                viewModel.getPassword().setValue(text);
            }
        }
    };
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and reused by every full rebind, so the button always gets
     * the same listener instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Overwritten by invalidateAll in the constructor, so the first pass sees only 0x8.
     */
    private long mDirtyFlags = -1L;

    public LoginPasswordActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills 10 slots: the root, the three bound views found by tag, and the six
        // id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private LoginPasswordActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 observable slots: 0 phone, 1 password.
        super(bindingComponent, view, 2
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.view.View) bindings[6]
                , (com.github.widget.textview.RoundTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (com.github.widget.RoundImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
        this.loginButton.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Follows the callback's creation because the full-invalidate pass it schedules attaches
        // mCallback1 to loginButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (fit.moling.cameragame.BR.viewModel == variableId) {
            setViewModel((LoginByPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginByPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is inside both masks 0xd and 0xe, so a new model re-reads and re-registers both
            // phone and password.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners that the bindable viewModel changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(fit.moling.cameragame.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the phone, slot 1 the password; fieldId BR._all is a change of the value.
        if (fieldId == fit.moling.cameragame.BR._all && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                // A new phone value sets 0x1, which matches mask 0xd but not 0xe, so the next pass
                // rewrites only the phone field.
                mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are taken and zeroed under the lock, so changes made during the pass set fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginByPasswordViewModel viewModel = mViewModel;
        MutableLiveData<java.lang.String> viewModelPhoneNum = null;
        MutableLiveData<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPhoneNumGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;

        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.phoneNum
            viewModelPhoneNum = (viewModel != null) ? viewModel.getPhoneNum() : null;
            // Moves slot-0 observation to the current phone LiveData; a null argument drops the
            // old observer.
            updateLiveDataRegistration(0, viewModelPhoneNum);
            viewModelPhoneNumGetValue = (viewModelPhoneNum != null) ? viewModelPhoneNum.getValue() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.password
            viewModelPassword = (viewModel != null) ? viewModel.getPassword() : null;
            updateLiveDataRegistration(1, viewModelPassword);
            viewModelPasswordGetValue = (viewModelPassword != null) ? viewModelPassword.getValue() : null;
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are set before the setText calls below. Typing then calls the inverse
            // listeners, the model's LiveData changes, and the rebind writes the same text back.
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // which ends the round trip.
            this.loginButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneNumGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Written only when 0x2, 0x4 or 0x8 is set, so a phone change never rewrites the
            // password field.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // A click before a view model is set does nothing.
        LoginByPasswordViewModel viewModel = mViewModel;
        // sourceId is not checked, because mCallback1 is the only callback routed here.
        if (viewModel != null) {
            viewModel.login();
        }
    }
}
