/*
 * Shows the WhatsAppMessage records returned by MessageListLoadTask and opens a
 * MessageDetailViewer dialog for the tapped message. After the activity is created, it binds a
 * UserAdapter to the messages field and then starts the task. DeletedMessagesCallback either
 * refills that list or switches to the empty-state view, and load errors go to
 * HostActivity.showError.
 */
package com.brirorix.whatsdelete.userinterface.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.adapter.UserAdapter;
import com.brirorix.whatsdelete.databinding.ChatUserListBinding;
import com.brirorix.whatsdelete.helper.AdsHelper;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.util.UiHelper;
import com.brirorix.whatsdelete.util.Utils;
import com.brirorix.whatsdelete.listener.ItemClickListener;
import com.brirorix.whatsdelete.listener.ResultCallback;
import com.brirorix.whatsdelete.task.MessageListLoadTask;
import com.brirorix.whatsdelete.userinterface.activity.HostActivity;
import com.brirorix.whatsdelete.userinterface.dialog.MessageDetailViewer;

import java.util.ArrayList;
import java.util.List;

public class DeletedMessagesFragment extends BaseFragment implements ItemClickListener {

    private ChatUserListBinding binding;
    /**
     * Shared with the adapter by reference, so updates clear and refill it in place.
     */
    private List<WhatsAppMessage> messages = new ArrayList<>();

    public DeletedMessagesFragment() {
    }

    private void updateMessages(List<WhatsAppMessage> messages) {
        this.messages.clear();
        if (messages != null) {
            this.messages.addAll(messages);
        }
        // Relies on initViews having attached the adapter first.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void handleLoadedMessages(List<WhatsAppMessage> whatsAppMessages) {
        // An empty or null result only swaps in the no-data view; previously shown messages stay
        // in the list.
        if (Utils.isCollectionNotEmpty(whatsAppMessages)) {
            UiHelper.showView(binding.rootLayout);
            UiHelper.hideView(binding.noDataBinding.rootView);
            updateMessages(whatsAppMessages);
        } else {
            UiHelper.showView(binding.noDataBinding.rootView);
            UiHelper.hideView(binding.rootLayout);
        }
    }

    public static DeletedMessagesFragment newInstance() {
        return new DeletedMessagesFragment();
    }

    /**
     * Assigns the inherited activity field first, because the toolbar, string and dialog calls
     * read it.
     */
    private void initViews() {
        activity = getActivity();
        setToolbarTitleRes(false, true, R.string.title_fragment_deleted_message);

        final UserAdapter adapter = new UserAdapter(activity, this, messages);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.noDataBinding.messageText.setText(R.string.label_no_data_do_not_have_deleted_message);

        // An interstitial is requested every time the view is built, keyed by a localized ad
        // string.
        AdsHelper.showInterstitial(activity, getLocalizedString(R.string.interstitial_ad_deleted_message_button));
        AdsHelper.loadBannerAd(binding.adView);
    }

    private void loadMessages() {
        DeletedMessagesCallback callback = new DeletedMessagesCallback();
        new MessageListLoadTask(callback).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through UiHelper.inflateBinding, not the BaseFragment helper, then casts to the
        // generated ChatUserListBinding.
        binding = (ChatUserListBinding) UiHelper.inflateBinding(inflater, R.layout.fragment_deleted_messages, container, false);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        MessageDetailViewer viewer = new MessageDetailViewer(activity);
        // adapterPosition indexes messages directly because the adapter shows this exact list.
        viewer.showMessage(messages.get(adapterPosition));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View setup comes before loading so the adapter exists when the callback refills the
        // list.
        initViews();
        loadMessages();
    }

    private class DeletedMessagesCallback implements ResultCallback {

        @Override
        public void onSuccess(Object result) {
            // A null result is passed on and treated like an empty list.
            List<WhatsAppMessage> whatsAppMessages = result != null ? (List<WhatsAppMessage>) result : null;
            handleLoadedMessages(whatsAppMessages);
        }

        @Override
        public void onError(AppException exception) {
            ((HostActivity) DeletedMessagesFragment.this.activity).showError(exception);
        }
    }
}
