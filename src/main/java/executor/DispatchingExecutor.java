/*
 * Executor whose dispatch target depends on a kind fixed at construction: kinds 0 and 4 post to a
 * LooperHandler, 1 posts to a HandlerHolder's handler, 2 hands the task to another Executor, and 3
 * schedules it on a CacheService's scheduler. The Looper constructor uses kind 0 and the
 * no-argument one kind 4 on the main looper.
 */
package executor;

import android.os.Looper;

import app.analytics.cache.CacheService;

import handlers.LooperHandler;

import scheduling.HandlerHolder;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public DispatchingExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((LooperHandler) target).post(runnable);
                return;
            case 1:
                ((HandlerHolder) target).handler.post(runnable);
                return;
            case 2:
                // Mode 1 catches any Exception the task throws and logs it instead of letting it
                // leave run.
                WrappedRunnable wrappedRunnable = new WrappedRunnable(runnable, 1);
                Executor executor = ((Executor) target);
                executor.execute(wrappedRunnable);
                return;
            case 3:
                ((CacheService) target).getScheduler().schedule(runnable);
                return;
            default:
                ((LooperHandler) target).post(runnable);
                return;
        }
    }

    public DispatchingExecutor(Looper looper) {
        this.kind = 0;
        this.target = new LooperHandler(looper, 2);
    }

    public DispatchingExecutor() {
        this.kind = 4;
        LooperHandler handler = new LooperHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.target = handler;
    }
}
