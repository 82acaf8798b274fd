package app.ui.binding

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Binding of item_main_call_log: a day's date header and its list of calls. */
class ItemMainCallLogBinding {
    lateinit var rvCallLog: RecyclerView
    lateinit var date: TextView
}
