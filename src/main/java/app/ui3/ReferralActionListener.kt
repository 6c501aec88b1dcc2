/*
 * Click handler that either copies a referral link to the clipboard or opens the system share
 * chooser with it, depending on the action code given at construction.
 */
package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.mimeno.FriendsActivity

class ReferralActionListener(
    private val activity: FriendsActivity,
    private val referralLink: String,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only ACTION_COPY copies; every other action value falls through to sharing.
        if (action == ACTION_COPY) {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Referral Link", referralLink)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, "Referral link copied!", Toast.LENGTH_SHORT).show()
        } else {
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, "Join me on Zentro!")
                putExtra(Intent.EXTRA_TEXT, "Sign up with my referral link: $referralLink")
            }
            // Wrapping the intent in a chooser makes the user pick the target app each time.
            activity.startActivity(Intent.createChooser(sendIntent, "Share via"))
        }
    }

    companion object {
        const val ACTION_COPY = 0
    }
}
