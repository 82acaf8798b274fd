package com.priroro.contact.phonedialer.presentation.callingmodule.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** Holder behind the answer and hang-up buttons of the call screen. */
class RippleBackground(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet)
