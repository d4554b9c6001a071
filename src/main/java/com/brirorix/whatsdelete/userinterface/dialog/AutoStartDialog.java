/*
 * Non-cancelable dialog asking the user to enable auto start, with a checkbox that changes what
 * the positive button does. While the positive button does not read "OK", tapping it opens the
 * auto-start settings through AutoStartHelper and leaves the dialog open. Checking the box
 * relabels the button "OK", and a tap then stores auto start as enabled and closes the dialog. The
 * negative button only closes it. Back presses and outside touches are ignored.
 */
package com.brirorix.whatsdelete.userinterface.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.helper.PreferenceStore;
import com.brirorix.whatsdelete.util.AutoStartHelper;

public class AutoStartDialog extends Dialog implements View.OnClickListener {
	private TextView        messageView;
	private TextView        titleView;
	private Activity        activity;
	private Button          negativeButton;
	private Button          positiveButton;
	private LinearLayout    titleLayout;
	private CheckBox checkBox;

	public AutoStartDialog(Activity a) {
		super(a);
		activity = a;
	}

	/**
	 * Returns the width of the default display in pixels, which is used to size the window in
	 * onCreate.
	 */
	private int getScreenWidth() {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size.x;
	}

	@Override public void onClick(View v) {
		if (v.getId() == R.id.button_positive) {
			// This matches only the exact text "OK" set by the checkbox. Both the starting "Allow"
			// and the "ALLOW" set on uncheck lead to the settings screen.
			if (!positiveButton.getText().equals("OK")) {
				new AutoStartHelper(activity).openAutoStartSettings();
				// Returns early so the dialog stays up while the user visits the settings screen.
				return;
			}else {/*on click ok button*/
				PreferenceStore.setAutoStartEnabled(true);
			}
		} else if(v.getId()==R.id.checkbox){
			if(checkBox.isChecked()){
				positiveButton.setText("OK");
			}else {
				positiveButton.setText("ALLOW");
			}
			// Toggling the checkbox only relabels the button and never dismisses the dialog.
			return;
		}
		// Reached by the negative button, and by the positive button when it reads "OK".
		dismiss();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		// The window takes 90% of the screen width and wraps its content in height. For example, a
		// 1080 px wide display gives 972 px.
		getWindow().setLayout((int) (getScreenWidth() * 0.90), ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayout = findViewById(R.id.dialog_title_layout);
		titleView = findViewById(R.id.dialog_title);
		messageView = findViewById(R.id.dialog_message);
		positiveButton = findViewById(R.id.button_positive);
		negativeButton = findViewById(R.id.button_negative);
		checkBox = findViewById(R.id.checkbox);
		FontManager.applyTypeface(activity, titleView, 2);
		FontManager.applyTypeface(activity, messageView, 3);
		FontManager.applyTypeface(activity, positiveButton, 2);
		FontManager.applyTypeface(activity, negativeButton, 3);

		setCancelable(false);
		titleLayout.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		checkBox.setVisibility(View.VISIBLE);
		titleView.setText("Permission");
		messageView.setText("We required auto start permission for better use of this app. Please tap to enable WhatsDelete for Auto Start from settings");
		negativeButton.setVisibility(View.VISIBLE);
		positiveButton.setVisibility(View.VISIBLE);
		negativeButton.setText("Cancel");
		positiveButton.setText("Allow");
		// The checkbox and both buttons share this dialog's onClick, which tells them apart by
		// view id.
		checkBox.setOnClickListener(this);
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}
}
