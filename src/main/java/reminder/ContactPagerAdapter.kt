/*
 * Builds the four pages of a ViewPager2 for one contact, one fragment per position.
 * FragmentStateAdapter calls createFragment whenever a page is needed, so each call builds a new
 * fragment. Pages 0, 1 and 3 get the contact data in their arguments Bundle, and page 2 gets none.
 * The receiving fragments must read the exact keys written here.
 */
package reminder

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.calls.ui.ContactOptionsFragment
import app.calls.ui.CustomCallFragment
import app.calls.ui.MessagesFragment
import app.calls.ui.ReminderNewFragment

class ContactPagerAdapter(
    fragmentActivity: AppCompatActivity,
    private val contactNumber: String,
    private val contactName: String,
    private val contactId: String
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * This count must match the numbered branches of createFragment, so positions 0 to 3 are the
     * only ones requested and the else branch is not reached.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 ->
                CustomCallFragment().apply {
                    arguments = Bundle().apply {
                        // The call page receives only number and name, not the ID.
                        putString("contactNumber", this@ContactPagerAdapter.contactNumber)
                        putString("contactName", this@ContactPagerAdapter.contactName)
                    }
                }

            1 ->
                MessagesFragment ()
                    .apply {
                        arguments = Bundle().apply {
                            putString("contactNumber", this@ContactPagerAdapter.contactNumber)
                            putString("contactName", this@ContactPagerAdapter.contactName)
                            // The key is spelled "contactID" and differs in case from the
                            // constructor parameter, so readers must use this spelling.
                            putString("contactID", this@ContactPagerAdapter.contactId)
                        }
                    }


            2 -> ReminderNewFragment ()
            3 ->
                ContactOptionsFragment().apply {
                    arguments = Bundle().apply {
                        putString("contactNumber", this@ContactPagerAdapter.contactNumber)
                        putString("contactName", this@ContactPagerAdapter.contactName)
                        putString("contactID", this@ContactPagerAdapter.contactId)
                    }
                }

            else -> MessagesFragment()

        }

    }
}
