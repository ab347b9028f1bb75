/*
 * Makes cached thread pools, which start threads on demand and reuse idle ones.
 */
package com.pelverix.android.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskExecutors {
    private TaskExecutors() {
    }

    static ExecutorService newBackgroundExecutor() {
        return Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable);
            // Daemon threads never keep the JVM running.
            thread.setDaemon(true);
            return thread;
        });
    }
}
