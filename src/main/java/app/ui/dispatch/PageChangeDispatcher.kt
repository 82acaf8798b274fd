/*
 * Implements the pager callbacks for three behaviours chosen by kind. The no-argument constructor
 * builds kind 1 with an empty list, which callers fill before dispatch. Each listed callback
 * receives every event in insertion order. Kind 0 ignores scroll offsets, and every kind other
 * than 0 and 1 ignores all events here.
 */
package app.ui.dispatch

import pager.ColorPickerAdapter
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * Kind 1 fans out to a callback list and kind 0 refreshes a LifecycleEnforcer. The pick-contact
 * kind (2) moved to PickPageChangeCallback, Home's page chrome (any other kind) to HomePageChangeCallback.
 */
class PageChangeDispatcher : ColorPickerAdapter {

    val kind: Int
    val callbacks: Any?

    constructor() : super() {
        this.kind = 1
        callbacks = ArrayList<ColorPickerAdapter>(3)
    }

    constructor(kind: Int, callbacks: Any?) : super() {
        this.kind = kind
        this.callbacks = callbacks
    }

    private fun noOp(state: Int) {}

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
        // Kind 0 has no use for per-frame offsets, so only kind 1 goes on.
        if (kind != 1) return
        try {
            for (cb in callbacks as ArrayList<ColorPickerAdapter>) {
                cb.onPageScrolled(position, offset, offsetPixels)
            }
        } catch (e: ConcurrentModificationException) {
            // A list changed during iteration surfaces as IllegalStateException, with the original
            // exception kept as its cause.
            throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
        }
    }

    override fun onPageSelected(i: Int) {
        when (kind) {
            // Selection and scroll-state changes both pass false, and this class uses no other
            // argument to update.
            0 -> (callbacks as LifecycleEnforcer).update(false)
            1 -> try {
                for (cb in callbacks as ArrayList<ColorPickerAdapter>) {
                    cb.onPageSelected(i)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }

    override fun onPageScrollStateChanged(i: Int) {
        when (kind) {
            0 -> (callbacks as LifecycleEnforcer).update(false)
            1 -> try {
                for (cb in callbacks as ArrayList<ColorPickerAdapter>) {
                    cb.onPageScrollStateChanged(i)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
        }
    }
}
