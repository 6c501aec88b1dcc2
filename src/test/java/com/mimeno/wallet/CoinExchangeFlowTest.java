/*
 * Opens CoinExchangeActivity with a coin count written both on the server account and in the app's
 * preferences, taps the coins card and checks either the conversion or the verification prompt.
 */
package com.mimeno.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mimeno.CoinExchangeActivity;
import com.mimeno.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Account;

/** Converting coins to Ksh, open to verified accounts only. */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangeFlowTest extends WalletTestBase {

    static CoinExchangeActivity openExchange(Account a, int coins) {
        a.coins = coins;
        // commit writes synchronously, so the activity reads these values when it is created.
        context.getSharedPreferences("KenAppPrefs", 0).edit().putInt("coinCount", coins).putBoolean("isVerified", a.verified).commit();
        return launch(CoinExchangeActivity.class, new Intent(context, CoinExchangeActivity.class));
    }

    @Test
    public void convertsCoinsIntoTheBalance() {
        Account alice = signedIn(0);
        CoinExchangeActivity exchange = openExchange(alice, 100);

        exchange.findViewById(R.id.coinsCard).performClick();
        Dialog dialog = latestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("70");
        pressPositive(dialog);

        assertEquals("✅ Successfully converted 70 coins to KSH", nextToast());
        // 100 - 70 leaves 30 coins.
        assertEquals(30, alice.coins);
        // The expected balance is 70 × 0.4 / 140 = 0.2.
        assertEquals(70 * 0.4 / 140, alice.balance, 1e-9);
    }

    @Test
    public void unverifiedAccountIsAskedToVerify() {
        Account alice = signedIn(0);
        alice.verified = false;
        CoinExchangeActivity exchange = openExchange(alice, 100);

        exchange.findViewById(R.id.coinsCard).performClick();

        Dialog dialog = latestDialog();
        assertEquals("Verification Required", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Refusing the conversion leaves all 100 coins.
        assertEquals(100, alice.coins);
    }
}
