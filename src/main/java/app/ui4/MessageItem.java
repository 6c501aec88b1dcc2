/*
 * A chat item that wraps one Message. Equality and hash code come from the message, so two items
 * for equal messages match.
 */
package app.ui4;

import com.mimeno.models.Message;

public final class MessageItem extends ChatItem {

    public final Message message;

    public MessageItem(Message message) {
        // A null message fails here, which keeps the hashCode call below from hitting null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageItem)) {
            return false;
        }
        MessageItem messageItem = (MessageItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, messageItem.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // The printed label is "RealMessage", not the class name.
        return "RealMessage(message=" + this.message + ")";
    }
}
