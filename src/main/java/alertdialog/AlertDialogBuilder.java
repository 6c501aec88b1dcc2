package alertdialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialogparams.DialogParams;

/**
 * Stands for appcompat's AlertDialog.Builder with its params written directly: the title and
 * message set on {@code params} go to the dialog when it is created.
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final Object params = new DialogParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        DialogParams dialogParams = (DialogParams) this.params;
        setTitle(dialogParams.title);
        setMessage(dialogParams.message);
        return super.create();
    }
}
