/*
 * Maps each keypad action code to a PinTab call; code 3 deletes and code 4 calls PinTab.h.
 */
package app.ui3

import android.view.View
import com.simplemobiletools.commons.views.MyTextView
import com.simplemobiletools.commons.views.PinTab

class PinKeyListener(val pinTab: PinTab, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> pinTab.j("0")
            // Codes skip digit order: 1 and 2 send "8" and "9", 5 to 10 send "1" to "6", other
            // codes send "7".
            1 -> pinTab.j("8")
            2 -> pinTab.j("9")
            3 -> {
                if (pinTab.f.isNotEmpty()) {
                    pinTab.f = pinTab.f.substring(0, pinTab.f.length - 1)
                    (pinTab.g.l as MyTextView).text = "*".repeat(pinTab.f.length)
                }
                // Runs even when pinTab.f was already empty.
                app.helpers.CallHelper.onKeyPressed(pinTab)
            }
            4 -> PinTab.h(pinTab)
            5 -> pinTab.j("1")
            6 -> pinTab.j("2")
            7 -> pinTab.j("3")
            8 -> pinTab.j("4")
            9 -> pinTab.j("5")
            10 -> pinTab.j("6")
            else -> pinTab.j("7")
        }
    }
}
