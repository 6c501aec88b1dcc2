package g;

import androidx.appcompat.app.AlertDialog;

/** Stands for appcompat's AlertController.AlertParams under its descriptive names (title, message, cancelable). */
public class AlertParams extends b_2 {
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;

    @Override
    public void apply(AlertDialog.Builder builder) {
        super.apply(builder);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setCancelable(cancelable);
    }
}
