package L;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import g.b_2;

/**
 * Stands for androidx.appcompat.app.AlertDialog.Builder under its obfuscated names: c = the params,
 * f = setPositiveButton, e = setNegativeButton, a = create, g = show.
 */
public class k_2 extends AlertDialog.Builder {
    public final b_2 c;

    public k_2(Context context) {
        this(context, new b_2());
    }

    protected k_2(Context context, b_2 params) {
        super(context);
        this.c = params;
    }

    public k_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public k_2 e(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        return create();
    }

    public AlertDialog g() {
        return show();
    }

    @Override
    public AlertDialog create() {
        c.apply(this);
        return super.create();
    }
}
