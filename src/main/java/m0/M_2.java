package m0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview's RecyclerView.AdapterDataObservable (package-private in the
 * library): e = notifyItemRangeInserted, f = notifyItemRangeRemoved, handed on to the adapter.
 */
public final class M_2 {

    private final RecyclerView.Adapter<?> adapter;

    public M_2(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public final void e(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void f(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
