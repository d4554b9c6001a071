/*
 * Gathers small UI helpers for activities: showing the auto-start and error dialogs, sizing a
 * dialog to the screen, inflating a data-binding layout and toggling view visibility. The
 * visibility helpers accept null views and report whether they acted. showErrorDialog does nothing
 * unless it is given an AppCompatActivity, because it needs that activity's support fragment
 * manager.
 */
package com.brirorix.whatsdelete.util;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.userinterface.dialog.AutoStartDialog;
import com.brirorix.whatsdelete.userinterface.dialog.ErrorDialogFragment;

public class UiHelper {

    public static void showAutoStartDialog(Activity activity){
        new AutoStartDialog(activity).show();
    }

    /**
     * Sets the dialog window to 95% of the display width and to wrap-content height, so a 1080 px
     * wide display gives (int)(1080 × 0.95) = 1026 px. A null dialog or a null window leaves the
     * size unchanged.
     */
    public static void setDialogWidth(Activity activity, Dialog dialog){
        Point size = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = (int)(size.x * 0.95);
        if(dialog!=null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

    }

    public static ViewDataBinding inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent){
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    public static void setVisible(View view, boolean isVisible) {
        // Hiding uses GONE, so the view also gives up its layout space rather than leaving a blank
        // gap.
        int visibility = isVisible? View.VISIBLE:View.GONE;
        if(view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns false only for a null view, in which case nothing changes.
     */
    public static boolean showView(View view) {
        boolean shown = false;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            shown = true;
        }
        return shown;
    }

    public static boolean hideView(View view) {
        boolean hidden = false;
        if (view != null) {
            view.setVisibility(View.GONE);
            hidden = true;
        }
        return hidden;
    }

    public static void showErrorDialog(Activity activity){
        if(activity instanceof AppCompatActivity){
            AppCompatActivity actCompat = (AppCompatActivity) activity;
            String title = activity.getString(R.string.title_info_fragment_unknown_error);
            String message = activity.getString(R.string.label_info_fragment_info);
            // Title and message come from fixed string resources, so every error shows the same
            // text.
            ErrorDialogFragment dialogFragment = ErrorDialogFragment.newInstance(title, message);
            dialogFragment.show(actCompat.getSupportFragmentManager(), "null");
        }
    }
}
