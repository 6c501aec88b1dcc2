package m0;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Stands for androidx.recyclerview.widget.DiffUtil.Callback under its obfuscated names: j = new list
 * size, k = old list size, c = items the same, a = contents the same; the static {@code e} is
 * DiffUtil.calculateDiff.
 */
public abstract class b_2 extends DiffUtil.Callback {
    public abstract int j();

    public abstract int k();

    public abstract boolean c(int oldItemPosition, int newItemPosition);

    public abstract boolean a(int oldItemPosition, int newItemPosition);

    @Override
    public int getNewListSize() {
        return j();
    }

    @Override
    public int getOldListSize() {
        return k();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return c(oldItemPosition, newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return a(oldItemPosition, newItemPosition);
    }

    public static o_2 e(DiffUtil.Callback callback) {
        return new o_2(DiffUtil.calculateDiff(callback));
    }
}
