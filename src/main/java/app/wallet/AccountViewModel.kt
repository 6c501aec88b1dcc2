package app.wallet

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.account.WithdrawDialogTask
import app.ui3.AccountLoadCallback
import com.mimeno.AccountActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Wallet state of AccountActivity: its screen and scope, and the withdrawal flow. */
class AccountViewModel(@JvmField val activity: AccountActivity) {
    @JvmField
    val scope: LifecycleCoroutineScope = activity.lifecycleScope

    /** Starts the withdrawal flow from the withdraw button. */
    fun withdraw() {
        scope.launch { startWithdrawal(this@AccountViewModel) }
    }

    companion object {
        /** Offers a withdrawal of the wallet balance (in Ksh); a requested withdrawal refreshes the balance shown. */
        @JvmStatic
        suspend fun startWithdrawal(viewModel: AccountViewModel) {
            val balance = viewModel.activity.getBalanceKsh()
            showWithdrawDialog(viewModel, balance, AccountLoadCallback(viewModel.activity, 1))
        }

        /** Shows the withdraw dialog on the main thread. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun showWithdrawDialog(viewModel: AccountViewModel, balance: Float, onSuccess: AccountLoadCallback?) {
            withContext(Dispatchers.Main, WithdrawDialogTask(viewModel, balance, onSuccess, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
