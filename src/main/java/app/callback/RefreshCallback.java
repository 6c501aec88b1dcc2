package app.callback;

import java.util.List;

/** Result of a groups refresh: the fetched list, or the error that stopped it. */
public interface RefreshCallback {
    void onRefreshSuccess(List result);

    void onRefreshError(Exception exception);
}
