/*
 * Builds the wallet screen and keeps it current. onCreate looks up the views, wires the buttons
 * and then subscribes three live queries plus a preference observer. As a result, the lists and
 * balance redraw whenever the withdrawals or transactions tables or the stored balance change.
 * Balance, referral count and verification all come from KenAppPrefs. The balance is stored in
 * dollars and shown in Ksh. Sending, withdrawing and depositing are handed to ActivityHolder,
 * AccountViewModel and a deposit dialog.
 */
package com.mimeno;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.AccountController;
import kotlinx.coroutines.BuildersKt;
import app.data.queries.QueryDispatcher;
import app.ui3.AccountActionTask;
import app.ui3.AccountClickListener;
import app.ui3.AccountLoadCallback;
import app.ui3.DataSyncTrigger;
import app.ui3.DialogClickListener;
import app.ui3.PreferenceLiveData;
import app.ui3.PrefsFloatReader;
import app.wallet.AccountViewModel;

import helpers.ActivityHolder;

import java.util.Locale;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Wallet screen: balance, referrals, M-Pesa deposit and withdrawal, sending money to verified
 * users, active withdrawals and the transaction history.
 */
public final class AccountActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public SharedPreferences prefs;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView rvActiveWithdrawals;
    public RecyclerView rvHistory;
    public TextView tvTotalWithdrawals;
    public TextView tvBalance;
    public TextView tvReferralCount;
    public TextView tvVerification;
    /** Hands this screen, its preferences and its scope to the send-money tasks. */
    public ActivityHolder sendMoneyHelper;
    public AccountViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Mode 0 is MODE_PRIVATE. The balance, referral and verification keys read below must be
        // written to this same file name, or only the defaults show.
        this.prefs = getSharedPreferences("KenAppPrefs", 0);

        this.swipeRefresh = findViewById(R.id.swipeRefresh);
        this.rvActiveWithdrawals = findViewById(R.id.rvActiveWithdrawals);
        this.rvHistory = findViewById(R.id.rvHistory);
        this.tvTotalWithdrawals = findViewById(R.id.tvTotalWithdrawals);
        this.tvBalance = findViewById(R.id.tvBalance);
        this.tvReferralCount = findViewById(R.id.tvReferralCount);
        this.tvVerification = findViewById(R.id.tvVerification);
        // A RecyclerView lays out nothing without a layout manager, so both lists get a vertical
        // one before any data arrives.
        this.rvActiveWithdrawals.setLayoutManager(new LinearLayoutManager(this));
        this.rvHistory.setLayoutManager(new LinearLayoutManager(this));

        // The helper and the view model are set before any listener is attached, so they exist by
        // the time a button can be tapped.
        ActivityHolder helper = new ActivityHolder();
        helper.activity = this;
        helper.prefs = this.prefs;
        helper.scope = LifecycleOwnerKt.getLifecycleScope(this);
        this.sendMoneyHelper = helper;
        this.viewModel = new AccountViewModel(this);

        // The second argument picks the action: 0 for back, 1 for send money.
        findViewById(R.id.btnBack).setOnClickListener(new AccountClickListener(this, 0));
        findViewById(R.id.btnSendMoney).setOnClickListener(new AccountClickListener(this, 1));
        findViewById(R.id.btnWithdraw).setOnClickListener(view -> this.viewModel.withdraw());
        findViewById(R.id.btnDeposit).setOnClickListener(view -> showDepositDialog());
        // A pull enqueues the immediate sync; the lists below follow the database.
        this.swipeRefresh.setOnRefreshListener(() ->
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataSyncTrigger(this, null)));

        // AppDatabase keeps a single instance, so these queries share the database every other
        // screen writes to.
        RoomDatabase db = AppDatabase.Companion.getDatabase(this);
        // Each live query reruns after a change to its table and passes the rows to its callback
        // kind. withdrawals is observed twice, once with 16 for pending rows and once with 17 for
        // all rows.
        observe(db, "withdrawals", 16, new AccountLoadCallback(this, 0));
        observe(db, "transactions", 10, new AccountLoadCallback(this, 2));
        observe(db, "withdrawals", 17, new AccountLoadCallback(this, 3));

        // The balance follows the stored one (as MainActivity's does): a send, a withdrawal or a deposit's sync updates it.
        new PreferenceLiveData(this.prefs, "balance", 0.0F, PrefsFloatReader.INSTANCE).observe(this, balance -> updateBalanceUi());
        // Only the balance has a live observer, so referrals and verification are read here and
        // again on each onResume.
        updateAccountUi();
    }

    /** Feeds a live query of the table to the callback: 16 pending withdrawals, 10 transactions, 17 all withdrawals. */
    private void observe(RoomDatabase db, String table, int query, AccountLoadCallback callback) {
        // The LiveData runs the query when observed and after each change to the named table.
        // Observing with this activity stops updates once its lifecycle ends.
        LiveData<Object> data = db.getInvalidationTracker().createLiveData(new String[]{table}, false, new QueryDispatcher(query));
        data.observe(this, callback::invoke);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateAccountUi();
    }

    /** The stored balance is kept in dollars; the wallet shows it in Ksh at 140 a dollar. */
    public final float getBalanceKsh() {
        // For a stored balance of 2.5 this returns 350.0. A missing key gives 0.
        return this.prefs.getFloat("balance", 0.0f) * 140.0f;
    }

    public final void updateBalanceUi() {
        // Locale.US fixes the separators, so 1234.5 shows as Ksh 1,234.50.
        this.tvBalance.setText(String.format(Locale.US, "Ksh %,.2f", getBalanceKsh()));
    }

    public final void updateAccountUi() {
        this.tvReferralCount.setText("Verified referrals: " + this.prefs.getInt("referralCount", 0));
        // The verified key wins when present. isVerified is only the fallback, and the result is
        // false when neither key is stored.
        boolean verified = this.prefs.getBoolean("verified", this.prefs.getBoolean("isVerified", false));
        this.tvVerification.setText(verified ? "Verified" : "Not Verified");
    }

    /** Asks for the M-Pesa number and the amount, then starts the STK push deposit. */
    private void showDepositDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_deposit, null);
        EditText phoneInput = view.findViewById(R.id.etDepositPhone);
        EditText amountInput = view.findViewById(R.id.etDepositAmount);
        // getAll is read because userId may be stored under any type. A missing value becomes the
        // text null through String.valueOf.
        String userId = String.valueOf(this.prefs.getAll().get("userId"));
        // The listener receives the EditText views themselves, so it reads whatever was typed by
        // the time Deposit is tapped. Cancel just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Deposit with M-Pesa")
                .setView(view)
                .setPositiveButton("Deposit", new DialogClickListener(phoneInput, amountInput, new AccountController(this, this.prefs), userId, new AccountActionTask(this, 1), 1))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
