/*
 * Shows an AlertDialog on the AccountViewModel's activity with the balance, a fixed minimum of 500
 * and a numeric input field. The Withdraw button hands the input, view model, balance and callback
 * to WalletDialogListener, and Cancel just closes the dialog. invoke makes a fresh instance with
 * the same captured values and runs it without suspending.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui3.AccountLoadCallback;
import app.ui4.WalletDialogListener;
import app.wallet.AccountViewModel;
import com.mimeno.AccountActivity;

import java.util.Arrays;

/** Coroutine block that builds and shows the withdraw dialog. */
public final class WithdrawDialogTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel host;
    public final float balance;
    public final AccountLoadCallback listener;

    public WithdrawDialogTask(AccountViewModel host, float balance, AccountLoadCallback listener, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.balance = balance;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        WithdrawDialogTask task = (WithdrawDialogTask) create(scope, (Continuation) obj2);
        Object unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new WithdrawDialogTask(this.host, this.balance, this.listener, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AccountViewModel viewModel = this.host;
        AlertDialog.Builder builder = new AlertDialog.Builder(viewModel.activity);

        builder.setTitle("Withdraw Funds");


        // %.0f rounds to no decimals, so a balance of 1234.6 shows as 1235 and 499.5 as 500.
        // String.format without a Locale uses the default locale.
        String balanceText = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(this.balance)}, 1));
        // The 500 minimum is only displayed here; this class never compares the amount with it.
        String minimumText = String.format("%.0f", Arrays.copyOf(new Object[]{Float.valueOf(500.0f)}, 1));
        builder.setMessage("Your balance: Ksh." + balanceText + "\nMinimum withdrawal: Ksh." + minimumText);
        AccountActivity context = viewModel.activity;
        EditText editText = new EditText(context);
        editText.setHint("Enter amount in Ksh");
        // Allows digits and a decimal point but no sign flag, so the keyboard offers no minus for
        // negative amounts.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        builder.setView(editText);
        builder.setPositiveButton("Withdraw", new WalletDialogListener(editText, viewModel, this.balance, this.listener));
        builder.setNegativeButton("Cancel", null);
        // builder.show() creates and shows the dialog in one step.
        builder.show();
        return kotlin.Unit.INSTANCE;
    }
}
