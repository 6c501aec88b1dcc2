/*
 * Value type holding a non-null encoding name. Equality and hashing use only that name, so two
 * instances with the same name act as the same key in hash maps and sets.
 */
package app.model;

import app.text.ChatTextUtils;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Encoding) && this.name.equals(((Encoding) obj).name);
    }

    @Override
    public final int hashCode() {
        // Mixes in a fixed constant, so equal names still give equal hashes, as equals requires.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return ChatTextUtils.build(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
