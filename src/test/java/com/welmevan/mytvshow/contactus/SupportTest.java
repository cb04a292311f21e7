package com.welmevan.mytvshow.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmevan.mytvshow.login.LoginScreens;
import com.welmevan.mytvshow.ui.contactus.DialogsActivity;
import com.welmevan.mytvshow.ui.contactus.contact.ContactUsActivity;
import com.welmevan.mytvshow.ui.contactus.messages.MessagesActivity;

import org.junit.Test;

import java.util.Arrays;

public class SupportTest extends LoginScreens {

    /** Logs in, opens the tickets from the drawer and the new-ticket form from its button. */
    private void openNewTicket() {
        logIn();
        openDrawerEntry("پیام‌ها");
        host.waitFor(DialogsActivity.class, WAIT);
        // Waiting for the list's empty-state text ties the test to a user with no tickets yet, and
        // lets the list settle before the button is tapped.
        host.waitUntil(() -> host.find("هنوز پیامی نفرستاده‌اید") != null, WAIT);
        host.click("fab");
        host.waitFor(ContactUsActivity.class, WAIT);
        // The form counts as ready only once the send button has a click listener, because a tap
        // before that could do nothing.
        host.waitUntil(() -> host.find("send_button").hasOnClickListeners(), WAIT);
    }

    @Test
    public void newTicketIsListedAndOpensWithItsMessageAndTheReplyIsAdded() {
        openNewTicket();
        host.type("name_field", "مریم");
        host.type("email_field", "maryam@example.com");
        host.type("subject_field", "مشکل ورود");
        host.type("message_field", "کد فعال‌سازی دیر می‌رسد");
        host.click("send_button");

        // After a send is accepted, the app is expected to return to the ticket list, where the
        // ticket shows under its subject.
        host.waitFor(DialogsActivity.class, WAIT);
        host.waitUntil(() -> host.find("مشکل ورود") != null, WAIT);
        host.click("مشکل ورود");
        host.waitFor(MessagesActivity.class, WAIT);
        host.waitUntil(() -> host.find("کد فعال‌سازی دیر می‌رسد") != null, WAIT);

        host.type("messageInput", "هنوز هم دیر می‌رسد");
        host.click("messageSendButton");
        host.waitUntil(() -> host.find("هنوز هم دیر می‌رسد") != null, WAIT);
        assertEquals(Arrays.asList("کد فعال‌سازی دیر می‌رسد", "هنوز هم دیر می‌رسد"), backend.messagesFrom(PHONE));
    }

    @Test
    public void ticketWithoutAMessageIsRefusedAndTheFormStays() {
        openNewTicket();
        host.type("subject_field", "بدون متن");
        host.click("send_button");
        // A refused send changes nothing to wait for, so the app is run for a fixed second to give
        // any request time to go out.
        host.run(1000);

        assertTrue(host.top() instanceof ContactUsActivity);
        assertTrue(backend.messagesFrom(PHONE).isEmpty());
        // The enabled button shows the form is left usable rather than held in a sending state.
        assertTrue(host.find("send_button").isEnabled());
    }
}
