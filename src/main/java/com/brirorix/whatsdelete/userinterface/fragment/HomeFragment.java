/*
 * Home screen that shows a two-entry menu of localized strings through HomeAdapter. Tapping the
 * first entry replaces the current fragment with DeletedMessagesFragment, and tapping the second
 * replaces it with AllMessagesFragment. It also loads a banner ad. When AutoStartHelper reports
 * that auto-start permission is needed, it shows a dialog about it.
 */
package com.brirorix.whatsdelete.userinterface.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.adapter.HomeAdapter;
import com.brirorix.whatsdelete.databinding.HomeBinding;
import com.brirorix.whatsdelete.helper.AdsHelper;
import com.brirorix.whatsdelete.listener.ItemClickListener;
import com.brirorix.whatsdelete.menu.HomeMenuItem;
import com.brirorix.whatsdelete.util.AutoStartHelper;
import com.brirorix.whatsdelete.util.UiHelper;
import com.brirorix.whatsdelete.userinterface.fragment.util.FragmentNavigator;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements ItemClickListener {

    private HomeBinding binding;
    /**
     * Replaced by the result of buildMenuItems in initViews before the adapter is created.
     */
    private ArrayList<HomeMenuItem> menuItems = new ArrayList<>();

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void initViews() {
        activity = getActivity();
        setToolbarTitleRes(true, false, R.string.title_fragment_home);

        // Must run after activity is assigned, because getLocalizedString returns an empty string
        // while it is null.
        menuItems = buildMenuItems();
        final HomeAdapter adapter = new HomeAdapter(activity, this, menuItems);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        AdsHelper.loadBannerAd(binding.adView);

        final AutoStartHelper helper = new AutoStartHelper(activity);
        // Checked on every view build, so the dialog can appear each time the home screen is shown
        // for as long as the helper reports that the permission is needed.
        if (helper.needsAutoStartPermission()) {
            UiHelper.showAutoStartDialog(activity);
        }
    }

    /**
     * Item order matters: onItemClick maps positions 0 and 1 to their screens, so reordering this
     * list would make a tap open the other screen.
     */
    private ArrayList<HomeMenuItem> buildMenuItems() {
        final ArrayList<HomeMenuItem> items = new ArrayList<>();

        String title = getLocalizedString(R.string.label_fragment_home_deleted_messages);
        String desc = getLocalizedString(R.string.label_fragment_home_deleted_messages_desc);
        items.add(new HomeMenuItem(title, desc, R.drawable.ic_home_delete));

        title = getLocalizedString(R.string.label_fragment_home_all_messages);
        desc = getLocalizedString(R.string.label_fragment_home_all_messages_desc);
        items.add(new HomeMenuItem(title, desc, R.drawable.ic_home_delete));

        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Uses UiHelper.inflateBinding and casts the result to HomeBinding, so fragment_home must
        // generate that binding class.
        binding = (HomeBinding) UiHelper.inflateBinding(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // Positions other than 0 and 1 match no case and do nothing.
        switch (adapterPosition) {
            case 0:
                FragmentNavigator.replaceFragment(activity, DeletedMessagesFragment.newInstance());
                break;
            case 1:
                FragmentNavigator.replaceFragment(activity, AllMessagesFragment.newInstance());
                break;
        }
    }
}
