// Stands in for the Firebase common thread factory's task wrapper (not served here): it runs the
// task on the new thread.
package tasks;

public final class TaskWrapper implements Runnable {
    private final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
