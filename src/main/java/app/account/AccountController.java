package app.account;

import android.content.SharedPreferences;

import com.mimeno.AccountActivity;

public final class AccountController {
    public final AccountActivity activity;

    public AccountController(AccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Both constructors store only the activity, and prefs goes only to the null check.
     */
    public AccountController(AccountActivity activity, SharedPreferences prefs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prefs, "prefs");
        this.activity = activity;
    }
}
