/*
 * Shows a conversation's messages as chat bubbles in a RecyclerView. onCreateViewHolder inflates a
 * data-bound row, and the holder's constructor sets its fonts once. onBindViewHolder then fills
 * that row for each position: it paints deleted messages red with white text, replaces group
 * message text with NotificationParser.formatSummary and formats the timestamp. The message list
 * is held by reference, so changes to it show only after the adapter is notified.
 */
package com.brirorix.whatsdelete.adapter;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.MessageItemBinding;
import com.brirorix.whatsdelete.listener.ItemClickListener;
import com.brirorix.whatsdelete.model.WhatsAppMessage;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.helper.NotificationParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> implements View.OnClickListener {

    /**
     * Read for colours and drawables while binding, and by the inner ChatViewHolder when it sets
     * fonts.
     */
    private Context context;
    private List<WhatsAppMessage> messages;
    private LayoutInflater inflater;

    public ChatAdapter(Activity context, ItemClickListener itemClickListener, List<WhatsAppMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder viewHolder, int position) {
        bindWhatsAppMessage(viewHolder, position);
    }

    public void bindWhatsAppMessage(ChatViewHolder viewHolder, int position) {

        WhatsAppMessage whatsAppMessage = messages.get(position);
        //set item tag
        viewHolder.itemView.setTag(position);

        // Both branches set the background and both text colours because holders are recycled; a
        // row that last showed a deleted message would otherwise keep its red look for an ordinary
        // one.
        if (whatsAppMessage.isDeleted()) {
            viewHolder.binding.messageLayout.setBackground(context.getResources().getDrawable(R.drawable.red_round_background));
            viewHolder.binding.messageText.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.binding.timeText.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            viewHolder.binding.messageLayout.setBackground(context.getResources().getDrawable(R.drawable.white_round_background));
            viewHolder.binding.messageText.setTextColor(context.getResources().getColor(R.color.colorTextTitle));
            viewHolder.binding.timeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        String mMessage = whatsAppMessage.getMessage();
        // Group messages show the summary built by NotificationParser in place of the raw text.
        if (whatsAppMessage.isGroup()) {
            mMessage = NotificationParser.formatSummary(whatsAppMessage);
        }
        viewHolder.binding.messageText.setText(mMessage);

        // The timestamp is passed to Date as milliseconds since the epoch and printed in the
        // default time zone and locale; 0 in UTC gives 01 Jan 1970 00:00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
        String dateTime = sdf.format(new Date(whatsAppMessage.getTimeStamp()));
        viewHolder.binding.timeText.setText(dateTime);
    }

    public ChatViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row to the list itself.
        MessageItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.cell_chat_recycler_view_item, parent, false);
        return new ChatViewHolder(binding);
    }

    @Override
    public void onClick(View v) {
    }


    public class ChatViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        MessageItemBinding binding;

        public ChatViewHolder(MessageItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            this.itemView = this.binding.getRoot();

            // set typefaces
            FontManager.applyTypeface(context, itemBinding.messageText, 3);
            FontManager.applyTypeface(context, itemBinding.timeText, 3);
        }

    }
}
