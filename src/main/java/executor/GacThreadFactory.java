/*
 * Creates threads from the platform default factory, runs each task through WrappedRunnable mode
 * 0, which sets default priority first, and names them with a counter.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GacThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    public final String namePrefix;

    public GacThreadFactory() {
        this.namePrefix = "GAC_Executor";
    }

    @Override
    public final Thread newThread(Runnable r) {
        WrappedRunnable wrappedRunnable = new WrappedRunnable(r, 0);
        Thread thread = this.delegate.newThread(wrappedRunnable);
        // getAndIncrement returns 0 for the first thread, so names run GAC_Executor[0],
        // GAC_Executor[1] and so on.
        int n = this.threadCount.getAndIncrement();
        thread.setName(this.namePrefix + "[" + n + "]");
        return thread;
    }
}
