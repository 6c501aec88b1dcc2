package app.data.queries;

/**
 * QueryDispatcher under its obfuscated name.
 */
public final class Q_2 extends QueryDispatcher {
    public Q_2(int queryIndex) {
        super(queryIndex);
    }
}
