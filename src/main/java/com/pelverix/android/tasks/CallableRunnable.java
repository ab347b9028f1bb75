/*
 * Runs a Callable and hands its outcome to a task's completion source: the returned value through
 * setResult, or any Exception it throws through setException.
 */
package com.pelverix.android.tasks;

import java.util.concurrent.Callable;

final class CallableRunnable<TResult> implements Runnable {
    private final Task<TResult>.TaskCompletionSource completionSource;
    private final Callable<TResult> callable;

    CallableRunnable(Task<TResult>.TaskCompletionSource completionSource, Callable<TResult> callable) {
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        TResult result;
        try {
            result = this.callable.call();
        } catch (Exception e) {
            this.completionSource.setException(e);
            // Returning here means a failed call never also sets a result.
            return;
        }
        this.completionSource.setResult(result);
    }
}
