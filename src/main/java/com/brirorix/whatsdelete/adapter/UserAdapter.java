/*
 * Lists one row per conversation, built from a list of messages. Each row shows the first
 * character of the sender as a letter badge, the sender name, the message text (or, for group
 * messages, the NotificationParser summary) and the formatted timestamp. Rows are inflated with
 * the adapter as their click listener. Binding stores the position in the row's tag, and onClick
 * passes it with the view to the ItemClickListener.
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
import com.brirorix.whatsdelete.databinding.ChatListItemBinding;
import com.brirorix.whatsdelete.listener.ItemClickListener;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.helper.NotificationParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> implements View.OnClickListener {

    private Context context;
    private List<WhatsAppMessage> messages;
    private LayoutInflater inflater;
    /**
     * Receives each tap as the clicked view and the position read from its tag.
     */
    private ItemClickListener listener;

    public UserAdapter(Activity context, ItemClickListener itemClickListener, List<WhatsAppMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.listener = itemClickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(UserViewHolder viewHolder, int position) {
        bindUser(viewHolder, position);
    }

    public void bindUser(UserViewHolder viewHolder, int position) {

        WhatsAppMessage whatsAppMessage = messages.get(position);
        //set item tag
        viewHolder.itemView.setTag(position);

        // Takes the sender's first character, e.g. "Family" gives "F"; an empty sender makes
        // charAt(0) throw StringIndexOutOfBoundsException and a null one a NullPointerException,
        // so every message here needs a non-empty sender.
        String character = "" + whatsAppMessage.getSender().charAt(0);
        viewHolder.binding.characterText.setText(character);

        viewHolder.binding.userNameText.setText(whatsAppMessage.getSender());
        String mMessage = whatsAppMessage.getMessage();
        if (whatsAppMessage.isGroup()) {
            mMessage = NotificationParser.formatSummary(whatsAppMessage);
        }
        viewHolder.binding.lastMessageText.setText(mMessage);

        // Same format as the chat screen; a timestamp of 0 in UTC reads 01 Jan 1970 00:00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        String dateTime = sdf.format(new Date(whatsAppMessage.getTimeStamp()));
        viewHolder.binding.timeText.setText(dateTime);
    }

    public UserViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        ChatListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_chat_user_recycler_view_item, parent, false);
        binding.getRoot().getRootView().setOnClickListener(this);
        return new UserViewHolder(binding);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the last bind, so tapping the third row reports 2.
        int position = (int) v.getTag();
        listener.onItemClick(v, position);
    }


    /**
     * Inner rather than static so its constructor can use the adapter's context for fonts.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ChatListItemBinding binding;

        public UserViewHolder(ChatListItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.itemView = this.binding.getRoot();

            // set typefaces
            FontManager.applyTypeface(context, itemBinding.characterText, 1);
            FontManager.applyTypeface(context, itemBinding.userNameText, 2);
            FontManager.applyTypeface(context, itemBinding.lastMessageText, 3);
            FontManager.applyTypeface(context, itemBinding.timeText, 3);
        }

    }
}
