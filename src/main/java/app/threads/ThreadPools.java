/*
 * Two shared task pools, created once at class load with arguments 4 and 5.
 */
package app.threads;

import tasks.TaskPool;

public abstract class ThreadPools {
    public static final TaskPool shortTaskPool;
    public static final TaskPool longTaskPool;

    static{
        shortTaskPool=new TaskPool(4);
        longTaskPool=new TaskPool(5);
    }

}
