package app.ui3;

import app.views.ChatViews;

/** The group chat's sending state as ChatFeedbackRunnable names it (see ChatViews). */
public class ChatListHolder extends ChatViews {
}
