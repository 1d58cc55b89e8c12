// Stand-in for the maker's dialog base com.github.widget.f.g: a Dialog around a layout, calls chain.
package com.github.widget.f;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class g<T extends g<T>> {
    /** The dialog's root view, inflated from the layout. */
    protected final View d;
    protected final Activity activity;
    private final Dialog dialog;

    public g(Activity activity, int layoutId) {
        this.activity = activity;
        d = LayoutInflater.from(activity).inflate(layoutId, null);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(d);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public View getView() {
        return d;
    }

    /** Window size in pixels (or ViewGroup.LayoutParams MATCH_PARENT / WRAP_CONTENT). */
    public T J(int width, int height) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
        return self();
    }

    /** false: neither back nor a touch outside closes it. */
    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return self();
    }

    public T show() {
        dialog.show();
        return self();
    }

    /** Same as show(). */
    public T L() {
        return show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Same as dismiss(). */
    public void e() {
        dismiss();
    }

    /** Hides the window without dismissing it. */
    public void hide() {
        dialog.hide();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
