// Stand-in for chatkit (not served): IDialog, one row of a dialogs list. The one-letter members
// are named as the callers name them. Written from the callers in this project (ui/contactus).
package com.stfalcon.chatkit.commons.models;

import java.util.List;

public interface IDialog {
    String getId();

    /**
     * The dialog's name.
     */
    String b();

    /**
     * The number of unread messages.
     */
    int e();

    /**
     * The last message, or null.
     */
    IMessage f();

    /**
     * The users in the dialog.
     */
    List<? extends IUser> g();
}
