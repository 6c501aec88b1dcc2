/*
 * Dismisses its dialog on click. The kind value picks a switch branch, but both branches call
 * dismiss, so kind 0 and any other value give the same result.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

/** Click listener that just dismisses a Dialog. */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
