/*
 * Handles dialog buttons for coin trading and private-group payment, with the option deciding how
 * the three untyped fields are cast. Options 0 and 1 buy and sell coins. Both read a coin count
 * and a money value from two EditTexts and validate them. Both then load the user's id, name,
 * picture and verified flag from the activity's prefs and launch BuyCoinsTask or SellCoinsTask in
 * the activity's lifecycle scope. Any other option compares the wallet balance with the group fee
 * and opens a second dialog, whose buttons lead to wallet payment, MPESA payment or a deposit.
 */
package app.ui3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mimeno.CoinExchangeActivity;
import com.mimeno.models.Group;

import app.ui4.AccountNavigationListener;
import app.ui4.GroupAdapter;
import app.ui4.PaymentDialogListener;
import app.ui4.WalletDialogListener;
import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {
   public final int option;
   /**
    * The field types depend on the option: EditText, EditText and CoinExchangeActivity for 0 and
    * 1, or GroupAdapter, Context and Group otherwise.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   public PaymentDialogClickListener(Object first, Object second, Object third, int option) {
      this.option = option;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.option) {
      case 0: {
         EditText coinsInput = (EditText)this.first;
         EditText amountInput = (EditText)this.second;
         CoinExchangeActivity activity = (CoinExchangeActivity)this.third;
         int flag = CoinExchangeActivity.placeholder;
         // toIntOrNull gives null for empty or non-numeric text, which falls through to the "Enter
         // valid number of coins" toast.
         Integer coins = StringsKt.toIntOrNull(coinsInput.getText().toString());
         Double amount = StringsKt.toDoubleOrNull(amountInput.getText().toString());
         if (coins != null && coins.intValue() > 0) {
            // The offered amount must be at least 0.4 KSH per coin
            if (amount != null && !(amount < coins.intValue() * 0.4)) {
               int coinCount = coins;
               double amountValue = amount;
               // -1 is the default when no userId is stored and is treated as not logged in. The
               // null checks turn a stored null name or picture into an empty string.
               int userId = activity.prefs.getInt("userId", -1);
               String storedName = activity.prefs.getString("name", "");
               String name = storedName == null ? "" : storedName;
               String storedPicture = activity.prefs.getString("profilePicture", "");
               String profilePicture = storedPicture == null ? "" : storedPicture;
               boolean verified = activity.prefs.getBoolean("isVerified", false);
               if (userId == -1) {
                  activity.showToast("User not logged in");
               } else {
                  // lifecycleScope cancels the launched task once the activity is destroyed.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new BuyCoinsTask(activity, userId, name, verified, profilePicture, coinCount, amountValue, null));
               }
            } else {
               // For 10 coins the minimum is 10 × 0.4 = 4.0, so an amount of 3.5 shows "Amount
               // must be at least KSH 4.0", while exactly 4.0 passes. A missing or unparsable
               // amount also ends up here.
               activity.showToast("Amount must be at least KSH " + coins.intValue() * 0.4);
            }
         } else {
            activity.showToast("Enter valid number of coins");
         }
         return;
      }
      case 1: {
         EditText coinsInput = (EditText)this.first;
         EditText priceInput = (EditText)this.second;
         CoinExchangeActivity activity = (CoinExchangeActivity)this.third;
         int flag = CoinExchangeActivity.placeholder;
         Integer coins = StringsKt.toIntOrNull(coinsInput.getText().toString());
         Double price = StringsKt.toDoubleOrNull(priceInput.getText().toString());
         if (coins != null && coins.intValue() > 0) {
            int requested = coins;
            int available = activity.coinBalance;
            // The balance check comes before the price check. With 50 coins held, asking to sell
            // 60 shows "You only have 50 coins" even if the price is empty.
            if (requested > available) {
               activity.showToast("You only have " + available + " coins");
            } else if (price != null && !(price <= 0.0)) {
               int coinCount = coins;
               double priceValue = price;
               int userId = activity.prefs.getInt("userId", -1);
               String storedName = activity.prefs.getString("name", "");
               String name = storedName == null ? "" : storedName;
               String storedPicture = activity.prefs.getString("profilePicture", "");
               String profilePicture = storedPicture == null ? "" : storedPicture;
               boolean verified = activity.prefs.getBoolean("isVerified", false);
               if (userId == -1) {
                  activity.showToast("User not logged in");
               } else {
                  // Uses the same user lookup and launch as the buy branch, but with SellCoinsTask
                  // and the price.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SellCoinsTask(activity, userId, name, verified, profilePicture, coinCount, priceValue, null));
               }
            } else {
               activity.showToast("Please enter a valid price");
            }
         } else {
            activity.showToast("Please enter a valid number of coins");
         }
         return;
      }
      default: {
         GroupAdapter adapter = (GroupAdapter)this.first;
         Context context = (Context)this.second;
         Group group = (Group)this.third;
         // Mode 0 is Context.MODE_PRIVATE.
         SharedPreferences sharedPreferences = context.getSharedPreferences("KenAppPrefs", 0);
         float fee = 0.0F;
         // The stored float is multiplied by 140 before use, so a stored 2.5 gives a balance of
         // 350.0 in both the comparison and the message.
         float balance = sharedPreferences.getFloat("balance", 0.0F) * 140.0F;
         // A group with no private fee counts as costing 0.
         Double privateGroupFee = group.getPrivateGroupFee();
         if (privateGroupFee != null) {
            fee = (float)privateGroupFee.doubleValue();
         }

         // Equal values are enough: a balance of 350.0 against a fee of 350.0 opens the
         // wallet-payment dialog.
         if (balance >= fee) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Private Group Payment");
            builder.setMessage("Your Wallet Balance: KES " + balance + "\nGroup Fee: KES " + fee
                  + "\n\nChoose how you want to pay:");
            builder.setPositiveButton("Pay with Wallet", new WalletDialogListener(adapter, context, group, fee));
            // The MPESA listener gets option 1 here and option 0 in the insufficient-balance
            // dialog, with the same adapter, context and fee.
            builder.setNegativeButton("Pay with MPESA", new PaymentDialogListener(adapter, context, fee, 1));
            builder.show();
         } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Private Group Payment");
            builder.setMessage("Your Wallet Balance: KES " + balance + "\nGroup Fee: KES " + fee
                  + "\n\nInsufficient wallet balance. Choose an option:");
            // When the balance is too low, the positive button opens a deposit through
            // AccountNavigationListener option 0 instead of paying from the wallet.
            builder.setPositiveButton("Deposit to Wallet", new AccountNavigationListener(context, 0));
            builder.setNegativeButton("Pay with MPESA", new PaymentDialogListener(adapter, context, fee, 0));
            // A null listener still closes the dialog, because AlertDialog buttons dismiss the
            // dialog after a click.
            builder.setNeutralButton("Cancel", null);
            builder.show();
         }
         return;
      }
      }
   }
}
