package app.ui3

import com.mimeno.CoinExchangeActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block the "List for Sale" dialog launches (the Java form of
 * `launch { activity.createSellListing(...) }`); the trailing continuation argument of the compiled form is unused.
 */
class SellCoinsTask(
    private val activity: CoinExchangeActivity,
    private val userId: Int,
    private val name: String,
    private val verified: Boolean,
    private val profilePicture: String,
    private val coins: Int,
    private val price: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            activity.createSellListing(userId, name, verified, profilePicture, coins, price)
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
