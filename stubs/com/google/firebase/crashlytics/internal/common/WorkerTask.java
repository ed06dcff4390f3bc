// Stand-in for Firebase Crashlytics' task wrapper: runs the task on the worker's thread.
package com.google.firebase.crashlytics.internal.common;

public final class WorkerTask implements Runnable {
    private final Runnable task;

    public WorkerTask(CrashlyticsBackgroundWorker worker, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
