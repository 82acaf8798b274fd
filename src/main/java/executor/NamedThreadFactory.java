/*
 * Builds named threads in one of four modes chosen by the constructor. The delegate and name
 * fields change type by mode: a ThreadFactory, counter or name string, so newThread casts them
 * according to the mode.
 */
package executor;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import tasks.TaskWrapper;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    public final Object delegate;
    public final Serializable name;

    public NamedThreadFactory(String name, int mode) {
        this.mode = mode;
        switch (mode) {
            case 3: {
                this.name = name;
                // Mode 3 counts from 1, so the first thread is named AdWorker(name) #1.
                this.delegate = new AtomicInteger(1);
                return;
            }
            default: {
                this.delegate = Executors.defaultThreadFactory();
                this.name = name;
                return;
            }
        }
    }

    public NamedThreadFactory(String name, AtomicLong atomicLong) {
        this.mode = 2;
        this.name = name;
        // The caller supplies the AtomicLong, so factories sharing one draw numbers from a single
        // sequence.
        this.delegate = atomicLong;
    }

    public NamedThreadFactory() {
        this.mode = 1;
        this.delegate = Executors.defaultThreadFactory();
        // In mode 1 the name field holds the counter, so the first thread is PlayBillingLibrary-1.
        this.name = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (this.mode) {
            case 2: {
                // Mode 2 uses a fresh default factory because delegate holds the counter here, and
                // wraps the task in TaskWrapper.
                Thread thread = Executors.defaultThreadFactory().newThread(new TaskWrapper(r));
                thread.setName((String)this.name + ((AtomicLong)this.delegate).getAndIncrement());
                return thread;
            }
            case 1: {
                Thread thread = ((ThreadFactory)this.delegate).newThread(r);
                thread.setName("PlayBillingLibrary-" + ((AtomicInteger)this.name).getAndIncrement());
                return thread;
            }
            // Handles mode 3 and any other unlisted mode, creating a plain Thread directly rather
            // than through a factory.
            default: {
                int n = ((AtomicInteger)this.delegate).getAndIncrement();
                String string = "AdWorker(" + (String)this.name + ") #" + n;
                return new Thread(r, string);
            }
            case 0: {
                WrappedRunnable wrappedRunnable = new WrappedRunnable(r, 0);
                Thread thread = ((ThreadFactory)this.delegate).newThread(wrappedRunnable);
                // Mode 0 gives every thread the same name, with no counter.
                thread.setName((String)this.name);
                return thread;
            }
        }
    }
}
