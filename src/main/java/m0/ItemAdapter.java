package m0;

import androidx.recyclerview.widget.RecyclerView;

/** Stands for androidx.recyclerview's RecyclerView.Adapter over {@link ItemViewHolder} rows. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
}
