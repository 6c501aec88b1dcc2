/*
 * Shows one fixed string as a single list item, in a TextView built in code rather than inflated.
 */
package app.ui4;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextHeaderAdapter extends RecyclerView.Adapter {



    public final String text;

    public TextHeaderAdapter(String text){
         this.text=text;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextViewHolder) holder).textView.setText(this.text);
    }


    @Override
    public final int getItemCount() {
        return 1;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the text spans the list and
        // grows with its lines.
        textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        int padding = 32;
        // Padding is 32 raw pixels on every side, while setTextSize here is in sp.
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(16.0f);
        textView.setGravity(Gravity.CENTER);
        return new TextViewHolder(textView);
    }
}
