/*
 * Works as a one-argument function whose behaviour depends on which constructor built it. Built
 * with a GroupMessageDao, invoking it runs the group_messages query ordered by created_at, turns
 * each row into a GroupMessage and returns the list. Built with a MainActivity, invoking it takes
 * a RecentChat list, stores a copy on the activity, creates the recent-chat adapter on the first
 * call, and submits the list along with the scroll position captured just before. The id field is
 * used by the query branch and, as a string, by the adapter.
 */
package app.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui4.RecentChatAdapter
import com.bumptech.glide.f_2.j
import com.bumptech.glide.f_2.r
import com.mimeno.MainActivity
import com.mimeno.models.GroupMessage
import com.mimeno.models.RecentChat
import java.util.Date
import v0.a_2

class ChatListCallback : (Any?) -> Any {
    /**
     * Chooses the branch in invoke: 0 from the DAO constructor, 1 from the activity constructor;
     * any value other than 0 takes the activity branch.
     */
    private val kind: Int
    private val id: Int
    /**
     * Holds either the DAO or the activity; invoke casts it according to kind, so kind and data
     * must stay paired as the constructors set them.
     */
    private val data: Any

    constructor(id: Int, activity: MainActivity) {
        this.kind = 1
        this.id = id
        data = activity
    }

    constructor(id: Int, dao: GroupMessageDao) {
        this.kind = 0
        this.id = id
        data = dao
    }

    /**
     * For kind 0, result is handed to ConnectionWrapper.of and a list of GroupMessage is returned;
     * for kind 1, result must be the RecentChat list and Unit is returned.
     */
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val connection = app.sqlite.ConnectionWrapper.of(result) as a_2
                val statement = connection.W("SELECT * FROM group_messages WHERE group_id = ? ORDER BY created_at ASC")
                val results: MutableList<GroupMessage> = ArrayList<GroupMessage>()
                try {
                    statement.e(id.toLong(), 1)
                    // These column indices are computed once, before the row loop, and reused for
                    // every row.
                    val _cursorIndexOfId = j(statement, "id")
                    val _cursorIndexOfGroupId = j(statement, "group_id")
                    val _cursorIndexOfSenderId = j(statement, "sender_id")
                    val _cursorIndexOfContent = j(statement, "content")
                    val _cursorIndexOfCreatedAt = j(statement, "created_at")
                    val _cursorIndexOfFileSize = j(statement, "fileSize")
                    val _cursorIndexOfAttachmentPath = j(statement, "attachment_path")
                    val _cursorIndexOfAttachmentType = j(statement, "attachment_type")
                    val _cursorIndexOfAttachmentName = j(statement, "attachment_name")
                    val _cursorIndexOfStatus = j(statement, "status")
                    val _cursorIndexOfIsRead = j(statement, "is_read")
                    val _cursorIndexOfRetryCount = j(statement, "retry_count")
                    val _cursorIndexOfIsDownloaded = j(statement, "isDownloaded")
                    val _cursorIndexOfLocalFilePath = j(statement, "local_file_path")
                    while (statement.O()) {
                        val _item: GroupMessage
                        // id, group_id and sender_id are read as Long and narrowed with toInt, so
                        // a value outside the Int range would wrap.
                        val _tmpId = statement.getLong((_cursorIndexOfId)).toInt()
                        val _tmpGroupId = statement.getLong((_cursorIndexOfGroupId)).toInt()
                        val _tmpSenderId = statement.getLong((_cursorIndexOfSenderId)).toInt()
                        // Nullable text columns are checked with isNull first and become Kotlin
                        // null; status, is_read, retry_count and isDownloaded are read without
                        // that check.
                        val _tmpContent: String? = if (statement.isNull((_cursorIndexOfContent))) null else statement.l((_cursorIndexOfContent))
                        val _tmpCreatedAt: Long? = if (statement.isNull((_cursorIndexOfCreatedAt))) null else statement.getLong((_cursorIndexOfCreatedAt))
                        // created_at stays a nullable Long and goes through the DAO's
                        // timestampConverter to become a Date.
                        val _tmpCreatedAt_1: Date? = (data as GroupMessageDao).timestampConverter.fromTimestamp(_tmpCreatedAt)
                        val _tmpFileSize: String? = if (statement.isNull((_cursorIndexOfFileSize))) null else statement.l((_cursorIndexOfFileSize))
                        val _tmpAttachmentPath: String? = if (statement.isNull((_cursorIndexOfAttachmentPath))) null else statement.l((_cursorIndexOfAttachmentPath))
                        val _tmpAttachmentType: String? = if (statement.isNull((_cursorIndexOfAttachmentType))) null else statement.l((_cursorIndexOfAttachmentType))
                        val _tmpAttachmentName: String? = if (statement.isNull((_cursorIndexOfAttachmentName))) null else statement.l((_cursorIndexOfAttachmentName))
                        val _tmpStatus: String = statement.l((_cursorIndexOfStatus))
                        // Integer flags become booleans by comparing with zero, so 0 is false and
                        // any other value, for example 2, is true.
                        val _tmpIsRead: Boolean = statement.getLong((_cursorIndexOfIsRead)).toInt() != 0
                        val _tmpRetryCount: Int = statement.getLong((_cursorIndexOfRetryCount)).toInt()
                        val _tmpIsDownloaded: Boolean = statement.getLong((_cursorIndexOfIsDownloaded)).toInt() != 0
                        val _tmpLocalFilePath: String? = if (statement.isNull((_cursorIndexOfLocalFilePath))) null else statement.l((_cursorIndexOfLocalFilePath))
                        _item = GroupMessage(_tmpId, _tmpGroupId, _tmpSenderId, _tmpContent, _tmpCreatedAt_1, _tmpFileSize, _tmpAttachmentPath, _tmpAttachmentType, _tmpAttachmentName, _tmpStatus, _tmpIsRead, _tmpRetryCount, _tmpIsDownloaded, _tmpLocalFilePath)
                        results.add(_item)
                    }
                } finally {
                    // Closing in finally releases the statement even when reading a row throws; in
                    // that case the exception propagates and no partial list is returned.
                    statement.close()
                }
                return results
            }

            else -> {
                val activity = data as MainActivity
                val groupList = result as List<RecentChat>
                // A new ArrayList is stored, separate from groupList, which is the list passed on
                // below.
                activity.recentChats = ArrayList(groupList)
                r(activity, activity.bottomNav, groupList)

                // The adapter is built only on the first call; later calls reuse it. id is passed
                // as a string, so 5 becomes "5".
                if (activity.recentChatAdapter == null) {
                    val adapter = RecentChatAdapter(
                        MainEventHandler(7, activity),
                        id.toString()
                    )
                    activity.recentChatAdapter = adapter
                    activity.recentChatsList.adapter = adapter
                }

                val listView = activity.recentChatsList
                val layoutManager = listView.layoutManager as LinearLayoutManager
                // The scroll anchor is captured before the new list is applied. When nothing is
                // visible, the position is -1 and the offset falls back to 0.
                val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
                val topView = if (firstVisiblePos != -1) layoutManager.findViewByPosition(firstVisiblePos) else null
                val topOffset = topView?.top ?: 0

                val adapter = activity.recentChatAdapter
                if (adapter != null) {
                    // The captured position, the layout manager and the top offset go to the
                    // adapter together with the new list.
                    val scrollRunnable = ScrollRunnable(firstVisiblePos, layoutManager, topOffset, 1)
                    adapter.submitList(groupList, scrollRunnable)
                }
                // The function type returns a non-null Any, so this branch returns Unit
                // explicitly.
                return Unit
            }
        }
    }
}
