package M4;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Failure of an M-Pesa request, run on the main thread (kind 3): the progress dialog closes and
 * the error is shown.
 */
public final class c_2 implements Function0<Unit> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public c_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        AlertDialog dialog = (AlertDialog) this.first;
        Context context = (Context) this.second;
        Exception error = (Exception) this.third;
        dialog.dismiss();
        Toast.makeText(context, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
