/*
 * Dialog fragment that shows a title and a message given at creation, with one button that closes
 * it. newInstance stores both strings in the arguments bundle. onCreateView inflates the binding,
 * and onActivityCreated, which runs after it, reads the two strings back into the views. onStart
 * then sizes the dialog window using the activity captured in onActivityCreated.
 */
package com.brirorix.whatsdelete.userinterface.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.AlertDialogBinding;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.UiHelper;
import com.brirorix.whatsdelete.util.Utils;

public class ErrorDialogFragment extends DialogFragment implements View.OnClickListener {
	private AlertDialogBinding binding;
	private Activity           activity;

	public static ErrorDialogFragment newInstance(String title, String message) {
		Bundle args = new Bundle();
		args.putString(Constants.intentTitleKey, title);
		args.putString(Constants.intentDataKey, message);
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		dialogFragment.setArguments(args);
		return dialogFragment;
	}

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = (AlertDialogBinding) UiHelper.inflateBinding(inflater, R.layout.dialog_fragment_info, container, false);
		return binding.getRoot();
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		Bundle args = getArguments();
		// Both strings are read back with the same keys newInstance wrote them under.
		String title = (String) Utils.getBundleItem(args, Constants.intentTitleKey);
		String message = (String) Utils.getBundleItem(args, Constants.intentDataKey);
		binding.titleText.setText(title);
		binding.infoText.setText(message);
		// Only the OK button is given this listener, so onClick means that button was tapped.
		binding.okButton.setOnClickListener(this);
	}

	@Override public void onStart() {
		super.onStart();
		// onActivityCreated runs before onStart, so activity is already set when it is passed
		// here.
		UiHelper.setDialogWidth(activity, getDialog());
	}

	@Override public void onClick(View v) {
		dismiss();
	}
}
