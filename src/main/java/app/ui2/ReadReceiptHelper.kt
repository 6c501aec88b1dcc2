package app.ui2

import android.content.Context
import androidx.room.util.performBlocking
import app.account.markReadCoroutine
import app.ui3.DatabaseTransaction
import com.mimeno.GroupActivity
import com.mimeno.models.Group
import com.mimeno.models.JoinResponse
import com.mimeno.models.Message
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Two roles under one name.
 * - ChatBoxActivity's read receipts (context, message store, lifecycle scope): marks incoming
 *   messages read in Room and sends messageRead for each.
 * - The Retrofit callback of POST join-group (kind 17, the group, the GroupActivity): on success the
 *   group is marked joined with the server's member count, in the list the screen shows (whose rows
 *   may have been bound with an earlier load's objects) and in Room; otherwise
 *   GroupActivity.showJoinError.
 */
class ReadReceiptHelper private constructor(
    @JvmField val kind: Int,
    @JvmField val context: Context?,
    repository: GenericWrapper?,
    lifecycleOwner: CoroutineScope?,
    @JvmField val group: Group?,
    @JvmField val activity: GroupActivity?,
) : Callback<JoinResponse> {

    private val store = repository
    private val scope = lifecycleOwner

    val repository: GenericWrapper get() = store!!
    val lifecycleOwner: CoroutineScope get() = scope!!

    constructor(context: Context, repository: GenericWrapper, lifecycleOwner: CoroutineScope) :
        this(0, context, repository, lifecycleOwner, null, null)

    constructor(kind: Int, group: Group, activity: GroupActivity) :
        this(kind, activity, null, null, group, activity)

    /** Marks the given messages read (Room and socket). */
    suspend fun markAsRead(messages: List<Message>) {
        markReadCoroutine(ArrayList(messages), this)
    }

    override fun onResponse(call: Call<JoinResponse>, response: Response<JoinResponse>) {
        val group = group!!
        val activity = activity!!
        group.joinInProgress = false
        val body = response.body()
        if (response.isSuccessful && body != null && body.success) {
            group.is_joined = true
            group.member_count = body.memberCount
            val listed = activity.groupAdapter.groups.filterIsInstance<Group>().firstOrNull { it.id == group.id } ?: group
            listed.is_joined = true
            listed.member_count = body.memberCount
            listed.joinInProgress = false
            val groupDao = activity.groupRepository.groupDao
            val joined = listOf(listed.copy())
            Thread { performBlocking(groupDao.database, false, true, DatabaseTransaction(0, groupDao, joined)) }.start()
        } else {
            GroupActivity.showJoinError(activity, group, body?.message ?: "HTTP " + response.code())
        }
        activity.groupAdapter.notifyDataSetChanged()
    }

    override fun onFailure(call: Call<JoinResponse>, t: Throwable) {
        val group = group!!
        group.joinInProgress = false
        GroupActivity.showJoinError(activity!!, group, t.message ?: t.toString())
        activity.groupAdapter.notifyDataSetChanged()
    }
}
