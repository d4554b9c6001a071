/*
 * Base for the app's activities, giving each one shared toolbar setup, layout binding, fragment
 * back navigation and error display. A subclass calls bindLayout for its content, then
 * setupToolbar with the toolbar from that layout. setToolbarTitle only has an effect after that,
 * because it checks the stored toolbar. A tap on the toolbar's back icon reaches onClick and then
 * onBackClicked, which is empty here for subclasses to override. Failures from popFragment go
 * through showError, which reports the error and then opens the shared error dialog.
 */
package com.brirorix.whatsdelete.userinterface.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.exception.ErrorHandler;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.util.UiHelper;

public abstract class HostActivity extends AppCompatActivity implements View.OnClickListener {

	protected Toolbar toolbar;

	public void showError(AppException exception) {
		ErrorHandler.report(exception);
		UiHelper.showErrorDialog(this);
	}

	/**
	 * Set text for Toolbar
	 *
	 * @param showLogo  Whether to show logo icon
	 * @param showBack  Whether to show back icon
	 * @param titleText Title to set on Toolbar
	 */
	public void setToolbarTitle(boolean showLogo, boolean showBack, String titleText) {
		// The toolbar is null until setupToolbar runs, so an earlier call changes nothing.
		if (toolbar != null) {
			TextView title = toolbar.findViewById(R.id.txtViewTitle);
			FontManager.applyExo2Typeface(this, title, false);
			title.setText(titleText);
			ImageView imageViewLogo = toolbar.findViewById(R.id.imageViewLogo), imageViewBack = toolbar.findViewById(R.id.imageViewBack);
			UiHelper.setVisible(imageViewLogo, showLogo);
			UiHelper.setVisible(imageViewBack, showBack);
		}
	}

	protected ViewDataBinding bindLayout(@LayoutRes int layoutId) {
		return DataBindingUtil.setContentView(this, layoutId);
	}

	/**
	 * Setup toolbar binding and apply custom font
	 *
	 * @param toolbar Toolbar to Show
	 */
	public void setupToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
		TextView title = toolbar.findViewById(R.id.txtViewTitle);
		FontManager.applyExo2Typeface(this, title, false);

		ImageView imageBack = toolbar.findViewById(R.id.imageViewBack);
		// This activity is the click listener, so a tap on the back icon reaches onClick below and
		// then onBackClicked.
		imageBack.setOnClickListener(this);
		setSupportActionBar(toolbar);
	}

	protected void onBackClicked() {

	}

	public void popFragment() {
		try {
			getSupportFragmentManager().popBackStackImmediate();
		} catch (Exception e) {
			// Any exception from the pop is wrapped in an AppException and shown through showError
			// rather than thrown to the caller.
			showError(new AppException(1011, e.toString()));
		}
	}

	@Override public void onClick(View v) {
		onBackClicked();
	}
}
