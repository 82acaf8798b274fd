package app.holder;

/**
 * The companion object of ServiceHolder.
 */
public final class HeightUpdateListener {
}
