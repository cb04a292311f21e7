/*
 * Carries a received message string as an event, with the text fixed at construction.
 */
package com.welmevan.mytvshow.utils.rxbus.event;

public class SmsRecievedEvent {
    private String message;

    public SmsRecievedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
