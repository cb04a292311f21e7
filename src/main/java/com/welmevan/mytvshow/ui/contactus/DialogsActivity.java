/*
 * Shows the user's support tickets as a chatkit dialogs list, or an empty-state animation when
 * there are none. onCreate injects the presenter and attaches this activity, and DialogsPresenter
 * starts loadDialogs on attach; the presenter later hands the ticket bodies to showDialogs.
 * showDialogs turns each ticket into a Dialog whose last message carries the parsed creation time,
 * builds a fresh adapter and registers this activity as click listener, long-click listener and
 * date formatter. The floating button opens ContactUsActivity for a result, and a RESULT_OK reply
 * reloads the list.
 */
package com.welmevan.mytvshow.ui.contactus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.data.network.model.response.DialogResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsActivity;
import com.welmevan.mytvshow.ui.contactus.messages.Message;
import com.welmevan.mytvshow.ui.contactus.messages.MessagesActivity;
import com.bumptech.glide.Glide;
import com.ramotion.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DialogsActivity extends BaseActivity implements DialogsMvpView,
        DialogsListAdapter.OnDialogClickListener, DialogsListAdapter.OnDialogLongClickListener,
        DateFormatter.Formatter {

    /**
     * Assigned by DialogsActivity_MembersInjector during inject(this) and null before that call.
     */
    DialogsMvpPresenter<DialogsMvpView> presenter;

    /**
     * Replaced by a new instance on every non-empty showDialogs call rather than updated in place.
     */
    protected DialogsListAdapter<Dialog> adapter;
    protected ImageLoader imageLoader;
    private LottieAnimationView emptyAnimation;
    private FloatingActionButton fab;
    private DialogsList dialogsList;
    private TextView title;

    /**
     * Left empty; all view lookups happen in onCreate instead.
     */
    @Override
    protected void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_chat);

        // Must come before attachView, because the presenter field is only filled by this
        // injection.
        getActivityComponent().inject(this);

        // Attaching triggers loadDialogs, whose result arrives through the presenter's UI
        // scheduler; showDialogs relies on dialogsList, title and emptyAnimation, which are
        // assigned below.
        presenter.attachView(this);

        dialogsList = findViewById(R.id.dialogsList);
        title = findViewById(R.id.title);


        View view = LayoutInflater.from(this).inflate(R.layout.dialogs_header, null);

        TextView headerTitle = view.findViewById(R.id.title);
        headerTitle.setText(getTitle());

        emptyAnimation = findViewById(R.id.emptyAnimation);

        fab = findViewById(R.id.fab);
        // Request code 20433 ties this launch to the matching check in onActivityResult.
        fab.setOnClickListener(v -> startActivityForResult(new Intent(this, ContactUsActivity.class)
                , 20433));

        // setLayoutDirection exists only from API 17, so older devices keep the default direction
        // while newer ones render the whole window right-to-left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    // Callbacks of the dialogs list adapter
    @Override
    public void a(IDialog dialog) {
        // The cast holds because showDialogs fills the adapter with Dialog objects only.
        openMessages((Dialog) dialog);
    }

    @Override
    public void b(IDialog dialog) {
        // Routes to onDialogSelected, which does nothing in this class.
        onDialogSelected((Dialog) dialog);
    }

    public void onDialogSelected(Dialog dialog) {

    }

    public void openMessages(Dialog dialog) {
        // The id passed on is the ticket id that showDialogs stored as the Dialog id.
        MessagesActivity.start(this, dialog.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the ContactUsActivity launch reloads; a cancelled result or
        // any other request code leaves the list unchanged.
        if (requestCode == 20433) {
            if (resultCode == RESULT_OK) {
               presenter.loadDialogs();
            }
        }
    }

    @Override
    public String format(Date date) {
        // Tests DialogsMessages' DateFormatter helpers a, b and c in that order and uses the first
        // that holds: time only, the date_header_yesterday string, day and month, or, when none
        // holds, day, month and year.
        if (DateFormatter.a(date)) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        } else if (DateFormatter.b(date)) {
            return getString(R.string.date_header_yesterday);
        } else if (DateFormatter.c(date)) {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }
    }

    @Override
    public void showDialogs(List<DialogResponse.TicketsBody> lists) {

        ArrayList<Dialog> chats = new ArrayList<>();
        // For zero tickets the list is hidden and the title plus a looping animation from the
        // nomessage.json asset are shown; the adapter from an earlier load is not touched.
        if (lists.size() == 0) {
            dialogsList.setVisibility(View.GONE);
            emptyAnimation.setAnimation("nomessage.json");
            title.setVisibility(View.VISIBLE);
            emptyAnimation.setVisibility(View.VISIBLE);
            emptyAnimation.loop(true);
            emptyAnimation.playAnimation();
        } else {
            // A list that was empty before (e.g. before the first ticket) is shown again.
            dialogsList.setVisibility(View.VISIBLE);
            title.setVisibility(View.GONE);
            emptyAnimation.setVisibility(View.GONE);
            for (int i = 0; i < lists.size(); i++) {

                String id = lists.get(i).getTicketId();

                // This local title shadows the TextView field, so inside the loop it means the
                // ticket subject.
                String title = lists.get(i).getSubject();
                String dialogName = title;

                if("etc".equals(lists.get(i).getCategory()))
                    dialogName = lists.get(i).getSubject();

                String date = lists.get(i).getCreatedAt();
                // The status string becomes the unread count, e.g. "2" gives 2; a non-numeric
                // status throws NumberFormatException and stops the whole list from being built.
                int unreadCount = Integer.parseInt(lists.get(i).getStatus());
                // Every dialog and its user share this one fixed avatar URL.
                String dialogPic = "https://png.icons8.com/cotton/2x/technical-support.png";

                Date lastMessageCreatedAt = null;
                try {
                    SimpleDateFormat simpleDateFormat;

                    // A new formatter per ticket; the quoted T and Z are literals, not a zone, so
                    // setting UTC is what makes the parsed instant correct.
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // If parse throws ParseException, the stack trace is printed and the message
                    // time stays at this current time instead of null.
                    lastMessageCreatedAt = new Date();
                    lastMessageCreatedAt = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The Dialog's users list stays empty; the ChatUser built next is attached only to
                // the last message.
                ArrayList<ChatUser> users = new ArrayList<>();

                ChatUser user = new ChatUser(id, title, dialogPic, false);

                // The last message reuses the ticket id as its own id and always shows the same
                // fixed label as its text.
                Dialog chat = new Dialog(
                        id,
                        dialogName,
                        dialogPic,
                        users,
                        new Message(id,
                                user,
                                "پشتیبانی",
                                lastMessageCreatedAt),
                        unreadCount);

                chats.add(chat);
            }

            // Glide.with(this activity) ties image loading to the activity's lifecycle.
            imageLoader = new ImageLoader() {
                @Override
                public void loadImage(ImageView imageView, String url) {
                    Glide.with(DialogsActivity.this).load(url).into(imageView);
                }
            };

            // A fresh adapter with chatkit's stock item_dialog layout, so a reload after a new
            // ticket replaces the items rather than appending them.
            adapter = new DialogsListAdapter<>(com.stfalcon.chatkit.R.layout.item_dialog, imageLoader);
            adapter.a(chats);
            adapter.setOnDialogClickListener(this);
            adapter.setOnDialogLongClickListener(this);
            // Makes the list render dates through this activity's format method.
            adapter.setDatesFormatter(this);
            dialogsList.setAdapter(adapter, false);

        }

    }

}
