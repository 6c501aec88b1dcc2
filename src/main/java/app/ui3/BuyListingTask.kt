package app.ui3

import com.mimeno.MarketplaceActivity
import com.mimeno.models.MarketplaceListing
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block the buy dialog launches (the Java form of `launch { BuyPackageTask(...).buy() }`);
 * the trailing continuation argument of the compiled form is unused.
 */
class BuyListingTask(
    private val activity: MarketplaceActivity,
    private val listing: MarketplaceListing,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { BuyPackageTask(activity, listing).buy() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
