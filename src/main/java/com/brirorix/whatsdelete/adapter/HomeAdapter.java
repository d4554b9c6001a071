/*
 * Lists the home screen menu cards and reports taps. Each card is inflated with data binding and
 * gets the adapter as its click listener, and the holder constructor sets its fonts and
 * background. Binding then writes the title, description and icon and stores the position in the
 * view's tag. onClick reads that tag back and passes the view and position to the
 * ItemClickListener, so a tag must be bound before a card can be tapped.
 */
package com.brirorix.whatsdelete.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.HomeCardItemBinding;
import com.brirorix.whatsdelete.listener.ItemClickListener;
import com.brirorix.whatsdelete.menu.HomeMenuItem;
import com.brirorix.whatsdelete.helper.FontManager;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> implements View.OnClickListener {

    private List<HomeMenuItem> items;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public HomeAdapter(Activity context, ItemClickListener itemClickListener, List<HomeMenuItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public void bindItem(HomeViewHolder viewHolder, int position) {

        // The position tag set below is what onClick reads, and it is rewritten on every bind
        // since a recycled card moves to new positions.
        HomeMenuItem homeMenuItem = items.get(position);
        //set item tag
        viewHolder.itemView.setTag(position);

        viewHolder.binding.descriptionText.setText(homeMenuItem.getDescription());
        viewHolder.binding.titleText.setText(homeMenuItem.getTitle());
        viewHolder.binding.iconView.setImageResource(homeMenuItem.getIconResource());
    }

    public HomeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        HomeCardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_home_recycler_view_item, parent, false);
        // The freshly inflated root has no parent yet, so getRootView returns the root itself; the
        // listener therefore sits on the same view whose tag bindItem sets.
        binding.getRoot().getRootView().setOnClickListener(this);
        return new HomeViewHolder(binding);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        listener.onItemClick(v, position);
    }


    /**
     * Declared static, so it takes its context from the item view rather than from the adapter.
     */
    public static class HomeViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        HomeCardItemBinding binding;

        public HomeViewHolder(HomeCardItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.itemView = this.binding.getRoot();

            this.binding.cardView.setBackgroundResource(R.drawable.white_round_background);

            // set typefaces
            FontManager.applyTypeface(itemView.getContext(), itemBinding.descriptionText, 2);
            FontManager.applyTypeface(itemView.getContext(), itemBinding.titleText, 4);
        }

    }
}
