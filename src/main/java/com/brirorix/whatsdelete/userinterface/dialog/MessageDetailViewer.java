/*
 * Cancelable dialog that shows one captured message, with its sender as the title. Callers go
 * through showMessage, which stores the message before show(). That order matters because onCreate
 * runs on the first show and reads the message to fill the views. For group messages the body is
 * prefixed with the sender inside the group, and the single button closes the dialog.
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
import android.widget.TextView;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.model.WhatsAppMessage;

public class MessageDetailViewer extends Dialog implements View.OnClickListener {
	private TextView        messageView;
	private TextView        titleView;
	private Activity        activity;
	private Button          okButton;
	private WhatsAppMessage message;

	public MessageDetailViewer(Activity a) {
		super(a);
		activity = a;
	}

	private int getScreenWidth() {
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		return size.x;
	}

	/**
	 * The message is set first because onCreate reads it; a plain show() without this would reach
	 * onCreate with message still null.
	 */
	public void showMessage(WhatsAppMessage message) {
		this.message = message;
		show();
	}

	@Override public void onClick(View v) {
		dismiss();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_dialog);
		// The window takes 95% of the screen width. For example, a 1080 px wide display gives 1026
		// px.
		getWindow().setLayout((int) (getScreenWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
		titleView = findViewById(R.id.dialog_title);
		messageView = findViewById(R.id.dialog_message);
		okButton = findViewById(R.id.button_positive);
		FontManager.applyTypeface(activity, titleView, 2);
		FontManager.applyTypeface(activity, messageView, 3);
		FontManager.applyTypeface(activity, okButton, 2);
		// Unlike AutoStartDialog, back and outside touches close it.
		setCancelable(true);
		titleView.setText(message.getSender());

		String text = message.getMessage();
		// For a group message with sender-in-group "A" and text "hi", this gives "@A: hi". Other
		// messages are shown unchanged.
		if(message.isGroup())
			text = "@"+message.getSenderInGroup()+": "+text;
		messageView.setText(text);
		okButton.setVisibility(View.VISIBLE);
		okButton.setOnClickListener(this);
	}
}
