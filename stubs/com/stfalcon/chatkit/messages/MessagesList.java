// Stand-in for chatkit (not served): MessagesList, the list of a MessagesListAdapter, drawn bottom
// up so the newest message is at the bottom. Scrolling up near the oldest message asks the
// adapter's OnLoadMoreListener for the next page. Written from the callers in this project
// (ui/contactus/messages/MessagesActivity).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    private static final int LOAD_MORE_THRESHOLD = 5;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setLayoutManager(layoutManager);
        clearOnScrollListeners();
        addOnScrollListener(new OnScrollListener() {
            private int page;
            private int askedAt = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int total = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // Asked once for each size the list has had.
                if (total != askedAt && lastVisible + LOAD_MORE_THRESHOLD >= total) {
                    askedAt = total;
                    page++;
                    adapter.loadMore(page, adapter.getMessagesCount());
                }
            }
        });
        super.setAdapter(adapter);
    }
}
