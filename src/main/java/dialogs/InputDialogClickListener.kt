package dialogs

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.ui3.convertCoins
import com.mimeno.CoinExchangeActivity
import kotlinx.coroutines.launch

/**
 * The "Convert" button of the coin-conversion dialog (kind 1): the typed whole number of coins is
 * sent for conversion, with the convert card disabled until the request ends.
 */
class InputDialogClickListener(
    val kind: Int,
    private val input: EditText,
    private val activity: CoinExchangeActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val coins = input.text.toString().trim().toIntOrNull()
        if (coins == null || coins <= 0) {
            activity.showToast("Enter a valid number of coins")
            return
        }
        activity.binding.coinsCard.isEnabled = false
        activity.lifecycleScope.launch { convertCoins(activity, coins) }
    }
}
