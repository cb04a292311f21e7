// Stand-in for chatkit (not served): DialogsListAdapter, the rows of a DialogsList, each inflated
// from the given layout: name, last message, its date, its author's avatar and an unread count.
// The one-letter members are named as the callers name them. Written from the callers in this
// project (ui/contactus/DialogsActivity).
package com.stfalcon.chatkit.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        /**
         * A row was tapped.
         */
        void a(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        /**
         * A row was long-pressed.
         */
        void b(DIALOG dialog);
    }

    private final int itemLayoutId;
    private final ImageLoader imageLoader;
    private final List<DIALOG> items = new ArrayList<>();
    private OnDialogClickListener<DIALOG> clickListener;
    private OnDialogLongClickListener<DIALOG> longClickListener;
    private DateFormatter.Formatter datesFormatter;

    /**
     * itemLayoutId must hold the ids dialogName, dialogLastMessage, dialogDate, dialogAvatar
     * and dialogUnreadBubble; any of them may be left out.
     */
    public DialogsListAdapter(int itemLayoutId, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces the rows with items.
     */
    public void a(List<DIALOG> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> listener) {
        this.clickListener = listener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> listener) {
        this.longClickListener = listener;
    }

    /**
     * Texts for the last messages' dates; without one, the time of day is shown.
     */
    public void setDatesFormatter(DateFormatter.Formatter formatter) {
        this.datesFormatter = formatter;
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        final DIALOG dialog = items.get(position);
        IMessage last = dialog.f();

        setText(holder.name, dialog.b());
        setText(holder.lastMessage, last == null ? null : last.getText());
        if (holder.date != null) {
            String date = "";
            if (last != null && last.getCreatedAt() != null) {
                date = datesFormatter != null ? datesFormatter.format(last.getCreatedAt())
                        : DateFormatter.format(last.getCreatedAt(), DateFormatter.Template.TIME);
            }
            holder.date.setText(date);
        }
        // The avatar here comes from the last message's author, unlike chatkit's adapter, which
        // loads the dialog's own photo into this view.
        if (holder.avatar != null && imageLoader != null && last != null && last.getUser() != null) {
            imageLoader.loadImage(holder.avatar, last.getUser().getAvatar());
        }
        if (holder.unread != null) {
            int unread = dialog.e();
            holder.unread.setText(String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.a(dialog);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.b(dialog);
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static class DialogViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView lastMessage;
        final TextView date;
        final ImageView avatar;
        final TextView unread;

        DialogViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.dialogName);
            lastMessage = itemView.findViewById(R.id.dialogLastMessage);
            date = itemView.findViewById(R.id.dialogDate);
            avatar = itemView.findViewById(R.id.dialogAvatar);
            unread = itemView.findViewById(R.id.dialogUnreadBubble);
        }
    }
}
