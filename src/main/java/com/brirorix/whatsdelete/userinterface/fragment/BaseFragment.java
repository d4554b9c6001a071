/*
 * Shared base for the app's fragments: it holds the host activity, inflates data-binding layouts
 * and sets the toolbar title through HostActivity.
 */
package com.brirorix.whatsdelete.userinterface.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brirorix.whatsdelete.userinterface.activity.HostActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Left null here, so the toolbar and string helpers below do nothing or return an empty string
     * until a subclass assigns it.
     */
    protected Activity activity;

    public BaseFragment() {
        // Required empty public constructor
    }

    protected ViewDataBinding inflateBinding(LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, layoutId, container, attachToRoot);
    }

    protected void setToolbarTitleRes(boolean showLogo, boolean showBack, int titleRes) {
        setToolbar(showLogo, showBack, getLocalizedString(titleRes));
    }

    protected void setToolbar(boolean showLogo, boolean showBack, String title) {
        if (activity == null) return;

        // Toolbar titles work only inside HostActivity; any other activity is ignored.
        if (activity instanceof HostActivity) {
            ((HostActivity) activity).setToolbarTitle(showLogo, showBack, title);
        }
    }

    public String getLocalizedString(int resId) {
        return activity != null ? activity.getString(resId) : "";
    }
}
