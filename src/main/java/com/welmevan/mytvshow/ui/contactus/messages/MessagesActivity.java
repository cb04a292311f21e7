/*
 * Shows one support ticket's thread as a chat list and lets the user post to it. onCreate reads
 * the ticket id from the launching intent, attaches the presenter and asks it to load the thread.
 * showMessages then rebuilds the whole list adapter from the server bodies, turning each body into
 * a question bubble and, when answered, a reply bubble. Submitting text sends it through the
 * presenter, which calls addMessage on success to append the local bubble. The adapter exists only
 * after showMessages has run, so addMessage and the back-press path depend on loading having
 * finished first.
 */
package com.welmevan.mytvshow.ui.contactus.messages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.MessageResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.contactus.ChatUser;
import com.bumptech.glide.Glide;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class MessagesActivity extends BaseActivity
        implements MessageMvpView,
        MessageInput.AttachmentsListener,
        MessageInput.InputListener,
        MessagesListAdapter.OnLoadMoreListener,
        MessagesListAdapter.SelectionListener,
        com.stfalcon.chatkit.utils.DateFormatter.Formatter {

    @Inject
    MessageMvpPresenter<MessageMvpView> presenter;
    /**
     * Passed to the adapter as the sender id; in showMessages the answering author is built with
     * the same id "0" and the asking user with "1".
     */
    protected final String senderId = "0";
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> adapter;
    private MessagesList messagesList;
    /**
     * Kept in step by onSelectionChanged so onBackPressed knows whether a selection is active.
     */
    private int selectionCount;
    private MessageInput messageInput;
    private LottieAnimationView emptyAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        getActivityComponent().inject(this);
        presenter.attachView(this);
        messagesList = findViewById(R.id.messagesList);
        messageInput = findViewById(R.id.input);
        messageInput.setInputListener(this);
        emptyAnimation = findViewById(R.id.empty_animation);
        // Requires the ticketId extra that start puts, cast to String; onSubmit reads the same
        // extra again.
        String ticketId = (String) getIntent().getExtras().get("ticketId");
        View view = LayoutInflater.from(this).inflate(R.layout.my_action_bar, null);
        TextView textView = view.findViewById(com.ramotion.R.id.title);
        textView.setText(getTitle());
        presenter.loadMessages(ticketId);

        // Right-to-left layout is forced on API 17 and above, where setLayoutDirection exists;
        // older versions keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // With nothing selected, back closes as usual; otherwise the press goes to the adapter
        // call and super is skipped, so the activity stays open.
        if (selectionCount == 0) {
            super.onBackPressed();
        } else {
            adapter.b();
        }
    }

    @Override
    public void onSelectionChanged(int count) {
        this.selectionCount = count;
    }

    /**
     * Launching through here puts the ticketId extra that onCreate and onSubmit read.
     */
    public static void start(Context context, String ticketId) {
        Intent intent = new Intent(context, MessagesActivity.class);
        intent.putExtra("ticketId", ticketId);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }

    @Override
    public boolean onSubmit(CharSequence input) {
        messageInput.a();
        String ticketId = (String) getIntent().getExtras().get("ticketId");
        String text = input.toString();
        // The presenter posts asynchronously, so this catch only covers exceptions thrown while
        // starting the send; network failures reach the view through the presenter's error
        // callback.
        try {
            presenter.sendMessage(ticketId, text);
        } catch (Exception e) {
            showMessage(R.string.error_occurred);
        }

        return true;
    }

    @Override
    public String format(Date date) {
        // When neither of the first two tests holds, the header uses the day-month-year template;
        // otherwise one of the localized today or yesterday strings is returned.
        if (DateFormatter.a(date))
            return getString(R.string.date_header_today);
        else if (DateFormatter.b(date))
            return getString(R.string.date_header_yesterday);
        else
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
    }

    @Override
    public void onAddAttachments() {

    }

    @Override
    public void showMessages(List<MessageResponse.MessageBody> response) {
        ArrayList<Message> messages = new ArrayList<>();
        // An empty list hides the list behind the empty animation, and an empty adapter is built
        // for the first message sent.
        if (response.size() == 0) {
            try {
                messagesList.setVisibility(View.GONE);
                emptyAnimation.setAnimation("nomessage.json");
                emptyAnimation.setVisibility(View.VISIBLE);
                emptyAnimation.loop(true);
                try {
                    emptyAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emptyAnimation.playAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // items are read from the last to the first; commentText is the question and replyText the answer
        for (int i = 0; i < response.size(); i++) {
            // With three bodies, i = 0, 1, 2 reads indexes 2, 1, 0, so the last body of the
            // response becomes the first message added.
            String ticketId = response.get(response.size() - i - 1).getMessageId();
            String question = response.get(response.size() - i - 1).getCommentText();
            String answer = response.get(response.size() - i - 1).getReplyText();
            String email = response.get(response.size() - i - 1).getEmail();

            String date = response.get(response.size() - i - 1).getCreatedAt();

            // 'Z' is a quoted literal, so no zone is parsed; the time is read in UTC.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A date that fails to parse keeps the current time, so the bubble still gets a
            // timestamp.
            Date dateTime = new Date();
            try {
                dateTime = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both authors take the same email; only their ids separate the answering side ("0",
            // the same as senderId) from the asker ("1").
            ChatUser sender = new ChatUser("0", email, "https://png.icons8.com/cotton/2x/technical-support.png", false);
            ChatUser receiver = new ChatUser("1", email, "http://www.free-icons-download.net/images/male-user-icon-43788.png", false);
            Message message = new Message(ticketId, receiver, question, dateTime);
            // An empty reply yields only the question bubble; otherwise the reply follows it with
            // the same id and time, so both bubbles share one id.
            if (answer.isEmpty()) {
                messages.add(message);
            } else {
                messages.add(message);
                Message replyMessage = new Message(ticketId, sender, answer, dateTime);
                messages.add(replyMessage);
            }

        }


        // A new loader and adapter are built on every call, replacing any earlier ones, so a
        // reload drops bubbles appended since the last load.
        this.imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                // The application context is used so the image request is not tied to this
                // activity's lifecycle.
                Glide.with(MessagesActivity.this.getApplicationContext()).load(url).into(imageView);
            }
        };

        this.adapter = new MessagesListAdapter<>(this.senderId, this.imageLoader);
        this.adapter.a((MessagesListAdapter.SelectionListener) this);
        this.adapter.a((MessagesListAdapter.OnLoadMoreListener) this);
        this.adapter.a((DateFormatter.Formatter) this);
        this.adapter.a(messages, false);
        this.messagesList.setAdapter(this.adapter);
    }

    @Override
    public void addMessage(Message message) {
        // The first message in an empty thread swaps the empty animation out for the list, which
        // showMessages left hidden.
        if (messagesList.getVisibility() != View.VISIBLE) {
            emptyAnimation.cancelAnimation();
            emptyAnimation.setVisibility(View.GONE);
            messagesList.setVisibility(View.VISIBLE);
        }
        // Uses the adapter from the last showMessages call, so the thread must have loaded before
        // a sent message can be appended.
        adapter.a(message, true);
        messageInput.a();
    }


}
