package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Adapter base of the app's own lists, over ViewHolderBase rows. */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<ViewHolderBase>()

open class ViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView)
