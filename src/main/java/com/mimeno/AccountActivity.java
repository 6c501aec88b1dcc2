package com.mimeno;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import helpers.ActivityHolder;

import java.util.Locale;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        this.prefs = getSharedPreferences("KenAppPrefs", 0);

        this.swipeRefresh = findViewById(R.id.swipeRefresh);
        this.rvActiveWithdrawals = findViewById(R.id.rvActiveWithdrawals);
        this.rvHistory = findViewById(R.id.rvHistory);
        this.tvTotalWithdrawals = findViewById(R.id.tvTotalWithdrawals);
        this.tvBalance = findViewById(R.id.tvBalance);
        this.tvReferralCount = findViewById(R.id.tvReferralCount);
        this.tvVerification = findViewById(R.id.tvVerification);
        this.rvActiveWithdrawals.setLayoutManager(new LinearLayoutManager(this));
        this.rvHistory.setLayoutManager(new LinearLayoutManager(this));

        ActivityHolder helper = new ActivityHolder();
        helper.activity = this;
        helper.prefs = this.prefs;
        helper.scope = LifecycleOwnerKt.getLifecycleScope(this);
        this.sendMoneyHelper = helper;

        updateBalanceUi();
        updateAccountUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateBalanceUi();
        updateAccountUi();
    }

    /** The stored balance is kept in dollars; the wallet shows it in Ksh at 140 a dollar. */
    public final float getBalanceKsh() {
        return this.prefs.getFloat("balance", 0.0f) * 140.0f;
    }

    public final void updateBalanceUi() {
        this.tvBalance.setText(String.format(Locale.US, "Ksh %,.2f", getBalanceKsh()));
    }

    public final void updateAccountUi() {
        this.tvReferralCount.setText("Verified referrals: " + this.prefs.getInt("referralCount", 0));
        boolean verified = this.prefs.getBoolean("verified", this.prefs.getBoolean("isVerified", false));
        this.tvVerification.setText(verified ? "Verified" : "Not Verified");
    }
}
