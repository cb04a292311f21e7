// Stand-in for the play-services tasks API: completion callback, written from the callers in this project.
package com.google.android.gms.tasks;

/**
 * Called on the main thread once the task is complete.
 */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
