/*
 * Binds one filter row: a root layout, a text view that shows the title and a RoundImageView found
 * by id. setTitle marks a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object lock, then writes the title into the text view only when the title bit
 * or the rebind-everything bit is set. The item is stored but nothing here draws it, and the image
 * view gets no value from this binding.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fit.moling.cameragame.R;

public class FilterItemBindingImpl extends FilterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the image view at index 2 of the array that mapBindings fills; index 0 is the root
        // and 1 the text view, which is why the constructor asks for 3 slots.
        sViewsWithIds.put(R.id.iv, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4; bit
     * 0x2 means the title changed and 0x4 means rebind everything.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final AppCompatTextView mboundView1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public FilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns the views by index, so the casts in the
        // private constructor rely on these indices.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FilterItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (com.github.widget.RoundImageView) bindings[2]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag left on the view by the layout, once the view has been found.
        mboundView0.setTag(null);
        mboundView1 = (AppCompatTextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x4 alone already selects every write in
            // executeBindings.
            mDirtyFlags = 0x4L;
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
        // Id 3 selects the item and 4 the title; any other id returns false, so the caller can
        // tell the variable was not handled.
        if (3 == variableId) {
            // The item is only stored, with no dirty bit or rebind, because no expression
            // reads it.
            setItem((cn.torvevan.animcamera.ui.filter.FilterAdapter.FilterItem) variable);
        } else if (4 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable cn.torvevan.animcamera.ui.filter.FilterAdapter.FilterItem Item) {
        this.mItem = Item;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to swap the flags out,
            // so a change made during a pass is kept for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Mask 0x6 is the title bit or the rebind bit. With flags 0x2 after setTitle, 0x2 & 0x6 is
        // nonzero and the text is written; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
}
