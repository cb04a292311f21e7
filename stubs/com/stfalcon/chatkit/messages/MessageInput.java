// Stand-in for chatkit (not served): MessageInput, a text field with a send button. Send hands
// the typed text to the InputListener and clears the field when the listener accepts it. The
// one-letter member is named as the callers name it. Written from the callers in this project
// (ui/contactus/messages/MessagesActivity).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stfalcon.chatkit.R;

public class MessageInput extends LinearLayout {

    public interface InputListener {
        /**
         * input is the typed text. Returns true when it was taken, which clears the field.
         */
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    private final EditText messageInput;
    private final Button sendButton;
    private InputListener inputListener;

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        messageInput = new EditText(context);
        messageInput.setId(R.id.messageInput);
        messageInput.setMaxLines(4);
        addView(messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        sendButton = new Button(context);
        sendButton.setId(R.id.messageSendButton);
        sendButton.setText("ارسال");
        sendButton.setOnClickListener(v -> submit());
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Clears the field.
     */
    public void a() {
        messageInput.setText("");
    }

    private void submit() {
        // A copy is handed over, so clearing the field cannot change what the listener reads.
        String text = messageInput.getText().toString();
        if (text.trim().isEmpty() || inputListener == null) {
            return;
        }
        if (inputListener.onSubmit(text)) {
            a();
        }
    }
}
