/*
 * Handles three wallet dialog buttons, chosen by which constructor built the instance. Action 1
 * asks the user to confirm a private-group fee, and its Yes button is a new instance with action
 * 0. Action 0 sends a payWithWallet request for the amount and leaves the response to an
 * ActivityHolder callback. Action 2 validates a withdrawal amount typed into an EditText against a
 * minimum of 500 and the given balance, then launches a WithdrawCoroutine on the view model's
 * scope.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.account.WithdrawCoroutine;
import app.ui3.AccountLoadCallback;

import com.mimeno.AccountActivity;
import com.mimeno.models.Group;
import com.mimeno.models.PayWalletRequest;
import com.mimeno.network.ApiService;
import com.mimeno.network.RetrofitClient;

import payment.ActivityHolder;
import app.wallet.AccountViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class WalletDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 = pay now, 1 = confirm before paying, 2 = withdraw.
     */
    public final int action;
    /**
     * The group fee for actions 0 and 1; the total balance for action 2.
     */
    public final float amount;
    /**
     * A Context for actions 0 and 1, and the amount EditText for action 2.
     */
    public final Object context;
    /**
     * A GroupAdapter for actions 0 and 1, and an AccountViewModel for action 2.
     */
    public final Object host;

    /**
     * A Group for actions 0 and 1, and an AccountLoadCallback for action 2.
     */
    public final Object group;

    /**
     * Asks for confirmation before paying to join a private group.
     * @param host GroupAdapter
     * @param context Context
     * @param group Group
     * @param amount float
     */

    public WalletDialogListener(GroupAdapter host, Context context, Group group, float amount) {
        this.action=1;
       this.host= host;
       this.context=context;
       this.group=group;
       this.amount=amount;
    }

    /**
     * Checks the entered withdrawal amount and starts the withdrawal.
        * @param amountInput
        * @param accountViewModel
        * @param totalBalance
        * @param onSuccess
     */
    public WalletDialogListener(EditText amountInput, AccountViewModel accountViewModel, float totalBalance, AccountLoadCallback onSuccess) {
        this.action=2;
        this.context=amountInput;
        this.host=accountViewModel;
        this.amount=totalBalance;
        this.group=onSuccess;
    }

    /**
     * Pays the amount from the wallet.
     * @param amount float
     * @param context Context
     * @param host GroupAdapter
     * @param group Group
     */
    public WalletDialogListener( float amount,Context context,GroupAdapter host, Group group) {
        this.action=0;
        this.host= host;
        this.context=context;
        this.group=group;
        this.amount=amount;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        float amount=this.amount;

        if(this.action==0){
            Context context = (Context)this.context;
            GroupAdapter host = (GroupAdapter)this.host;
            Group group = (Group)this.group;
            // A fresh ApiService is created from the Retrofit instance on each click.
            ApiService apiService = (ApiService) RetrofitClient.INSTANCE.getDataInstance().create(ApiService.class);
           // enqueue returns at once; the success or failure of the payment is handled in
           // ActivityHolder with the context, adapter and group.
           apiService.payWithWallet(new PayWalletRequest(amount)).enqueue(new ActivityHolder(context, host, group));
            return;
        }
        if(this.action==1){
            GroupAdapter host = (GroupAdapter)this.host;
            Context context = (Context)this.context;
            Group group = (Group)this.group;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle("Confirm Payment");
            builder.setMessage("You are about to pay KES " + amount+ " to join this private group. Proceed?");

            // The confirmation's Yes builds the action-0 listener with the same values, so the
            // payment is sent only after this second tap.
            builder.setPositiveButton("Yes", new WalletDialogListener(amount,context,host, group));
           builder.setNegativeButton("No", null);
            builder.show();
            return;
        }

        EditText amountInput=(EditText)this.context;
        AccountViewModel viewModel=(AccountViewModel)this.host;
        AccountLoadCallback onSuccess=(AccountLoadCallback)this.group;

        // Text that is not a number, such as "" or "abc", gives null and ends in the
        // minimum-withdrawal toast rather than a separate error.
        String input=amountInput.getText().toString();
        Float amountFloat;
        try {
            if (StringsKt.toFloatOrNull(input) != null) {
                amountFloat=Float.parseFloat(input);
            } else {
                amountFloat=null;
            }
        } catch (NumberFormatException e) {
            amountFloat=null;
        }

        if (amountFloat != null) {
            float withdrawAmount=amountFloat;
            // Example with balance 800: 300 shows the minimum toast, 1000 shows the
            // insufficient-balance toast, and 600 starts the withdrawal.
            if (!(withdrawAmount < 500.0F)) {
                if (amountFloat > amount) {
                    AccountActivity activity = (AccountActivity)viewModel.activity;
                    String message = "❌ Insufficient balance. Your balance is Ksh." + String.format("%.0f", amount);
                    Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
                    return;
                }
                // The withdrawal runs on the IO dispatcher inside the view model's scope and
                // receives the parsed amount and the success callback.
                BuildersKt.launch(viewModel.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WithdrawCoroutine(viewModel,amountFloat,onSuccess, null));
                return;
            }
        }
        // Reached for input that is below 500 or not a number.
        AccountActivity activity = (AccountActivity)viewModel.activity;
        Toast.makeText(activity,"❌ Minimum withdrawal is Ksh.500.0",Toast.LENGTH_LONG).show();
    }


}
