/*
 * Lists plain name strings, each shown as a letter badge with its first character plus the full
 * name. Rows are inflated with data binding and get the adapter as their click listener, and the
 * holder sets their fonts once. Binding stores the position in the row's tag, and a tap reads it
 * back and hands the view and position to the ItemClickListener.
 */
package com.brirorix.whatsdelete.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.CompactChatItemBinding;
import com.brirorix.whatsdelete.listener.ItemClickListener;
import com.brirorix.whatsdelete.helper.FontManager;

import java.util.List;

public class UserNameAdapter extends RecyclerView.Adapter<UserNameAdapter.UserNameViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference; getItemCount follows its current size, so changes need the adapter to be
     * notified.
     */
    private List<String> names;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public UserNameAdapter(Activity context, ItemClickListener itemClickListener, List<String> names) {
        this.context = context;
        this.names = names;
        this.listener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.names.size();
    }

    @Override
    public UserNameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(UserNameViewHolder viewHolder, int position) {
        bindName(viewHolder, position);
    }

    public void bindName(UserNameViewHolder viewHolder, int position) {

        //set item tag
        viewHolder.itemView.setTag(position);

        // "Family" gives the badge "F"; an empty name makes charAt(0) throw
        // StringIndexOutOfBoundsException, so the list must hold only non-empty strings.
        String character = "" + names.get(position).charAt(0);
        viewHolder.binding.characterText.setText(character);

        viewHolder.binding.userNameText.setText(names.get(position));
    }

    public UserNameViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        CompactChatItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_user_recycler_view_item, parent, false);
        // getRootView returns the unattached root itself, so the click listener and the tag land
        // on the same view.
        binding.getRoot().getRootView().setOnClickListener(this);
        return new UserNameViewHolder(binding);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        listener.onItemClick(v, position);
    }


    /**
     * Inner so the constructor can reach the adapter's context when applying fonts.
     */
    public class UserNameViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        CompactChatItemBinding binding;

        public UserNameViewHolder(CompactChatItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.itemView = this.binding.getRoot();

            // set typefaces
            FontManager.applyTypeface(context, itemBinding.characterText, 1);
            FontManager.applyTypeface(context, itemBinding.userNameText, 2);
            FontManager.applyTypeface(context, itemBinding.timeText, 3);
        }
    }
}
