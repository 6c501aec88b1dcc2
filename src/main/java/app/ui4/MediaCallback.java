/*
 * Function1 callback whose kind picks one of two jobs over three untyped captured objects. Kind 0
 * takes a Boolean, as delivered by BooleanDispatcher; when it is true, it records a file on a
 * GroupMessage and queues a task on the repository's executor to store the path. Any other kind
 * takes an Integer progress value and forwards it to MessageHelper.reportUploadProgress. Every
 * call returns Unit, and a result or captured object of the wrong type throws ClassCastException.
 */
package app.ui4;

import app.chats.MessageHelper;
import app.chats.UiRunnable;

import com.mimeno.models.GroupMessage;
import com.mimeno.models.Message;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class MediaCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MediaCallback(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object result) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) result).booleanValue();
                GroupMessage message = (GroupMessage) first;
                File mediaFile = (File) second;
                GroupChatAdapter adapter = (GroupChatAdapter) this.third;
                // A false result leaves the message untouched and queues nothing.
                if (booleanValue) {
                    // Remember the local file and store its path in the background
                    message.setLocalFilePath(mediaFile.getAbsolutePath());
                    MessageHelper messageHelper = adapter.repository;
                    int id = message.getId();
                    String absolutePath = mediaFile.getAbsolutePath();
                    ((ExecutorService) messageHelper.executor).execute(new UiRunnable(id, 0, messageHelper, absolutePath));
                }
                return unit;
            default:
                int intValue = ((Integer) result).intValue();
                Message message2 = (Message) second;
                MessageHelper messageHelper2 = (MessageHelper) this.third;
                messageHelper2.reportUploadProgress((kotlinx.coroutines.CoroutineScope) first, message2, intValue);
                return unit;
        }
    }
}
