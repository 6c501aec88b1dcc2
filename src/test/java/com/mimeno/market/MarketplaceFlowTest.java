/*
 * Exercises the coin marketplace end to end under Robolectric against the MarketplaceApi module.
 * Listings offered on the server must appear as rows, and the coin exchange's two cards create
 * sell and buy listings. Buying, selling, refusing for lack of money, asking for verification and
 * cancelling each change the listing's status and the accounts' coins and balances. Setup puts the
 * device online, signedIn and seller build the two sides of a trade, row waits until a listing is
 * bound on screen, and confirm accepts the dialog a button raises. Balances are in units of KSH
 * 140, so money checks divide by 140.
 */
package com.mimeno.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui4.MarketplaceViewHolder;

import com.mimeno.CoinExchangeActivity;
import com.mimeno.MarketplaceActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.MarketplaceListing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.Account;
import standin.MarketplaceApi;

/** The coin marketplace: listings from the server, new listings from the coin exchange, trades and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceFlowTest extends SignInTestBase {
    private Context context;

    /**
     * Runs before each test: it marks the active network as having internet, so any connectivity
     * check sees the device online.
     */
    @Before
    public void startWork() {
        context = RuntimeEnvironment.getApplication();
        startWorkManager();
        // The device is online: its active network has internet.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** A verified account with these coins and this balance (Ksh / 140), signed in through the login screen. */
    private Account signedIn(int coins, double balance) {
        Account a = newAccount("pw");
        a.verified = true;
        a.coins = coins;
        a.balance = balance;
        signInAs(a, "pw");
        return a;
    }

    /**
     * Builds the other party without signing in, so the signed-in user stays whoever signedIn
     * chose.
     */
    private static Account seller(int coins) {
        Account b = newAccount("pw");
        b.verified = true;
        b.coins = coins;
        return b;
    }

    private static MarketplaceApi.Listing offer(Account owner, String type, int coins, double price) {
        return module(MarketplaceApi.class).offer(owner, type, coins, price);
    }

    /** Waits until the listing's row is on screen and returns it. */
    private static MarketplaceViewHolder row(MarketplaceActivity market, int listingId) {
        RecyclerView list = market.findViewById(R.id.recyclerView);
        // One-element array so the lambda can record the index. It stays -1 until the listing is
        // in the adapter, and with duplicates the last matching position wins.
        int[] at = {-1};
        idleUntil("listing " + listingId, () -> {
            for (int i = 0; i < market.adapter.getItemCount(); i++) {
                if (((MarketplaceListing) market.adapter.getCurrentList().get(i)).getId() == listingId) at[0] = i;
            }
            // Measuring and laying out at a height of 50000 gives every row room, so the wanted
            // row gets a view holder even far down the list. Without the layout pass,
            // findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 50000);
            return at[0] >= 0 && list.findViewHolderForAdapterPosition(at[0]) != null;
        });
        return (MarketplaceViewHolder) list.findViewHolderForAdapterPosition(at[0]);
    }

    private MarketplaceActivity openMarket() {
        return launch(MarketplaceActivity.class, new Intent(context, MarketplaceActivity.class));
    }

    /**
     * Waits for a showing dialog, checks its title so the test fails on the wrong prompt, then
     * presses the positive button.
     */
    private static void confirm(String title) {
        idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsTheServersListings() {
        Account bob = seller(80);
        MarketplaceApi.Listing offer = offer(bob, "sell", 80, 40.0);
        signedIn(0, 0);

        MarketplaceViewHolder row = row(openMarket(), offer.id);

        // Another user's sell listing reads with the seller's full name and shows the buy button.
        assertEquals(bob.fullname + " is selling 80 coins for KSH 40.0.", row.binding.summaryText.getText().toString());
        assertEquals(View.VISIBLE, row.binding.buyButton.getVisibility());
    }

    /** Opens the coin exchange, taps the card and fills its dialog's coins and price. */
    private CoinExchangeActivity listFromExchange(int card, String coins, String price) {
        CoinExchangeActivity exchange = launch(CoinExchangeActivity.class, new Intent(context, CoinExchangeActivity.class));
        // Clears the last dialog so the wait below sees the one this tap opens, not a dialog left
        // from an earlier call.
        ShadowDialog.reset();
        exchange.findViewById(card).performClick();
        idleUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        // Fields are gathered depth first in layout order; the first is taken as the coins and the
        // second as the price.
        collect(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText(coins);
        fields.get(1).setText(price);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return exchange;
    }

    @Test
    public void sellAndBuyListingsFromTheCoinExchangeAppearInTheMarketplace() {
        Account alice = signedIn(100, 0);

        // The buy card creates a listing of type sell: the user offers 60 coins for KSH 30, and
        // the exchange then opens the marketplace.
        CoinExchangeActivity exchange = listFromExchange(R.id.buyCard, "60", "30");
        assertEquals("✅ Listed 60 coins for KSH 30.0", nextToast());
        MarketplaceActivity market = follow(nextStarted(exchange), MarketplaceActivity.class);
        MarketplaceApi.Listing sell = last();
        assertEquals(alice.id, sell.userId);
        assertEquals("sell", sell.type);
        MarketplaceViewHolder row = row(market, sell.id);
        assertEquals("You are selling 60 coins for KSH 30.0.", row.binding.summaryText.getText().toString());
        // The user's own listing reads with "You" and shows the owner action button.
        assertEquals(View.VISIBLE, row.binding.ownerActionButton.getVisibility());

        // The balance card creates a buy listing for 20 coins at KSH 10.
        listFromExchange(R.id.balanceCard, "20", "10");
        assertEquals("✅ Requested to buy 20 coins for KSH 10.0", nextToast());
        assertEquals("buy", last().type);
        assertEquals(20, last().coins);
    }

    @Test
    public void buyingAListingMovesCoinsAndMoney() {
        Account bob = seller(50);
        MarketplaceApi.Listing offer = offer(bob, "sell", 50, 28.0);
        Account alice = signedIn(0, 1.0);
        MarketplaceActivity market = openMarket();

        row(market, offer.id).binding.buyButton.performClick();
        confirm("Confirm Purchase");

        // Waits for the listing to turn sold before reading the accounts.
        idleUntil("the listing sold", () -> "sold".equals(offer.status));
        assertTrue(ShadowToast.showedToast("✅ Purchase successful!"));
        assertEquals(alice.fullname, offer.buyerName);
        assertEquals(50, alice.coins);
        assertEquals(0, bob.coins);
        // Worked numbers: the buyer starts at 1.0, that is KSH 140, and pays 28, leaving 112/140 =
        // 0.8. The seller starts at 0 and receives 28/140 = 0.2.
        assertEquals((140 - 28) / 140.0, alice.balance, 1e-9);
        assertEquals(28 / 140.0, bob.balance, 1e-9);
    }

    @Test
    public void sellingToABuyListingMovesCoinsAndMoney() {
        Account bob = seller(0);
        bob.balance = 1.0;
        MarketplaceApi.Listing wanted = offer(bob, "buy", 30, 14.0);
        Account alice = signedIn(30, 0);

        row(openMarket(), wanted.id).binding.sellButton.performClick();
        confirm("Confirm Sells");

        idleUntil("the listing sold", () -> "sold".equals(wanted.status));
        // The owner of the buy listing gets the 30 coins, and the seller gets KSH 14, that is
        // 14/140 = 0.1 in balance units.
        assertEquals(30, bob.coins);
        assertEquals(0, alice.coins);
        assertEquals(14 / 140.0, alice.balance, 1e-9);
    }

    @Test
    public void aPurchaseTheBuyerCannotPayIsRefused() {
        Account bob = seller(50);
        // The price of 300 exceeds the buyer's KSH 140 (balance 1.0), so the purchase is refused
        // and nothing moves. The listing stays active, the seller keeps the coins and the buyer's
        // balance is unchanged.
        MarketplaceApi.Listing offer = offer(bob, "sell", 50, 300.0);
        Account alice = signedIn(0, 1.0);

        row(openMarket(), offer.id).binding.buyButton.performClick();
        confirm("Confirm Purchase");

        assertEquals("❌ Purchase failed: Insufficient balance", nextToast());
        assertEquals("active", offer.status);
        assertEquals(50, bob.coins);
        assertEquals(1.0, alice.balance, 1e-9);
    }

    @Test
    public void unverifiedAccountIsAskedToVerifyBeforeBuying() {
        MarketplaceApi.Listing offer = offer(seller(10), "sell", 10, 5.0);
        signedIn(0, 1.0);
        // The account is verified on the server, but the stored flag is set to false afterwards.
        // commit writes it synchronously, before the market screen opens. The dialog then expected
        // is the verification prompt, and the listing stays active.
        context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit().putBoolean("isVerified", false).commit();

        row(openMarket(), offer.id).binding.buyButton.performClick();
        confirm("Verification Required");

        assertEquals("active", offer.status);
    }

    @Test
    public void ownerCancelsTheirListing() {
        Account alice = signedIn(20, 0);
        MarketplaceApi.Listing mine = offer(alice, "sell", 20, 10.0);

        // The owner action button on the user's own listing leads to the cancel confirmation.
        row(openMarket(), mine.id).binding.ownerActionButton.performClick();
        confirm("Cancel Listing");

        idleUntil("the listing cancelled", () -> "cancelled".equals(mine.status));
        assertTrue(ShadowToast.showedToast("✅ Listing cancelled"));
    }

    /**
     * Recursive walk of the view tree that adds every EditText it meets, parents before children.
     */
    private static void collect(View v, java.util.List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * The newest listing, taken as the last one the module returns; it throws if there are none.
     */
    private static MarketplaceApi.Listing last() {
        java.util.List<MarketplaceApi.Listing> all = module(MarketplaceApi.class).listings();
        return all.get(all.size() - 1);
    }
}
