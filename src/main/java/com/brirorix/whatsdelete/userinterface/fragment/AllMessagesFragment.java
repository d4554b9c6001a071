/*
 * Shows the sender names returned by ContactNameLoadTask and opens a per-sender message screen
 * when one is tapped. After the activity is created, it binds a UserNameAdapter to the senders
 * field and then starts the task. MessagesCallback either refills that same list or switches to
 * the empty-state view, and load errors go to HostActivity.showError.
 */
package com.brirorix.whatsdelete.userinterface.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.adapter.UserNameAdapter;
import com.brirorix.whatsdelete.task.ContactNameLoadTask;
import com.brirorix.whatsdelete.databinding.UserListBinding;
import com.brirorix.whatsdelete.helper.AdsHelper;
import com.brirorix.whatsdelete.exception.AppException;
import com.brirorix.whatsdelete.util.UiHelper;
import com.brirorix.whatsdelete.util.Utils;
import com.brirorix.whatsdelete.listener.ItemClickListener;
import com.brirorix.whatsdelete.listener.ResultCallback;
import com.brirorix.whatsdelete.userinterface.activity.HostActivity;
import com.brirorix.whatsdelete.userinterface.fragment.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class AllMessagesFragment extends BaseFragment implements ItemClickListener {

    private UserListBinding binding;
    /**
     * The adapter holds this same list instance, so the list is only cleared and refilled, never
     * reassigned.
     */
    private List<String> senders = new ArrayList<>();

    public AllMessagesFragment() {
    }

    private void updateMessages(List<String> senders) {
        this.senders.clear();
        if (senders != null) {
            this.senders.addAll(senders);
        }
        // Assumes initViews has already attached the adapter; onActivityCreated starts the load
        // only after that.
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void handleLoadedMessages(List<String> senders) {
        // An empty or null result only swaps in the no-data view; previously shown senders stay in
        // the list.
        if (Utils.isCollectionNotEmpty(senders)) {
            UiHelper.showView(binding.rootLayout);
            UiHelper.hideView(binding.noDataBinding.rootView);
            updateMessages(senders);
        } else {
            UiHelper.showView(binding.noDataBinding.rootView);
            UiHelper.hideView(binding.rootLayout);
        }
    }

    public static AllMessagesFragment newInstance() {
        return new AllMessagesFragment();
    }

    /**
     * Stores getActivity() in the inherited activity field first, because the toolbar, string
     * lookup, ads and navigation calls all read it.
     */
    private void initViews() {
        activity = getActivity();
        setToolbarTitleRes(false, true, R.string.title_fragment_all_messages);

        final UserNameAdapter adapter = new UserNameAdapter(activity, this, senders);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.noDataBinding.messageText.setText(R.string.label_no_data_no_new_message_received);

        // Requests an interstitial, keyed by a localized string resource, and loads the banner
        // every time the views are built.
        AdsHelper.showInterstitial(activity, getLocalizedString(R.string.interstitial_ad_all_message_button));
        AdsHelper.loadBannerAd(binding.adView);
    }

    private void loadMessages() {
        MessagesCallback callback = new MessagesCallback();
        new ContactNameLoadTask(callback).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through BaseFragment.inflateBinding, which wraps DataBindingUtil.inflate; every
        // later view step uses binding.
        binding = (UserListBinding) inflateBinding(inflater, R.layout.fragment_all_messages, container, false);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // adapterPosition indexes senders directly, which holds because the adapter displays
        // exactly this list.
        Fragment fragment = SenderMessageFragment.newInstance(senders.get(adapterPosition));
        FragmentNavigator.pushFragment(AllMessagesFragment.this.activity, fragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before loadMessages so the adapter exists when results arrive.
        initViews();
        loadMessages();
    }

    private class MessagesCallback implements ResultCallback {

        @Override
        public void onSuccess(Object result) {
            // A null result is passed on as null and treated as empty, which shows the no-data
            // view.
            List<String> senders = result != null ? (List<String>) result : null;
            handleLoadedMessages(senders);
        }

        @Override
        public void onError(AppException exception) {
            ((HostActivity) AllMessagesFragment.this.activity).showError(exception);
        }
    }
}
