// Stand-in for chatkit (not served): IUser, the author of a chat message. Written from the callers
// in this project (ui/contactus).
package com.stfalcon.chatkit.commons.models;

public interface IUser {
    String getId();

    String getName();

    /**
     * Url of the avatar, loaded through the list's ImageLoader.
     */
    String getAvatar();
}
