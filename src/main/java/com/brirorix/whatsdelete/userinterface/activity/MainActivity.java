/*
 * Entry screen that binds the toolbar layout and picks the first fragment from the stored
 * privacy-policy flag and notification-listener access. onCreate binds the layout before
 * setupInitialFragment, because that method reads the toolbar from the binding. The chosen
 * fragment is added without a back-stack entry, and the toolbar back icon pops the fragment back
 * stack through popFragment. The options menu offers two actions, and an AppException from either
 * is shown as an error dialog.
 */
package com.brirorix.whatsdelete.userinterface.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.ToolbarContainerBinding;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.helper.NotificationAccessChecker;
import com.brirorix.whatsdelete.helper.PreferenceStore;
import com.brirorix.whatsdelete.userinterface.fragment.BaseFragment;
import com.brirorix.whatsdelete.userinterface.fragment.HomeFragment;
import com.brirorix.whatsdelete.userinterface.fragment.PrivacyFragment;
import com.brirorix.whatsdelete.userinterface.fragment.util.ConsentFragment;
import com.brirorix.whatsdelete.userinterface.fragment.util.FragmentNavigator;
import com.brirorix.whatsdelete.util.Utils;

public class MainActivity extends HostActivity {

	protected ToolbarContainerBinding binding;
	/**
	 * Holds this same activity; it is set in setupInitialFragment and passed to the checker and
	 * navigator.
	 */
	private Activity hostActivity;

	private void setupInitialFragment() {
		setupToolbar(binding.includeToolbar.toolbar);
		BaseFragment destinationFragment;
		hostActivity = this;
		// There are three outcomes. If the policy has not been shown yet, PrivacyFragment is
		// added. If it has been shown and listener access is granted, HomeFragment is added. If it
		// has been shown but access is missing, ConsentFragment is added.
		if (PreferenceStore.isPrivacyPolicyShown()) {
			if (NotificationAccessChecker.isNotificationListenerEnabled(hostActivity)) {
				destinationFragment = HomeFragment.newInstance();
				FragmentNavigator.addFragment(hostActivity, destinationFragment);
			} else {
				destinationFragment = ConsentFragment.newInstance();
				FragmentNavigator.addFragment(hostActivity, destinationFragment);
			}
		} else {
			destinationFragment = PrivacyFragment.newInstance();
			FragmentNavigator.addFragment(hostActivity, destinationFragment);
		}
	}

	@Override public void onBackClicked() {
		popFragment();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setupInitialFragment, which dereferences binding.
		binding = (ToolbarContainerBinding) bindLayout(R.layout.activity_main);
		setupInitialFragment();
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
				case R.id.menuRateUs:
					Utils.openWhatsAppPage(this);
					break;
				case R.id.menuShareApp:
					Utils.shareAppLink(this);
					break;
			}
		} catch (AppException e) {
			showError(e);
		}
		// Every item, whether handled above or not, is still passed to the superclass, and its
		// result is returned.
		return super.onOptionsItemSelected(item);
	}
}
