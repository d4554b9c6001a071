/*
 * Consent screen that sends the user to the system's notification-listener settings and moves on
 * once access is granted. The allow button opens that settings screen, but only when some activity
 * can handle the intent. Every onResume, including the return from settings, checks access again.
 * When access is granted, it adds HomeFragment, removes this fragment and starts the keep-alive
 * scheduling. hostActivity is set in initViews during onActivityCreated, which runs before the
 * first onResume, so the check has the activity to use.
 */
package com.brirorix.whatsdelete.userinterface.fragment.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.PermissionBinding;
import com.brirorix.whatsdelete.helper.AppStateAccessor;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.helper.KeepAliveScheduler;
import com.brirorix.whatsdelete.helper.NotificationAccessChecker;
import com.brirorix.whatsdelete.userinterface.fragment.BaseFragment;
import com.brirorix.whatsdelete.userinterface.fragment.HomeFragment;
import com.brirorix.whatsdelete.util.Utils;

/**
 * User Consent Form for notification listener
 */
public class ConsentFragment extends BaseFragment implements View.OnClickListener {

	private Activity        hostActivity;
	private PermissionBinding binding;

	public static ConsentFragment newInstance() {
		return new ConsentFragment();
	}

	private void initViews() {
		hostActivity = getActivity();
		// Shows the logo and hides the back icon, with the title taken from a string resource.
		setToolbarTitleRes(true, false, R.string.title_fragment_permission);
		FontManager.applyTypeface(getActivity(), binding.descriptionText, 1);
		binding.allowButton.setOnClickListener(this);
	}

	private void checkPermissionAndProceed() {
		if (NotificationAccessChecker.isNotificationListenerEnabled(hostActivity)) {
			// Home is added with addFragment and this screen is removed, so no back-stack entry
			// leads back here and a later resume does not add Home again.
			FragmentNavigator.addFragment(hostActivity, HomeFragment.newInstance());
			getFragmentManager().beginTransaction().remove(this).commit();
			// This starts only after access is confirmed, and it uses the context from
			// AppStateAccessor rather than the fragment's activity.
			KeepAliveScheduler.startKeepAlive(AppStateAccessor.getContext());
		}
	}

	@Override public void onResume() {
		super.onResume();
		checkPermissionAndProceed();
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = (PermissionBinding) inflateBinding(inflater, R.layout.fragment_permission, container, false);
		return binding.getRoot();
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override public void onClick(View view) {
		Intent intent = Utils.notificationListenerSettingsIntent();
		// Without this check, startActivity would throw ActivityNotFoundException when nothing
		// handles the intent. With it, the tap does nothing on such devices.
		if (Utils.isIntentResolvable(intent)) startActivity(intent);
	}
}
