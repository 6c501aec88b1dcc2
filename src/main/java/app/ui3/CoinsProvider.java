/*
 * A no-argument function whose kind picks the CoinsActivity value it returns: 0 returns the value
 * of the activity's s field cast to g0, 1 returns d(), and any other kind returns c().
 */
package app.ui3;

import com.mimeno.CoinsActivity;

public final class CoinsProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final CoinsActivity activity;

    public CoinsProvider(CoinsActivity coinsActivity, int kind) {
        this.kind = kind;
        this.activity = coinsActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (androidx.lifecycle.g0) this.activity.s.getValue();
            case 1:
                return this.activity.d();
            default:
                return this.activity.c();
        }
    }
}
