/*
 * The two schedulers, UI and I/O, that callers obtain through this interface.
 */
package com.welmevan.mytvshow.utils.rx;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler uiScheduler();

    Scheduler ioScheduler();
}
