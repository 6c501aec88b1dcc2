package app.ui4;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import m0.j0_2;

/**
 * Single-row adapter that always shows the same fixed text.
 */
public final class TextHeaderAdapter extends m0.L_2 {



    public final String text;

    public TextHeaderAdapter(String text){
         this.text=text;
    }


    @Override
    public final void e(j0_2 holder, int position) {
        ((TextViewHolder) holder).textView.setText(this.text);
    }


    @Override
    public final int a() {
        return 1;
    }


    @Override
    public final j0_2 f(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new m0.V_2(-1, -2));
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        int padding = 32;
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(16.0f);
        textView.setGravity(Gravity.CENTER);
        return new TextViewHolder(textView);
    }
}
