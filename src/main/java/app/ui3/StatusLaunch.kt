@file:JvmName("StatusLaunch")

package app.ui3

import app.ui2.GenericWrapper
import com.mimeno.MyApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Applies a message-status event (sent/delivered/read) to the stored message, in the application scope. */
fun updateStatus(wrapper: GenericWrapper, serverId: String, status: String): Job =
    MyApplication.applicationScope.launch { updateMessageStatus(wrapper, serverId, status) }
