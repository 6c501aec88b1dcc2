package m0;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

/** Stands for DiffUtil.DiffResult (a final class): holds the real result; {@code a} = dispatchUpdatesTo. */
public final class o_2 {
    public final DiffUtil.DiffResult result;

    public o_2(DiffUtil.DiffResult result) {
        this.result = result;
    }

    public void a(ListUpdateCallback callback) {
        result.dispatchUpdatesTo(callback);
    }
}
