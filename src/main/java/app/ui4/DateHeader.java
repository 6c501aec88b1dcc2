/*
 * A date separator item in a chat list. It is compared only by its text, so two headers for the
 * same date count as the same item.
 */
package app.ui4;


public final class DateHeader extends ChatItem {

    public final String dateText;

    public DateHeader(String dateText) {
        this.dateText = dateText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateHeader)) {
            return false;
        }
        DateHeader dateHeader = (DateHeader) obj;
        // areEqual treats two null texts as equal, but hashCode below calls dateText.hashCode()
        // directly.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dateText, dateHeader.dateText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.dateText.hashCode();
    }

    @Override
    public final String toString() {
        return "DateHeader(dateText=" + this.dateText + ")";
    }
}
