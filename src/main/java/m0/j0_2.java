package m0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview's RecyclerView.ViewHolder under its obfuscated name:
 * a = itemView, b() = getBindingAdapterPosition().
 */
public abstract class j0_2 extends RecyclerView.ViewHolder {

    public final View a;

    public j0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int b() {
        return getBindingAdapterPosition();
    }
}
