// Stand-in for Firebase Crashlytics' background worker: runs tasks in order on one thread.
package d.c.c.m.j.j;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class k {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "crash-log-worker");
        thread.setDaemon(true);
        return thread;
    });

    public void b(Runnable task) {
        executor.execute(task);
    }
}
