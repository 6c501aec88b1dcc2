/*
 * Runs as a coroutine body. invoke starts run() with the caller's continuation. run reads the
 * verified users from Room, then switches to the main thread to show either the picker or the
 * toast.
 */
package app.account

import app.ui3.AccountActionTask
import com.mimeno.AppDatabase
import com.mimeno.models.User
import helpers.ActivityHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Send-money start: loads the verified users from the local database, then shows the recipient
 * picker, or a toast when there is none.
 */
@Suppress("UNCHECKED_CAST")
class SendMoneyCoroutine(
    private val helper: ActivityHolder,
    private val onSent: AccountActionTask,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * startCoroutineUninterceptedOrReturn runs run() directly in the caller's context. It returns
     * COROUTINE_SUSPENDED if run suspends, otherwise the result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    /**
     * helper.activity must be non-null; otherwise !! throws before any database work.
     */
    private suspend fun run() {
        val db = AppDatabase.getDatabase(helper.activity!!)
        val users = db.userDao().getVerifiedUsers() as List<User>
        // An empty list picks the toast task; otherwise the dialog task gets the list and the
        // after-send action.
        val task = if (users.isEmpty()) NoVerifiedUsersToast(helper, null) else SendMoneyDialogTask(helper, users, onSent, null)
        // Each task is cast to a suspend block so that withContext can run it on the main thread.
        withContext(Dispatchers.Main, task as suspend CoroutineScope.() -> Any?)
    }
}
