// Stand-in for the Android networking library: an ImageView that loads its picture from a URL, written from the callers in this project.
package com.androidnetworking.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.androidnetworking.internal.InternalNetworking;

/**
 * setImageUrl fetches the image on a worker thread and shows it on the main thread. While it
 * loads, and when it fails or the URL is empty, the default image (if one was set) is shown.
 */
public class ANImageView extends ImageView {

    private String url;
    private int defaultImageResId;

    public ANImageView(Context context) {
        super(context);
    }

    public ANImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ANImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageResId(int defaultImageResId) {
        this.defaultImageResId = defaultImageResId;
        if (getDrawable() == null) {
            setImageResource(defaultImageResId);
        }
    }

    public void setImageUrl(String url) {
        this.url = url;
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageDrawable(null);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        final String requested = url;
        InternalNetworking.runInBackground(() -> {
            Bitmap bitmap = null;
            try {
                byte[] bytes = InternalNetworking.fetchBytes(requested);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception ignored) {
                // the default image stays
            }
            final Bitmap loaded = bitmap;
            InternalNetworking.runOnMain(() -> {
                if (!requested.equals(this.url)) {
                    return;
                }
                if (loaded != null) {
                    setImageBitmap(loaded);
                } else if (defaultImageResId != 0) {
                    setImageResource(defaultImageResId);
                }
            });
        });
    }
}
