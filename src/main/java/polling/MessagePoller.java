package polling;

import app.messaging.GroupMessageSender;

/** The group chat's sending state as GroupChatActivity creates it (see ChatViews). */
public final class MessagePoller extends GroupMessageSender {
}
