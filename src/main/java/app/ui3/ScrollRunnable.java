/*
 * Deferred task whose mode picks one of two jobs. Modes 0 and 1 scroll a list's layout manager to
 * a saved position and offset; position -1 means nothing is saved and skips the scroll. Mode 2 is
 * set by the MessageHelper constructor and runs a message list query against the message database.
 */
package app.ui3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.util.DBUtil;

import app.chats.MessageHelper;


public final class ScrollRunnable implements Runnable {
    public final int mode;
    public final int offset;
    public final int position;
    public final Object target;

    /**
     * Always mode 2. The other constructor takes any mode, and any value other than 0 or 1 also
     * takes the query path, where the target must be a MessageHelper.
     */
    public ScrollRunnable(MessageHelper messageHelper, int position, int offset) {
        this.mode = 2;
        this.target = messageHelper;
        this.position = position;
        this.offset = offset;
    }

    public ScrollRunnable(int position, LinearLayoutManager linearLayoutManager, int offset, int mode) {
        this.mode = mode;
        this.position = position;
        this.target = linearLayoutManager;
        this.offset = offset;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int offset = this.offset;
        int position = this.position;
        Object target = this.target;
        switch (mode) {
            case 0:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) target;
                if (position != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(position, offset);
                    return;
                }
                return;
            case 1:
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) target;
                if (position != -1) {
                    linearLayoutManager2.scrollToPositionWithOffset(position, offset);
                    return;
                }
                return;
            default:
                // Blocks the calling thread until MessageListQuery finishes; the query receives
                // the position and offset.
                DBUtil.performBlocking(((MessageHelper) target).messageDao.database, false, true, new MessageListQuery(position, offset, 0));
                return;
        }
    }
}
