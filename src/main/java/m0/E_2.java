package m0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;
import java.util.List;

/**
 * Stands for androidx.recyclerview.widget.ListAdapter: field d = its AsyncListDiffer (d.f = the current
 * list, d.b(list, commit) = submitList(list, commit)); e = onBindViewHolder, f = onCreateViewHolder,
 * d(pos) = notifyItemChanged, h(list) = submitList.
 */
public abstract class E_2 extends RecyclerView.Adapter<j0_2> {
    public final Differ d;

    protected E_2(DiffUtil.ItemCallback diffCallback) {
        this.d = new Differ(new AsyncListDiffer(this, diffCallback));
    }

    public abstract void e(j0_2 holder, int position);

    public abstract j0_2 f(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(j0_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final j0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return d.f.size();
    }

    public final void d(int position) {
        notifyItemChanged(position);
    }

    public final void h(List list) {
        d.b(list, null);
    }

    public final void submitList(List list) {
        d.b(list, null);
    }

    public final void submitList(List list, Runnable commitCallback) {
        d.b(list, commitCallback);
    }

    public final List getCurrentList() {
        return d.f;
    }

    /** AsyncListDiffer under the written names: f = getCurrentList(), b = submitList(list, commitCallback). */
    public static final class Differ {
        public final AsyncListDiffer differ;
        public final List f = new AbstractList() {
            @Override
            public Object get(int index) {
                return differ.getCurrentList().get(index);
            }

            @Override
            public int size() {
                return differ.getCurrentList().size();
            }
        };

        Differ(AsyncListDiffer differ) {
            this.differ = differ;
        }

        public void b(List list, Runnable commitCallback) {
            differ.submitList(list, commitCallback);
        }
    }
}
