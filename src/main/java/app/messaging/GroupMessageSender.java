package app.messaging;

import app.ui3.ChatListHolder;

/** The group chat's sending state as the send button names it (see ChatViews). */
public class GroupMessageSender extends ChatListHolder {
}
