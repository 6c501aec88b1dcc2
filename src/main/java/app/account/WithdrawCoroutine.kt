/*
 * Holds the inputs of one of two wallet requests and, when invoked as a coroutine, runs the one
 * its constructor chose. A non-null view model selects the withdrawal; otherwise the send-money
 * path runs. Each path makes one call through a Retrofit service, then switches to the main thread
 * to hand the response or the failure to a result task. The amount is stored as a Double in both
 * forms.
 */
package app.account

import android.content.Context
import app.ui3.AccountActionTask
import app.ui3.AccountLoadCallback
import app.wallet.AccountViewModel
import com.mimeno.models.SendMoneyRequest
import com.mimeno.models.User
import com.mimeno.models.WithdrawRequest
import com.mimeno.network.ApiService
import com.mimeno.network.RetrofitClient
import helpers.ActivityHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Wallet request run in the background, in one of two forms: a withdrawal to M-Pesa (view model,
 * amount, success callback) or sending money to a user (holder, recipient, amount, after-send
 * action). Each reports its result on the main thread.
 */
@Suppress("UNCHECKED_CAST")
class WithdrawCoroutine private constructor(
    private val viewModel: AccountViewModel?,
    private val onSuccess: AccountLoadCallback?,
    private val holder: ActivityHolder?,
    private val recipient: User?,
    private val onSent: AccountActionTask?,
    private val amount: Double
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Withdrawal form. The Float amount is widened to Double here and narrowed back in withdraw,
     * so a value such as 150.5f comes back unchanged.
     */
    constructor(viewModel: AccountViewModel, amount: Float, onSuccess: AccountLoadCallback, completion: Continuation<*>?) :
        this(viewModel, onSuccess, null, null, null, amount.toDouble())

    /**
     * Send form. The withdrawal fields stay null, so invoke takes the send-money branch.
     */
    constructor(holder: ActivityHolder, recipient: User, amount: Double, onSent: AccountActionTask, completion: Continuation<*>?) :
        this(null, null, holder, recipient, onSent, amount)

    /**
     * The branch depends on viewModel alone. The send branch needs holder, and only the second
     * constructor sets it.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { if (viewModel != null) withdraw(viewModel) else sendMoney(holder!!) }).startCoroutineUninterceptedOrReturn(completion)

    /**
     * A new service proxy is created from the shared Retrofit instance on every call.
     */
    private fun api(): ApiService = RetrofitClient.INSTANCE.dataInstance.create(ApiService::class.java)

    private suspend fun withdraw(viewModel: AccountViewModel) {
        val amount = amount.toFloat()
        val prefs = viewModel.activity.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE)
        // A withdrawal needs at least two referrals recorded under referralCount in KenAppPrefs.
        // With a count of 0 or 1, or no key (read as 0), only a toast is shown and no request is
        // made.
        if (prefs.getInt("referralCount", 0) < 2) {
            withContext(Dispatchers.Main, ReferralRequiredToast(viewModel, null) as suspend CoroutineScope.() -> Any?)
            return
        }
        try {
            // Whatever the call returns is passed to WithdrawResultHandler along with the Float
            // amount and the success callback.
            val response = api().requestWithdraw(WithdrawRequest(amount))
            withContext(Dispatchers.Main, WithdrawResultHandler(response, viewModel, amount, onSuccess, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            // The try also covers the main-thread handler, so an exception thrown inside
            // WithdrawResultHandler also ends up here.
            withContext(Dispatchers.Main, NetworkErrorToast(viewModel, null) as suspend CoroutineScope.() -> Any?)
        }
    }

    private suspend fun sendMoney(holder: ActivityHolder) {
        val user = recipient!!
        try {
            // The recipient's id is converted with toInt for the request; the amount is sent as
            // the stored Double.
            val response = api().sendMoney(SendMoneyRequest(user.id.toInt(), amount))
            withContext(Dispatchers.Main, SendMoneyResultCoroutine(response, holder, amount, user, onSent, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            // As in withdraw, the catch covers both the call and the main-thread result task, and
            // the exception is passed to SendMoneyFailureCoroutine.
            withContext(Dispatchers.Main, SendMoneyFailureCoroutine(holder, e, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}
