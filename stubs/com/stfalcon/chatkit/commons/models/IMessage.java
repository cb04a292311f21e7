// Stand-in for chatkit (not served): IMessage, one chat message. Written from the callers in this
// project (ui/contactus).
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

public interface IMessage {
    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
