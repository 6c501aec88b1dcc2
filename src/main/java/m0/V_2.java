package m0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview's RecyclerView.LayoutParams.
 */
public class V_2 extends RecyclerView.LayoutParams {

    public V_2(int width, int height) {
        super(width, height);
    }
}
