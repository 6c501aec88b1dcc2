/*
 * Handles the clicks of the coin exchange screen, with one listener per button told apart by
 * action. Action 0 opens the marketplace. Actions 1, 2 and 3 build convert, sell and buy dialogs
 * from the activity's prefs and coinBalance, and hand the entered fields to
 * InputDialogClickListener or PaymentDialogClickListener. Any other action closes the activity.
 */
package app.ui3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.mimeno.CoinExchangeActivity;
import com.mimeno.MarketplaceActivity;
import dialogs.InputDialogClickListener;

public final class CoinExchangeClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is marketplace, 1 convert, 2 sell and 3 buy, while anything
     * else, such as 4 or -1, finishes the activity.
     */
    public final int action;
    public final CoinExchangeActivity activity;

    public CoinExchangeClickListener(CoinExchangeActivity coinExchangeActivity, int action) {
        this.action = action;
        this.activity = coinExchangeActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0:
                Intent intentMarket = new Intent(activity, MarketplaceActivity.class);
                activity.startActivity(intentMarket);
                break;
            case 1:
                // Convert coins button click
                SharedPreferences prefs = this.activity.prefs;
                // A missing isVerified key reads as false, so a user whose flag was never written
                // gets the verification dialog instead of the conversion dialog.
                if (!prefs.getBoolean("isVerified", false)) {
                    this.activity.showVerificationDialog();
                } else {
                    // 1. Check if user has coins to convert
                    if (this.activity.coinBalance <= 0) {
                        this.activity.showToast("You don't have any coins to convert");
                        // Returning here leaves onClick before any dialog is built, so a balance
                        // of 0 or below, such as -5, never reaches the amount dialog.
                        return;
                    }
                    // 2. Show dialog to enter amount to convert
                    EditText etAmount = new EditText(activity);
                    etAmount.setHint("Enter amount to convert");
                    // TYPE_CLASS_NUMBER without the signed or decimal flags limits input to plain
                    // digits, so no minus sign or decimal point can be typed.
                    etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etAmount.setMaxLines(1);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setTitle("Convert Coins to KSH");
                    builder.setMessage("Enter the number of coins to convert:");
                    builder.setView(etAmount);

                    // The amount field and the activity go to InputDialogClickListener together
                    // with 1; nothing in this branch reads the typed value.
                    builder.setPositiveButton("Convert", new InputDialogClickListener(1, etAmount, activity));

                    // A null listener means Cancel only dismisses the dialog.
                    builder.setNegativeButton("Cancel", null);

                    builder.create().show();
                }
                break;
            case 2:
                SharedPreferences prefsForSell = activity.prefs;
                if (!prefsForSell.getBoolean("isVerified", false)) {
                    // Show verification dialog
                    activity.showVerificationDialog();

                } else {
                    // User is verified, proceed with selling coins
                    // Check balance
                    if (activity.coinBalance <= 0) {
                        activity.showToast("You don't have any coins to sell");
                        return;
                    }

                    // Create dialog with input fields
                    EditText etCoins = new EditText(activity);
                    // The maximum in the hint is read once, when the dialog is built, so a balance
                    // of 250 shows max 250 even if the balance changes while the dialog is open.
                    etCoins.setHint("Enter coins to sell (max " + activity.coinBalance + ")");
                    etCoins.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etCoins.setMaxLines(1);

                    EditText etPrice = new EditText(activity);
                    etPrice.setHint("Enter total price (KSH)");
                    // Adding the decimal flag lets the price take a fraction such as 150.50,
                    // unlike the whole-number coin field.
                    etPrice.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    etPrice.setMaxLines(1);

                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    // Padding is given in pixels: 50 at the sides and 20 above and below the two
                    // stacked fields.
                    layout.setPadding(50, 20, 50, 20);
                    layout.addView(etCoins);
                    layout.addView(etPrice);



                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setTitle("Sell Coins");
                    builder.setView(layout);


                    // Both fields go to PaymentDialogClickListener with 1, the value this sell
                    // branch uses; the buy branch passes 0 to the same class.
                    builder.setPositiveButton("List for Sale", new PaymentDialogClickListener(etCoins, etPrice, activity, 1));
                    builder.setNegativeButton("Cancel", null);
                    builder.show();


                }


                break;
            case 3:
                // Buy coins button click
                SharedPreferences prefsForBuy = this.activity.prefs;
                if (!prefsForBuy.getBoolean("isVerified", false)) {
                    // Show verification dialog
                    this.activity.showVerificationDialog();

                } else {


                    // Create dialog with input fields
                    EditText etCoins = new EditText(activity);
                    etCoins.setHint("Enter coins you want to buy");
                    etCoins.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etCoins.setMaxLines(1);

                    EditText etTotal = new EditText(activity);
                    etTotal.setHint("Total amount (KSH)");
                    etTotal.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    etTotal.setMaxLines(1);
                    etTotal.setEnabled(false); // Disable manual editing
                    // The watcher on the coin field is given etTotal along with 0; the total field
                    // itself is disabled for typing.
                    etCoins.addTextChangedListener(new MultiTextWatcher(0, etTotal));

                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(50, 20, 50, 20);
                    layout.addView(etCoins);
                    layout.addView(etTotal);

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setTitle("Buy Coins");
                    builder.setView(layout);


                    builder.setPositiveButton("Request Purchase", new PaymentDialogClickListener(etCoins, etTotal, activity, 0));
                    builder.setNegativeButton("Cancel", null);
                    builder.show();

                }
                break;
            default:
                activity.finish();
                break;
            }
    }
}
