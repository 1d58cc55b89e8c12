/*
 * Links the view model's phone number and password LiveData to the two edit fields in both
 * directions, and enables the submit button from them. From model to view: setViewModel sets 0x4,
 * LiveData callbacks through onFieldChange set 0x1 (password) or 0x2 (account), and invalidateAll
 * sets 0x8. executeBindings then rereads the values, re-registers the observers and writes the
 * text and the submit button's enabled state. From view to model: text watchers, installed when
 * 0x8 is set, call the inverse listeners. These write the typed text into the observed LiveData,
 * whose observer then marks the field dirty and schedules another pass.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.pelrivio.login.LoginByPasswordViewModel;
import com.github.pelrivio.login.RegisterByPasswordViewModel;
import com.github.widget.RoundImageView;
import com.github.widget.textview.RoundTextView;

import fit.moling.cameragame.R;

public class RegisterActivityBindingImpl extends RegisterActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only views without expressions are keyed by id. Slots 0 to 3 (root, password, account,
    // submit) are not, and the constructor clears their tags after mapping.
    sViewsWithIds.put(R.id.iv1, 4);
    sViewsWithIds.put(R.id.appName, 5);
    sViewsWithIds.put(R.id.bg, 6);
    sViewsWithIds.put(R.id.tvTopTip, 7);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Copies typed account text into viewModel.getPhoneNum(). If the model or its LiveData is null,
   * the edit is dropped.
   */
  private InverseBindingListener tvAccountandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.getPhoneNum()
          //         is viewModel.getPhoneNum().setValue((java.lang.String) callbackArg_0)
          String callbackArg_0 = TextViewBindingAdapter.getTextString(tvAccount);
          // localize variables for thread safety
          // viewModel
          LoginByPasswordViewModel viewModel = mViewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.getPhoneNum()
          MutableLiveData<String> viewModelAccount = null;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelAccount = viewModel.getPhoneNum();

              boolean viewModelAccountJavaLangObjectNull = false;
              viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
              if (viewModelAccountJavaLangObjectNull) {





                  // LiveData.setValue must run on the main thread; text watcher callbacks run on
                  // the UI thread where the edit field lives.
                  viewModelAccount.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * Copies the password field's text into viewModel.getPassword(). When the model or its LiveData
   * is null, the typed text stays in the view but is not stored anywhere.
   */
  private InverseBindingListener tvPasswordandroidTextAttrChanged = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.getPassword()
          //         is viewModel.getPassword().setValue((java.lang.String) callbackArg_0)
          String callbackArg_0 = TextViewBindingAdapter.getTextString(tvPassword);
          // localize variables for thread safety
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel
          LoginByPasswordViewModel viewModel = mViewModel;
          // viewModel.getPassword()
          MutableLiveData<String> viewModelPassword = null;



          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {




              viewModelPassword = viewModel.getPassword();

              boolean viewModelPasswordJavaLangObjectNull = false;
              viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
              if (viewModelPasswordJavaLangObjectNull) {





                  viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };

  public RegisterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array length, covering slots 0 to 7; 7 is the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private RegisterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 observes the password LiveData and slot 1 observes the account
    // LiveData.
    super(bindingComponent, root, 2
      , (AppCompatTextView) bindings[5]
      , (View) bindings[6]
      , (RoundTextView) bindings[3]
      , (AppCompatEditText) bindings[2]
      , (AppCompatEditText) bindings[1]
      , (RoundImageView) bindings[4]
      , (AppCompatTextView) bindings[7]
      );
    this.submit.setTag(null);
    this.tvAccount.setTag(null);
    this.tvPassword.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone drives every branch, including the watcher-install branch that tests only this
        // bit, so the watchers are attached on the first pass and after each invalidateAll.
        mDirtyFlags = 0x8L;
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
    boolean variableSet = true;
    // 5 is the viewModel variable id, the same id setViewModel notifies; other ids return false.
    if (5 == variableId) {
      setViewModel((RegisterByPasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RegisterByPasswordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in 0xd and 0xe, so both texts and the submit button refresh; 0x8 is not set, so the
      // watchers are not reinstalled.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration; returning true makes the base
    // class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelAccount((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
    // fieldId 0 signals a new LiveData value; any other id marks nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAccount(MutableLiveData<String> ViewModelAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot and clear happen under one lock, so an edit made during this pass sets new
      // bits and starts another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginByPasswordViewModel viewModel = mViewModel;
    boolean submitEnabled = false;
    LiveData<String> viewModelPassword = null;
    String viewModelPasswordValue = null;
    String viewModelAccountValue = null;
    boolean viewModelAccountValueJavaLangObjectNull = false;
    boolean accountFilled = false;
    boolean accountFilledAndPasswordSet = false;
    boolean passwordFilled = false;

    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is password (0x1), viewModel (0x4) and invalidate (0x8); a change to the account
        // alone skips this first password read.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.getPassword()
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(0, viewModelPassword);

            if (viewModelPassword != null) {
                // read viewModel.getPassword().getValue()
                viewModelPasswordValue = viewModelPassword.getValue();
            }
        }

        // The account is read on every input change, because the submit state always depends on
        // it.
        LiveData<String> viewModelAccount = null;
        if (viewModel != null) {
            // read viewModel.getPhoneNum()
            viewModelAccount = viewModel.getPhoneNum();
        }
        updateLiveDataRegistration(1, viewModelAccount);

        if (viewModelAccount != null) {
            // read viewModel.getPhoneNum().getValue()
            viewModelAccountValue = viewModelAccount.getValue();
        }

        // read viewModel.getPhoneNum().getValue() != null
        viewModelAccountValueJavaLangObjectNull = (viewModelAccountValue) != (null);
        // The bits 0x20 to 0x200 act as switches within this pass. 0x80 gates the account isEmpty
        // test, 0x20 gates the password null test, and 0x200 gates the password isEmpty test, so
        // each step runs only after the previous condition held.
        if(viewModelAccountValueJavaLangObjectNull) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
    }
    if ((dirtyFlags & 0x80L) != 0) {

            // read !viewModel.getPhoneNum().getValue().isEmpty()
            accountFilled = !((viewModelAccountValue != null) ? viewModelAccountValue.isEmpty() : false);
    }

    if ((dirtyFlags & 0xfL) != 0) {
        // If the account value is null, 0x80 was not set and accountFilled may still be false;
        // this also forces it false explicitly.
        if (!viewModelAccountValueJavaLangObjectNull) {
            accountFilled = false;
        }
        if(accountFilled) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
    }
    else {
        accountFilled = false;
    }
    // This rereads the password even when the 0xd block was skipped. Example: dirty is 0x2 with
    // account "abc" and password "x". accountFilled is true, 0x20 is set, the password reads "x",
    // 0x200 follows, passwordFilled is true and submit becomes enabled.
    if ((dirtyFlags & 0x20L) != 0) {

            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(0, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordValue = viewModelPassword.getValue();
            }

            // read viewModel.getPassword().getValue() != null
            accountFilledAndPasswordSet = (viewModelPasswordValue) != (null);
    }

    if ((dirtyFlags & 0xfL) != 0) {
        // Example: account "" gives accountFilled false. That sets 0x10, skips the password reads
        // and forces this flag false, so submit is disabled.
        if (!accountFilled) {
            accountFilledAndPasswordSet = false;
        }
        if(accountFilledAndPasswordSet) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
    }
    else {
        accountFilledAndPasswordSet = false;
    }
    if ((dirtyFlags & 0x200L) != 0) {

            if (viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            updateLiveDataRegistration(0, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordValue = viewModelPassword.getValue();
            }

            // read !viewModel.getPassword().getValue().isEmpty()
            passwordFilled = !((viewModelPasswordValue != null) ? viewModelPasswordValue.isEmpty() : false);
    }

    // submit is enabled only when both account and password are filled in
    if ((dirtyFlags & 0xfL) != 0 && accountFilledAndPasswordSet) {
        submitEnabled = passwordFilled;
    }
    // batch finished
    if ((dirtyFlags & 0xfL) != 0) {
        // api target 1

        this.submit.setEnabled(submitEnabled);
    }
    // 0xe: the account text is rewritten on account, model or invalidate changes, but not on
    // password-only changes.
    if ((dirtyFlags & 0xeL) != 0) {
        // api target 1

        TextViewBindingAdapter.setText(this.tvAccount, viewModelAccountValue);
    }
    // Since the listeners read mViewModel when they fire, installing them once is enough even
    // after setViewModel swaps models.
    if ((dirtyFlags & 0x8L) != 0) {
        // api target 1

        TextViewBindingAdapter.setTextWatcher(this.tvAccount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvAccountandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.tvPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvPasswordandroidTextAttrChanged);
    }
    // 0xd: the password text is rewritten on password, model or invalidate changes, using the
    // value read earlier in this pass.
    if ((dirtyFlags & 0xdL) != 0) {
        // api target 1

        TextViewBindingAdapter.setText(this.tvPassword, viewModelPasswordValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.getPassword()
      flag 1 (0x2L): viewModel.getPhoneNum()
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.getPhoneNum() != null && !viewModel.getPhoneNum().isEmpty()
      flag 5 (0x20L): viewModel.getPhoneNum() != null && !viewModel.getPhoneNum().isEmpty()
      flag 6 (0x40L): viewModel.getPhoneNum() != null
      flag 7 (0x80L): viewModel.getPhoneNum() != null
      flag 8 (0x100L): (account filled) && viewModel.getPassword() != null
      flag 9 (0x200L): (account filled) && viewModel.getPassword() != null
    flag mapping end*/
  //end
}
