/*
 * Binds main_activity to MainViewModel: appNameText follows the model's app name LiveData, and the
 * four buttons get click listeners that call the model's methods. setViewModel and LiveData
 * changes set dirty bits. executeBindings takes and clears the bits and re-reads the app name
 * whenever any bit is set. It rebuilds the listeners only when the model itself changed or
 * everything was invalidated. The four OnClickListenerImpl instances are created on first need and
 * then reused, each re-pointed at the current model.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.torvevan.animcamera.ui.main.MainViewModel;

import fit.moling.cameragame.R;

/**
 * Binds the app name (LiveData, local field 0) and the four entries' clicks to the view model's
 * methods: anime -> openAnimGenerate, filter -> openFilter, camera -> openCamera,
 * settings -> openSettings.
 */
public class MainActivityBindingImpl extends MainActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 0-5 (root and bound views) are found by their tags, 6-7 by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerImage, 6);
    sViewsWithIds.put(R.id.customBanner, 7);
  }
  /**
   * Created lazily in executeBindings and kept across passes.
   */
  @Nullable
  private OnClickListenerImpl mViewModelOpenAnimGenerate;
  @Nullable
  private OnClickListenerImpl mViewModelOpenFilter;
  @Nullable
  private OnClickListenerImpl mViewModelOpenCamera;
  @Nullable
  private OnClickListenerImpl mViewModelOpenSettings;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.Button) bindings[4]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.Button) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[5]
        );
    this.animButton.setTag(null);
    this.appNameText.setTag(null);
    this.cameraButton.setTag(null);
    this.filterButton.setTag(null);
    this.rootLayout.setTag(null);
    this.settingsButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-invalidate bit 0x4 lies in both masks 0x7 and 0x6, so the first pass sets the
      // text and all listeners.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 5 is the variable id of viewModel.
    if (5 == variableId) {
      setViewModel((MainViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 lies in mask 0x6, so a new model also re-points or removes the four listeners.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only a whole-value change (fieldId 0) of slot 0 counts. It sets 0x1, which is outside 0x6,
    // so the listeners stay as they are and only the text is rewritten.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MainViewModel viewModel = mViewModel;
    CharSequence viewModelAppNameValue = null;
    OnClickListenerImpl openAnimGenerate = null;
    OnClickListenerImpl openFilter = null;
    OnClickListenerImpl openCamera = null;
    OnClickListenerImpl openSettings = null;

    // flags: 0x1 viewModel.appName, 0x2 viewModel, 0x4 all
    if ((dirtyFlags & 0x7L) != 0) {
      MutableLiveData<CharSequence> viewModelAppName = (viewModel != null) ? viewModel.getAppName() : null;
      // Re-registers slot 0 on every dirty pass, so swapping models moves observation to the new
      // LiveData; null stops observing.
      updateLiveDataRegistration(0, viewModelAppName);
      viewModelAppNameValue = (viewModelAppName != null) ? viewModelAppName.getValue() : null;

      // With a null model the four locals stay null, and the block below removes the listeners.
      if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
        // setValue returns the listener itself for a non-null model, so the same instance is
        // re-pointed rather than replaced.
        openAnimGenerate = ((mViewModelOpenAnimGenerate == null) ? (mViewModelOpenAnimGenerate = new OnClickListenerImpl(0)) : mViewModelOpenAnimGenerate).setValue(viewModel);
        openFilter = ((mViewModelOpenFilter == null) ? (mViewModelOpenFilter = new OnClickListenerImpl(1)) : mViewModelOpenFilter).setValue(viewModel);
        openCamera = ((mViewModelOpenCamera == null) ? (mViewModelOpenCamera = new OnClickListenerImpl(2)) : mViewModelOpenCamera).setValue(viewModel);
        openSettings = ((mViewModelOpenSettings == null) ? (mViewModelOpenSettings = new OnClickListenerImpl(3)) : mViewModelOpenSettings).setValue(viewModel);
      }
    }
    // Skipped when only 0x1 is set; the locals would be null then and would strip the listeners.
    if ((dirtyFlags & 0x6L) != 0) {
      this.animButton.setOnClickListener(openAnimGenerate);
      this.filterButton.setOnClickListener(openFilter);
      this.cameraButton.setOnClickListener(openCamera);
      this.settingsButton.setOnClickListener(openSettings);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.appNameText, viewModelAppNameValue);
    }
  }

  /** Calls one of the view model's click methods, chosen by index. */
  public static class OnClickListenerImpl implements View.OnClickListener {
    /**
     * Index 0-3 selects openAnimGenerate, openFilter, openCamera or openSettings; any other value
     * falls through to openSettings.
     */
    private final int method;
    private MainViewModel value;

    OnClickListenerImpl(int method) {
      this.method = method;
    }

    public OnClickListenerImpl setValue(MainViewModel value) {
      this.value = value;
      // Returning null for a null model lets the caller pass the result straight to
      // setOnClickListener, which removes the listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      switch (method) {
        case 0: value.openAnimGenerate(arg0); break;
        case 1: value.openFilter(arg0); break;
        case 2: value.openCamera(arg0); break;
        default: value.openSettings(arg0); break;
      }
    }
  }
}
