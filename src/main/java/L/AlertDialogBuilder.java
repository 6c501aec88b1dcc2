package L;

import android.content.Context;

import g.AlertParams;

/** Stands for androidx.appcompat.app.AlertDialog.Builder under its descriptive name; {@code params} is {@code c}. */
public class AlertDialogBuilder extends k_2 {
    public final AlertParams params;

    public AlertDialogBuilder(Context context) {
        this(context, new AlertParams());
    }

    private AlertDialogBuilder(Context context, AlertParams params) {
        super(context, params);
        this.params = params;
    }
}
