package g;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Stands for appcompat's AlertController.AlertParams as the code writes it (d = title, f = message,
 * k = neutral button text, q = custom view). The builder L.k_2 hands these to the real
 * AlertDialog.Builder when the dialog is created.
 */
public class b_2 {
    public CharSequence d;
    public CharSequence f;
    public CharSequence k;
    public View q;

    public void apply(AlertDialog.Builder builder) {
        if (d != null) {
            builder.setTitle(d);
        }
        if (f != null) {
            builder.setMessage(f);
        }
        if (q != null) {
            builder.setView(q);
        }
        if (k != null) {
            builder.setNeutralButton(k, null);
        }
    }
}
