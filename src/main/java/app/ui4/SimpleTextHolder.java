/*
 * Keeps a row's TextView with id label, looked up once at creation, so each bind sets its text
 * without searching again.
 */
package app.ui4;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimeno.R;

public final class SimpleTextHolder extends RecyclerView.ViewHolder {
   public final TextView label;

   public SimpleTextHolder(View view) {
      super(view);
      View labelView = view.findViewById(R.id.label);
      this.label = (TextView)labelView;
   }
}
