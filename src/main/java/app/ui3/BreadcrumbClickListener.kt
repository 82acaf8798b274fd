/*
 * Handles a click on the breadcrumb at index. Mode 0 calls onBreadcrumbClick on the
 * FileListingState in breadcrumbs.k if a child exists there; other modes also need the clicked
 * view to be that child.
 */
package app.ui3

import android.view.View
import app.listing.FileListingState
import app.models.FileDirItem
import com.simplemobiletools.commons.views.Breadcrumbs

class BreadcrumbClickListener(val breadcrumbs: Breadcrumbs, val index: Int, val mode: Int) : View.OnClickListener  {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> if (breadcrumbs.b.getChildAt(index) != null) {
                (breadcrumbs.k as FileListingState?)?.onBreadcrumbClick(index)
            }
            else -> onClickDate(breadcrumbs, index, v)
        }
    }


    private fun onClickDate(breadcrumbs: Breadcrumbs, index: Int, v: View?) {
        if (breadcrumbs.b.getChildAt(index) != null && breadcrumbs.b.getChildAt(index) == v) {
            val currentPath = (v!!.tag as? FileDirItem)?.path?.trimEnd('/')
            // Paths compare without trailing slashes; a non-FileDirItem tag gives null, which
            // never matches, so it goes to onBreadcrumbClick.
            if (currentPath == breadcrumbs.e.trimEnd('/')) {
                breadcrumbs.b()
            } else {
                (breadcrumbs.k as FileListingState?)?.onBreadcrumbClick(index)
            }
        }
    }
}
