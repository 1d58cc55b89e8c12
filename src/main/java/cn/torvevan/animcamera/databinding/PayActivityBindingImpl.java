/*
 * Keeps a progress bar and the goods RecyclerView in step with a PayViewModel, using bits in
 * mDirtyFlags to track what changed. There are three inputs: setViewModel sets 0x4, LiveData
 * callbacks routed through onFieldChange set 0x1 (loading) or 0x2 (goods), and invalidateAll sets
 * 0x8. Each of them then has the base class schedule executeBindings. That pass takes a snapshot
 * of the flags under the lock and clears them. It reads only the LiveData that a set bit touches
 * and re-registers the observers. Finally it applies the view visibility and passes the goods list
 * to PayActivity.updateAdapter.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvevan.animcamera.ui.pay.PayActivity;

import com.github.authpay.pay.PayViewModel;
import com.github.widget.textview.RoundTextView;

import fit.moling.cameragame.R;

import java.util.List;

import galbedex.lib.entity.Goods;

public class PayActivityBindingImpl extends PayActivityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 2 (the root, the list
    // and the progress bar) are not keyed by id here, and the constructor clears their tags after
    // mapping.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.payTopView, 4);
    sViewsWithIds.put(R.id.topTv1, 5);
    sViewsWithIds.put(R.id.payLayout, 6);
    sViewsWithIds.put(R.id.goPaySubmit, 7);
    sViewsWithIds.put(R.id.tvAgree, 8);
    sViewsWithIds.put(R.id.tvPolicy, 9);
    sViewsWithIds.put(R.id.tvBottom, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final ProgressBar mboundView2;

  public PayActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array length, covering slots 0 to 10; 10 is the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 observes the loading LiveData and slot 1 observes the goods
    // LiveData, matching updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 2
      , (RoundTextView) bindings[7]
      , (AppCompatImageView) bindings[3]
      , (ConstraintLayout) bindings[6]
      , (AppCompatImageView) bindings[4]
      , (RecyclerView) bindings[1]
      , (TextView) bindings[5]
      , (AppCompatTextView) bindings[8]
      , (AppCompatTextView) bindings[10]
      , (AppCompatTextView) bindings[9]
      );
    this.goodsList.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // The field starts as all ones, but this call overwrites it with 0x8, and that single bit is
    // enough for the first pass to run every branch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any pending bits are replaced. 0x8 lies inside both
        // 0xd and 0xe, so no update is skipped.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit counts as pending, including the forced 0x8, so this stays true from
        // construction until the first pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the viewModel variable id, the same id setViewModel reports. Any other id returns false
    // so the caller knows this layout lacks that variable.
    if (5 == variableId) {
      setViewModel((PayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PayViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both 0xd and 0xe, so a new or null model refreshes both the visibility and the
      // list.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration. Returning true makes the base
    // class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelGoodsList((MutableLiveData<List<Goods>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    // fieldId 0 signals a new LiveData value; any other id marks nothing and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGoodsList(MutableLiveData<List<Goods>> ViewModelGoodsList, int fieldId) {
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
      // Because the flags are copied and cleared together, a change arriving mid-pass sets fresh
      // bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PayViewModel viewModel = this.viewModel;
    List<Goods> viewModelGoodsListValue = null;
    int viewModelLoadingViewVISIBLEViewGONE = 0;
    int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;

    // Example: loading goes from false to true, so dirty is 0x1. 0x1 & 0xd is nonzero, so the
    // visibility is recomputed. 0x1 & 0xe is zero, so the adapter is not touched.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is loading (0x1), viewModel (0x4) and invalidate (0x8); a change to the goods alone
        // (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Boolean> viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.getLoading()
                viewModelLoading = viewModel.getLoading();
            }
            // Re-registering slot 0 moves observation to whichever LiveData the current model
            // returns, or drops it when that is null.
            updateLiveDataRegistration(0, viewModelLoading);

            // read viewModel.getLoading().getValue()
            boolean viewModelLoadingValue = ViewDataBinding.safeUnbox((viewModelLoading != null) ? viewModelLoading.getValue() : null);
            if(viewModelLoadingValue) {
                    // The bits 0x10 to 0x80 record which branch was taken; this method tests none
                    // of them afterwards.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }

            // progress shows while loading, the list is hidden meanwhile
            viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingValue) ? (View.VISIBLE) : (View.GONE));
            viewModelLoadingViewINVISIBLEViewVISIBLE = ((viewModelLoadingValue) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        // 0xe is goods (0x2), viewModel (0x4) and invalidate (0x8); a change to loading alone
        // skips reading the list.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<List<Goods>> viewModelGoodsList = null;
            if (viewModel != null) {
                // read viewModel.getGoodsList()
                viewModelGoodsList = viewModel.getGoodsList();
            }
            // Slot 1 follows the current model's goods LiveData; with a null model it is
            // unregistered and the value stays null.
            updateLiveDataRegistration(1, viewModelGoodsList);

            if (viewModelGoodsList != null) {
                // read viewModel.getGoodsList().getValue()
                viewModelGoodsListValue = viewModelGoodsList.getValue();
            }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Example: loading true sets the progress bar VISIBLE and the list INVISIBLE. INVISIBLE
        // keeps the list's space in the layout, while GONE removes the progress bar from the
        // layout.
        this.mboundView2.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        this.goodsList.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
    }
    // Runs on a goods change, a new model or a full refresh. A null list is handed to updateAdapter as
    // is.
    if ((dirtyFlags & 0xeL) != 0) {
        //binding adapter call
        PayActivity.updateAdapter(this.goodsList, viewModelGoodsListValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.getLoading()
      flag 1 (0x2L): viewModel.getGoodsList()
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.getLoading() ? View.VISIBLE : View.GONE
      flag 5 (0x20L): viewModel.getLoading() ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewModel.getLoading() ? View.INVISIBLE : View.VISIBLE
      flag 7 (0x80L): viewModel.getLoading() ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
  //end
}
