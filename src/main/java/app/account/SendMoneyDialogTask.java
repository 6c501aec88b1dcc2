/*
 * Builds a dialog in code for choosing a recipient from a list of users and shows it on the
 * holder's activity. The list goes into a UserListAdapter. A UserSearchWatcher on the search field
 * swaps the adapter's list as the user types. A RecipientClickListener receives item taps together
 * with the dialog, the holder and the onUserSelected callback. invoke copies the captured values
 * into a fresh instance and runs the body without suspending.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.app.AlertDialog;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import helpers.ActivityHolder;
import app.ui3.AccountActionTask;
import com.mimeno.AccountActivity;
import com.mimeno.models.User;

import java.util.List;

/** Coroutine block that builds and shows the recipient-selection dialog. */
public final class SendMoneyDialogTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ActivityHolder host;
    public final List<User> accounts;
    public final AccountActionTask onUserSelected;

    public SendMoneyDialogTask(ActivityHolder host, List<User> accounts, AccountActionTask onUserSelected, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.accounts = accounts;
        this.onUserSelected = onUserSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        SendMoneyDialogTask task = (SendMoneyDialogTask) create(scope, (Continuation) obj2);
        Object unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies the captured list and callback, so the new instance works on the same objects.
        List<User> list = this.accounts;
        AccountActionTask onUserSelected = this.onUserSelected;
        return new SendMoneyDialogTask(this.host, list, onUserSelected, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ActivityHolder holder = this.host;
        // getClass is called only for its side effect: a null host throws NullPointerException
        // here, before any view is built.
        holder.getClass();
        // The cast needs holder.activity to be an AccountActivity, which UserListAdapter also
        // requires; any other activity type throws ClassCastException.
        AccountActivity activity = (AccountActivity) holder.activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp, so they look smaller on dense screens.
        layout.setPadding(40, 30, 40, 20);

        TextView lblTitle = new TextView(activity);
        lblTitle.setText("Select a verified user to send money to");
        lblTitle.setTextSize(17f);
        lblTitle.setPadding(0, 0, 0, 20);

        TextView lblHint = new TextView(activity);
        lblHint.setText("💡 You can only send money to users who are verified.");
        lblHint.setTextSize(14f);
        lblHint.setPadding(0, 0, 0, 15);

        EditText etSearch = new EditText(activity);
        etSearch.setHint("Search by name or phone number");
        etSearch.setPadding(20, 10, 20, 20);

        LinearLayout headerRow = new LinearLayout(activity);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        headerRow.setPadding(10, 10, 10, 10);

        // Header columns use width 0 with weight 1, the same as the rows built in
        // UserListAdapter.getView, so the three columns line up.
        TextView colName = new TextView(activity);
        colName.setText("Name");
        colName.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
        colName.setGravity(Gravity.START);
        // One TextAppearance is reused for all three headers; the single-argument
        // setTextAppearance needs API 23 or later.
        int textAppearance = android.R.style.TextAppearance_Medium;
        colName.setTextAppearance(textAppearance);

        TextView colPhone = new TextView(activity);
        colPhone.setText("Phone");
        colPhone.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
        colPhone.setGravity(Gravity.CENTER);
        colPhone.setTextAppearance(textAppearance);

        TextView colStatus = new TextView(activity);
        colStatus.setText("Status");
        colStatus.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
        colStatus.setGravity(Gravity.END);
        colStatus.setTextAppearance(textAppearance);

        headerRow.addView(colName);
        headerRow.addView(colPhone);
        headerRow.addView(colStatus);

        ListView listView = new ListView(activity);
        // The adapter starts with the full list. The watcher later replaces adapter.users but
        // keeps this.accounts as its source.
        UserListAdapter userListAdapter = new UserListAdapter(activity, this.accounts);
        listView.setAdapter(userListAdapter);

        layout.addView(lblTitle);
        layout.addView(lblHint);
        layout.addView(etSearch);
        layout.addView(headerRow);
        // The order of the addView calls sets the vertical order: title, hint, search field,
        // headers, list.
        layout.addView(listView);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Send Money")
                .setView(layout)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();

        // Filtering always starts from the full accounts list, so deleting characters widens the
        // results again.
        etSearch.addTextChangedListener(new UserSearchWatcher(this.accounts, userListAdapter));

        // Receives the adapter rather than accounts; after filtering, adapter positions index the
        // filtered list, not the original.
        listView.setOnItemClickListener(new RecipientClickListener(userListAdapter, dialog, holder, this.onUserSelected));

        return kotlin.Unit.INSTANCE;
    }
}
