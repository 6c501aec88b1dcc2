package app.ui3

import com.mimeno.CoinExchangeActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block the "Request Purchase" dialog launches (the Java form of
 * `launch { activity.createBuyListing(...) }`); the trailing continuation argument of the compiled form is unused.
 */
class BuyCoinsTask(
    private val activity: CoinExchangeActivity,
    private val userId: Int,
    private val name: String,
    private val verified: Boolean,
    private val profilePicture: String,
    private val coins: Int,
    private val amount: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            activity.createBuyListing(userId, name, verified, profilePicture, coins, amount)
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
