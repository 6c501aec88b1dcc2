/*
 * Toggles the search panel on each click and keeps the open state in a shared BooleanRef, so the
 * creator and this listener see the same flag. Opening shows the card, focuses the field and
 * raises the keyboard. Closing hides them, clears the query and resubmits the activity's
 * unfiltered lists to both adapters.
 */
package app.ui3

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.mimeno.MainActivity
import com.mimeno.R
import kotlin.jvm.internal.Ref

/** Expands or collapses the search card and restores the full lists when it closes. */
class SearchToggleListener(
    val expanded: Ref.BooleanRef,
    val searchCard: MaterialCardView,
    val searchInput: TextInputEditText,
    val toggleIcon: ImageView,
    val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val wasExpanded = expanded.element
        // The flag flips before either branch runs, so it always records the state this click
        // leaves the panel in.
        expanded.element = !wasExpanded
        if (!wasExpanded) {
            searchCard.visibility = View.VISIBLE
            // showSoftInput acts on a focused view, so focus is requested before it.
            searchInput.requestFocus()
            toggleIcon.setImageResource(R.drawable.round_expand_less)
            toggleIcon.contentDescription = activity.getString(R.string.collapse_search_sidebar)
            val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
            inputMethodManager.showSoftInput(searchInput, 1)
            return
        }
        searchCard.visibility = View.GONE
        // Clearing the query here, and then restoring contactList and recentChats, leaves no
        // filtered results behind after closing.
        searchInput.setText("")
        toggleIcon.setImageResource(R.drawable.round_unfold_more)
        toggleIcon.contentDescription = activity.getString(R.string.expand_search_sidebar)
        val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(searchInput.windowToken, 0)
        activity.adapter?.submitList(activity.contactList)
        activity.recentChatAdapter?.submitList(activity.recentChats)
    }
}
