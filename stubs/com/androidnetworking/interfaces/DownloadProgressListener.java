// Stand-in for the Android networking library: download progress callback, written from the callers in this project.
package com.androidnetworking.interfaces;

/**
 * Called on the main thread as a download goes on. totalBytes is the reply's length, -1 when the
 * server sent none.
 */
public interface DownloadProgressListener {

    void onProgress(long bytesDownloaded, long totalBytes);
}
