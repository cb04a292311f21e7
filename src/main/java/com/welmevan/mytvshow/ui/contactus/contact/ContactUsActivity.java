/*
 * Shows a contact form whose send button gets its click handler only once the presenter supplies
 * the stored user. A tap builds a message request from the four text fields plus that user's token
 * and phone number, and hands it to the presenter. The presenter then calls back to close with an
 * OK result or to re-enable the button.
 */
package com.welmevan.mytvshow.ui.contactus.contact;

import android.os.Bundle;
import android.widget.EditText;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.request.MessageRequest;
import com.welmevan.mytvshow.ui.base.BaseActivity;

import javax.inject.Inject;

public class ContactUsActivity extends BaseActivity implements ContactUsMvpView {
    @Inject
    ContactUsMvpPresenter<ContactUsMvpView> presenter;

    EditText emailField;
    EditText messageField;
    EditText nameField;
    EditText subjectField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        // Injection must come before attachView, since presenter is null until the component fills
        // it; attachView may call setupSendButton, which looks up the send button, so the layout
        // is set first.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        emailField = findViewById(R.id.email_field);
        messageField = findViewById(R.id.message_field);
        nameField = findViewById(R.id.name_field);
        subjectField = findViewById(R.id.subject_field);
        findViewById(R.id.layout_toolbar_close).setOnClickListener(v -> finish());
    }

    @Override
    public void closeWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setupSendButton(User user) {
        findViewById(R.id.send_button).setOnClickListener(v -> {
            // Disabled on the tap so repeated taps don't send duplicate requests, until a send fails.
            findViewById(R.id.send_button).setEnabled(false);
            // The text fields are read when the button is tapped, not when the listener is set, so
            // they can be assigned in onCreate after attachView has already run.
            MessageRequest messageRequest = new MessageRequest(messageField.getText().toString(), nameField.getText().toString(), subjectField.getText().toString(), emailField.getText().toString(), user.getToken(), user.getPhoneNumber());
            presenter.sendMessage(messageRequest);
        });
    }

    @Override
    public void enableSendButton() {
        findViewById(R.id.send_button).setEnabled(true);
    }

    @Override
    protected void initViews() {
    }
}
