/*
 * Lists the stored messages of one sender, who is named in the fragment's arguments, on a screen
 * with a banner ad. After the view is inflated, initViews reads the sender, titles the toolbar
 * with it and attaches a ChatAdapter built on the messages list. loadMessages then starts a
 * MessageListByKeyLoadTask keyed by that sender. The result comes back to the inner
 * MessageListener, which either shows the list or swaps in the no-data view. Errors go to the host
 * activity's showError.
 */
package com.brirorix.whatsdelete.userinterface.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.adapter.ChatAdapter;
import com.brirorix.whatsdelete.databinding.ChatUserScreenBinding;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.helper.AdsHelper;
import com.brirorix.whatsdelete.listener.ResultCallback;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.task.MessageListByKeyLoadTask;
import com.brirorix.whatsdelete.userinterface.activity.HostActivity;
import com.brirorix.whatsdelete.util.Constants;
import com.brirorix.whatsdelete.util.UiHelper;
import com.brirorix.whatsdelete.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SenderMessageFragment extends BaseFragment {
	private ChatUserScreenBinding binding;
	private String               sender;
	/**
	 * This list is handed to the ChatAdapter in initViews. setMessages refills this same instance
	 * and then notifies the adapter; it never swaps in a new list.
	 */
	private List<WhatsAppMessage> messages = new ArrayList<>();

	private void showResult(List<WhatsAppMessage> list) {
		// A null or empty result shows the no-data view and hides the list.
		if (Utils.isCollectionNotEmpty(list)) {
			UiHelper.showView(binding.rootLayout);
			UiHelper.hideView(binding.noDataBinding.rootView);
			setMessages(list);
		} else {
			UiHelper.showView(binding.noDataBinding.rootView);
			UiHelper.hideView(binding.rootLayout);
		}
	}

	/**
	 * The sender is stored in the arguments so initViews can read it back through getArguments.
	 */
	public static Fragment newInstance(String sender) {
		Fragment result = new SenderMessageFragment();
		Bundle   args   = new Bundle();
		args.putString(Constants.intentDataKey, sender);
		result.setArguments(args);
		return result;
	}

	private void setMessages(List<WhatsAppMessage> list) {
		messages.clear();
		if (list != null) messages.addAll(list);
		// The adapter is notified after the refill so the list on screen redraws.
		binding.recyclerView.getAdapter().notifyDataSetChanged();
	}

	private void initViews() {
		activity = getActivity();
		sender = (String) Utils.getBundleItem(getArguments(), Constants.intentDataKey);
		setToolbar(false, true, sender);

		ChatAdapter         adapter = new ChatAdapter(activity, null, messages);
		LinearLayoutManager manager = new LinearLayoutManager(activity);
		binding.recyclerView.setLayoutManager(manager);
		binding.recyclerView.setAdapter(adapter);
		binding.noDataBinding.messageText.setText(R.string.label_no_data_no_new_message_received);
		AdsHelper.loadBannerAd(binding.adView);
	}

	@Nullable @Override public View
	onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sender_message, container, false);
		return binding.getRoot();
	}

	/**
	 * initViews must run before loadMessages, because it reads sender from the arguments and
	 * the task uses that as its key.
	 */
	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		loadMessages();
	}

	public void loadMessages() {
		MessageListener listener = new MessageListener();
		// The sender is the lookup key, and the result or error arrives on the listener.
		new MessageListByKeyLoadTask(listener).execute(sender);
	}

	private class MessageListener implements ResultCallback {
		/**
		 * The activity is cast to HostActivity, so this fragment has to be hosted by a
		 * HostActivity subclass.
		 */
		@Override public void onError(AppException exception) {
			((HostActivity) activity).showError(exception);
		}

		@Override public void onSuccess(Object result) {
			List<WhatsAppMessage> list = null;
			// A null result stays null, which showResult treats the same as an empty list.
			if (result != null) list = (List<WhatsAppMessage>) result;
			showResult(list);
		}
	}
}
