package app.ui3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.room.util.DBUtil;

import app.chats.MessageHelper;


/**
 * Modes 0 and 1 scroll a LinearLayoutManager. Any other mode runs a message query on the helper's
 * database.
 */
public final class ScrollRunnable implements Runnable {
    public final int mode;
    public final int offset;
    public final int position;
    public final Object target;

    /**
     * This constructor always selects the query mode.
     */
    public ScrollRunnable(MessageHelper messageHelper, int i, int i2) {
        this.mode = 2;
        this.target = messageHelper;
        this.position = i;
        this.offset = i2;
    }

    /**
     * The last argument is the mode. Only 0 or 1 fit a LinearLayoutManager target; another value
     * casts it to MessageHelper and throws.
     */
    public ScrollRunnable(int i, LinearLayoutManager linearLayoutManager, int i2, int i3) {
        this.mode = i3;
        this.position = i;
        this.target = linearLayoutManager;
        this.offset = i2;
    }

    @Override
    public final void run() {
        int i = this.mode;
        int i2 = this.offset;
        int i3 = this.position;
        Object obj = this.target;
        switch (i) {
            case 0:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) obj;
                // A position of -1 means there is nothing to scroll to.
                if (i3 != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(i3, i2);
                    return;
                }
                return;
            case 1:
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) obj;
                if (i3 != -1) {
                    linearLayoutManager2.scrollToPositionWithOffset(i3, i2);
                    return;
                }
                return;
            default:
                // Blocks the calling thread until the database work finishes.
                DBUtil.performBlocking(((GroupMessageDao) ((MessageHelper) obj).messageDao).database, false, true, new MessageListQuery(i3, i2, 0));
                return;
        }
    }
}
