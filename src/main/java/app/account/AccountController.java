package app.account;

import android.content.SharedPreferences;

import com.mimeno.AccountActivity;

public final class AccountController {
    public final AccountActivity activity;

    public AccountController(AccountActivity activity) {
        this.activity = activity;
    }

    /**
     * Both constructors store only the activity, and prefs goes only to q4.i_2.e.
     */
    public AccountController(AccountActivity activity, SharedPreferences prefs) {
        q4.i_2.e(prefs, "prefs");
        this.activity = activity;
    }
}
