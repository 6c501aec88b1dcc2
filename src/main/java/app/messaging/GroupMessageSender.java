package app.messaging;

import app.views.ChatViews;

/** The group chat's sending state as the send button names it (see ChatViews). */
public class GroupMessageSender extends ChatViews {
}
