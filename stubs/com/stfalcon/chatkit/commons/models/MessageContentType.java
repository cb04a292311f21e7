// Stand-in for chatkit (not served): MessageContentType, the mark of a message with content
// besides text. Written from the callers in this project (ui/contactus/messages/Message).
package com.stfalcon.chatkit.commons.models;

public interface MessageContentType {

    /**
     * A message with a picture; a null url shows none.
     */
    interface Image extends IMessage {
        String getImageUrl();
    }
}
