// Stand-in for chatkit (not served): MessagesListAdapter, the rows of a MessagesList: messages
// newest first (the list draws them bottom up) with a date header above each day. Messages whose
// author id is senderId sit at the end side on a tinted bubble, others at the start side with the
// author's avatar. The one-letter members are named as the callers name them. Written from the
// callers in this project (ui/contactus/messages/MessagesActivity).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnLoadMoreListener {
        /**
         * The list has been scrolled near its oldest message.
         */
        void onLoadMore(int page, int totalItemsCount);
    }

    private static final int TYPE_DATE = 0;
    private static final int TYPE_INCOMING = 1;
    private static final int TYPE_OUTGOING = 2;

    private final String senderId;
    private final ImageLoader imageLoader;
    /**
     * Newest first.
     */
    private final List<MESSAGE> messages = new ArrayList<>();
    /**
     * messages with a Date header after the oldest message of each day.
     */
    private final List<Object> rows = new ArrayList<>();
    private final Set<MESSAGE> selected = new HashSet<>();
    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /**
     * Turns on selection: a long press selects a message, and while any is selected a tap
     * selects or unselects.
     */
    public void a(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void a(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Texts of the date headers; without one the full date is shown.
     */
    public void a(DateFormatter.Formatter formatter) {
        this.dateHeadersFormatter = formatter;
        rebuildRows();
    }

    /**
     * Adds older messages after the ones there, newest first, or oldest first when reverse.
     */
    public void a(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        this.messages.addAll(older);
        rebuildRows();
    }

    /**
     * Adds a new message at the newest end, scrolling to it when scroll is true.
     */
    public void a(MESSAGE message, boolean scroll) {
        // Each add rebuilds every row and calls notifyDataSetChanged in this stub, unlike chatkit,
        // whose addToStart inserts only the new message and its date header and reports them with
        // notifyItemRangeInserted.
        messages.add(0, message);
        rebuildRows();
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Unselects every message.
     */
    public void b() {
        selected.clear();
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(0);
        }
    }

    int getMessagesCount() {
        return messages.size();
    }

    void loadMore(int page, int total) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, total);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    private void rebuildRows() {
        rows.clear();
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            rows.add(message);
            Date day = message.getCreatedAt();
            Date olderDay = i + 1 < messages.size() ? messages.get(i + 1).getCreatedAt() : null;
            if (day != null && (olderDay == null || !sameDay(day, olderDay))) {
                rows.add(day);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean sameDay(Date first, Date second) {
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (row instanceof Date) {
            return TYPE_DATE;
        }
        IMessage message = (IMessage) row;
        boolean mine = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
        return mine ? TYPE_OUTGOING : TYPE_INCOMING;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_DATE) {
            TextView header = new TextView(context);
            header.setGravity(Gravity.CENTER);
            header.setTextColor(Color.parseColor("#9E9E9E"));
            header.setPadding(0, dp(context, 8), 0, dp(context, 8));
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return new MessageViewHolder(context, viewType == TYPE_OUTGOING);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Date) {
            Date date = (Date) row;
            ((TextView) holder.itemView).setText(dateHeadersFormatter != null ? dateHeadersFormatter.format(date)
                    : DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR));
            return;
        }
        final MESSAGE message = (MESSAGE) row;
        MessageViewHolder view = (MessageViewHolder) holder;
        view.text.setText(message.getText());
        view.time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));

        String imageUrl = message instanceof MessageContentType.Image ? ((MessageContentType.Image) message).getImageUrl() : null;
        view.image.setVisibility(imageUrl != null ? View.VISIBLE : View.GONE);
        if (imageUrl != null && imageLoader != null) {
            imageLoader.loadImage(view.image, imageUrl);
        }
        if (view.avatar != null && imageLoader != null && message.getUser() != null) {
            imageLoader.loadImage(view.avatar, message.getUser().getAvatar());
        }

        view.itemView.setBackgroundColor(selected.contains(message) ? Color.parseColor("#3342A5F5") : Color.TRANSPARENT);
        view.itemView.setOnLongClickListener(v -> {
            if (selectionListener == null) {
                return false;
            }
            toggle(message);
            return true;
        });
        view.itemView.setOnClickListener(v -> {
            if (selectionListener != null && !selected.isEmpty()) {
                toggle(message);
            }
        });
    }

    private void toggle(MESSAGE message) {
        if (!selected.remove(message)) {
            selected.add(message);
        }
        notifyDataSetChanged();
        selectionListener.onSelectionChanged(selected.size());
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView text;
        final ImageView image;
        final TextView time;

        MessageViewHolder(Context context, boolean outgoing) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(outgoing ? Gravity.END : Gravity.START);
            int padding = dp(context, 8);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (outgoing) {
                avatar = null;
            } else {
                avatar = new ImageView(context);
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36));
                avatarParams.setMarginEnd(padding);
                row.addView(avatar, avatarParams);
            }

            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding(padding * 2, padding, padding * 2, padding);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(context, 12));
            shape.setColor(Color.parseColor(outgoing ? "#C5CAE9" : "#EEEEEE"));
            bubble.setBackground(shape);
            row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxHeight(dp(context, 200));
            bubble.addView(image);

            text = new TextView(context);
            text.setTextColor(Color.parseColor("#212121"));
            text.setMaxWidth(dp(context, 260));
            bubble.addView(text);

            time = new TextView(context);
            time.setTextColor(Color.parseColor("#757575"));
            time.setTextSize(11);
            bubble.addView(time);
        }
    }
}
