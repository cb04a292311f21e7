// Stand-in for chatkit (not served): ImageLoader, through which the chat lists load avatars and
// pictures. Written from the callers in this project (ui/contactus).
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
