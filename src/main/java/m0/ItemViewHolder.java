package m0;

import android.view.View;

/**
 * Stands for androidx.recyclerview's RecyclerView.ViewHolder (a second obfuscated name, see j0_2).
 */
public abstract class ItemViewHolder extends j0_2 {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
