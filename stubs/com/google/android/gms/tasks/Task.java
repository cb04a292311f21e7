// Stand-in for the play-services tasks API: a task that is already complete (short names as the code calls them), written from the callers in this project.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * The stand-ins finish their work at once, so a Task is always complete; listeners added with a
 * (addOnCompleteListener) are called on the main thread.
 */
public class Task<TResult> {

    private final TResult result;
    private final boolean successful;

    public Task(TResult result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public Task<TResult> a(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public TResult getResult() {
        return result;
    }
}
