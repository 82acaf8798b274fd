package com.priroro.contact.phonedialer.presentation.callingmodule.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.children

class ClickableMotionLayout : MotionLayout {
    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : super(context, attributeSet)

    // Touches that land on a matching child are left to the child instead of the motion layout
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        for (view in children.filter { it.isClickable }) {
            // Strict comparisons, so a touch exactly on a clickable child's edge still goes to the
            // motion layout. x and y include the child's translation.
            if (view.getX() < event.x && view.getX() + view.width > event.x &&
                view.y < event.y && view.y + view.height > event.y) {
                return false
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
