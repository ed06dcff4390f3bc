// Stand-in for Firebase Crashlytics' task wrapper: runs the task on the worker's thread.
package d.c.c.m.j.j;

public final class l implements Runnable {
    private final Runnable task;

    public l(k worker, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
