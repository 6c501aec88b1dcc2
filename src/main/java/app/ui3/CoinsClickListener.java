/*
 * Click handler for the coins screen; the action code fixed at construction picks the behaviour.
 * Code 0 closes the screen, code 1 opens a channel subscription page, and code 2 or any other code
 * opens the exchange screen.
 */
package app.ui3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mimeno.CoinExchangeActivity;
import com.mimeno.CoinsActivity;

public final class CoinsClickListener implements View.OnClickListener {
    public final CoinsActivity activity;
    public final int action;

    public CoinsClickListener(CoinsActivity coinsActivity, int action) {
        this.action = action;
        this.activity = coinsActivity;
    }

    @Override
    public final void onClick(View view) {
        CoinsActivity coinsActivity = this.activity;
        switch (this.action) {
            case 0:
                coinsActivity.finish();
                return;
            case 1:
                // The first intent is limited to the YouTube app's package, so the page opens in
                // that app when it is installed.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.youtube.com/channel/CHANNEL_ID?sub_confirmation=1"));
                intent.setPackage("com.google.android.youtube");
                // Prefer the YouTube app, fall back to any browser
                if (intent.resolveActivity(coinsActivity.getPackageManager()) != null) {
                    coinsActivity.startActivity(intent);
                    return;
                } else {
                    // The fallback intent names no package, so any app that handles the link can
                    // open it.
                    coinsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/channel/CHANNEL_ID?sub_confirmation=1")));
                    return;
                }
            case 2:
                coinsActivity.startActivity(new Intent(coinsActivity, CoinExchangeActivity.class));
                return;
            // Any code other than 0 to 2 behaves like code 2.
            default:
                coinsActivity.startActivity(new Intent(coinsActivity, CoinExchangeActivity.class));
                return;
        }
    }
}
