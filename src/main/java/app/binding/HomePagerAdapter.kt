package app.binding

import androidx.fragment.app.Fragment
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Home's pages: the fragments submitted to differ, in order. */
class HomePagerAdapter(activity: Activity) : FragmentStateAdapter(activity as FragmentActivity) {
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Fragment>() {
        override fun areItemsTheSame(oldItem: Fragment, newItem: Fragment) = oldItem === newItem
        override fun areContentsTheSame(oldItem: Fragment, newItem: Fragment) = oldItem === newItem
    })

    override fun getItemCount() = differ.currentList.size

    override fun createFragment(position: Int) = differ.currentList[position]
}
