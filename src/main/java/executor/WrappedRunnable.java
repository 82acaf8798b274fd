/*
 * Runs a wrapped task with behaviour picked by mode: 0 sets default thread priority first, 1
 * catches and logs any Exception, 2 runs it unchanged and reports the task's own toString, and any
 * other mode sets background priority 10 first.
 */
package executor;

import app.contacts.util.TransportLog;

public final class WrappedRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public WrappedRunnable(Runnable r, int mode) {
        this.mode = mode;
        this.task = r;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // setThreadPriority applies to the thread calling run, so the priority is set on
                // the worker before the task starts.
                android.os.Process.setThreadPriority(0);
                task.run();
                break;
            }
            case 1: {
                try {
                    task.run();
                    break;
                }
                catch (Exception exception) {
                    // Only Exception is caught; an Error still propagates out of run.
                    TransportLog.logError("Executor", "Background execution failure.", exception);
                    break;
                }
            }
            case 2: {
                task.run();
                break;
            }
            default: {
                android.os.Process.setThreadPriority(10);
                task.run();
            }
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 2: {
                return this.task.toString();
            }
        }
        return super.toString();
    }
}
