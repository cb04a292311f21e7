// Stand-in for the Android networking library: image request callback (short names as the code calls them), written from the callers in this project.
package com.androidnetworking.interfaces;

import android.graphics.Bitmap;

import com.androidnetworking.error.ANError;

/**
 * Called on the main thread: a(Bitmap) with the decoded image, a(ANError) when the request or the
 * decoding failed.
 */
public interface BitmapRequestListener {

    void a(Bitmap response);

    void a(ANError anError);
}
