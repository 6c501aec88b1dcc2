package app.ui4;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Stands for androidx.recyclerview.widget.DiffUtil.ItemCallback under its obfuscated names:
 * d = areItemsTheSame, b = areContentsTheSame.
 */
public abstract class b_2 extends DiffUtil.ItemCallback<Object> {
    public abstract boolean d(Object oldItem, Object newItem);

    public abstract boolean b(Object oldItem, Object newItem);

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return d(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return b(oldItem, newItem);
    }
}
