/*
 * Receives loaded account data as a Kotlin Function1 and puts it on AccountActivity's views, with
 * the mode deciding what the argument is. Modes 0 and 2 take a list and give the
 * active-withdrawals or history RecyclerView a TransactionAdapter, or a TextHeaderAdapter with a
 * placeholder line when the list is empty. Mode 1 refreshes the balance and account views from the
 * activity. Any other mode takes the withdrawal list and shows the sum of the completed ones. Each
 * view field is a lateinit property and throws if it is read before being set.
 */
package app.ui3;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui4.TextHeaderAdapter;
import app.ui4.TransactionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import com.mimeno.AccountActivity;
import com.mimeno.models.Withdrawal;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AccountLoadCallback implements Function1 {
    public final int mode;
    public final AccountActivity activity;

    public AccountLoadCallback(AccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        AccountActivity activity = this.activity;
        switch (mode) {
            case 0:
                List<Withdrawal> activeWithdrawals = (List) obj;
                RecyclerView activeWithdrawalsView = activity.rvActiveWithdrawals;
                if (activeWithdrawalsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvActiveWithdrawals");
                    throw null;
                }
                // The first TransactionAdapter argument tells the two lists apart: 1 is passed
                // here and 0 for history in mode 2.
                activeWithdrawalsView.setAdapter(activeWithdrawals.isEmpty() ? new TextHeaderAdapter("No active withdrawals.") : new TransactionAdapter(1, activeWithdrawals));
                return unit;
            case 1:
                ((Float) obj).floatValue();
                activity.updateBalanceUi();
                activity.updateAccountUi();
                return unit;
            case 2:
                List transactions = (List) obj;
                RecyclerView historyView = activity.rvHistory;
                if (historyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvHistory");
                    throw null;
                }
                historyView.setAdapter(transactions.isEmpty() ? new TextHeaderAdapter("No transaction history. You haven't transacted anything.") : new TransactionAdapter(0, transactions));
                return unit;
            default:
                // The list must not be null, because checkNotNull throws before any summing
                // starts.
                Iterable withdrawals = (List) obj;
                Intrinsics.checkNotNull(withdrawals);
                List<Object> completed = new ArrayList<Object>();
                for (Object withdrawal : withdrawals) {
                    // Only an exact, case-sensitive "Completed" status counts, and areEqual also
                    // handles a null status without throwing.
                    if (Intrinsics.areEqual(((Withdrawal) withdrawal).getStatus(), "Completed")) {
                        completed.add(withdrawal);
                    }
                }
                double total = 0.0;
                for (Object completedWithdrawal : completed) {
                    total += ((Withdrawal) completedWithdrawal).getAmount();
                }
                // The total is formatted in the US locale with exactly two fraction digits.
                // Completed amounts of 1500.5 and 250 sum to 1750.5 and show as "1,750.50", and no
                // completed withdrawals shows "0.00".
                NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
                numberFormat.setMaximumFractionDigits(2);
                numberFormat.setMinimumFractionDigits(2);
                String formatted = numberFormat.format(total);
                TextView tvTotalWithdrawals = activity.tvTotalWithdrawals;
                if (tvTotalWithdrawals != null) {
                    // The formatted total fills the placeholder of a string resource.
                    tvTotalWithdrawals.setText(activity.getString(2131820837, formatted));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTotalWithdrawals");
                    throw null;
                }
                return unit;
        }
    }
}
