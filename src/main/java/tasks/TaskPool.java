package tasks;

/**
 * A task pool of ThreadPools, told apart by the number it is built with.
 */
public final class TaskPool {
    public final int id;

    public TaskPool(int id) {
        this.id = id;
    }
}
