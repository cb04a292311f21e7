// Stand-in for the Android networking library: download result callback, written from the callers in this project.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Called on the main thread when a download has been written to its file, or has failed.
 */
public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError error);
}
