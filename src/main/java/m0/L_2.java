package m0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview's RecyclerView.Adapter under its obfuscated names:
 * a() = getItemCount, c = getItemViewType, d = notifyItemChanged, e = onBindViewHolder,
 * f = onCreateViewHolder, g = onViewRecycled; field a = the adapter's data observable (M_2).
 */
public abstract class L_2 extends RecyclerView.Adapter<j0_2> {

    public final M_2 a = new M_2(this);

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public final void d(int position) {
        notifyItemChanged(position);
    }

    public abstract void e(j0_2 holder, int position);

    public abstract j0_2 f(ViewGroup parent, int viewType);

    public void g(j0_2 holder) {
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(j0_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final j0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent, viewType);
    }

    @Override
    public final void onViewRecycled(j0_2 holder) {
        g(holder);
    }
}
