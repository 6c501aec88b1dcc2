/*
 * Shows the coin exchange screen. onCreate inflates the layout, binds its required views into an
 * ExchangeBinding and stops with the resource name of the first view that is absent. It then sets
 * the toolbar as the action bar and attaches click listeners to the cards, the navigation icon and
 * the withdraw button. It also observes the shared preference file as LiveData, so ResultCallback
 * receives its updates while this activity is active. showToast and showVerificationDialog give
 * user feedback.
 */
package com.mimeno;

import app.ui.ResultCallback;

import androidx.appcompat.app.AlertDialog;

import widgets.ExchangeBinding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.mimeno.network.ChatService;
import com.mimeno.network.RetrofitClient;

import androidx.appcompat.app.AppCompatActivity;

import app.ui3.ActivityNavigationClickListener;
import app.ui3.CoinExchangeClickListener;
import app.ui3.DismissDialogClickListener;
import app.ui3.ObserverWrapper;

import util.Extensions;

public final class CoinExchangeActivity extends AppCompatActivity {

    public ExchangeBinding binding;
    public SharedPreferences prefs;
    /**
     * Taken once from the shared RetrofitClient when the activity object is constructed.
     */
    public final ChatService chatService = RetrofitClient.INSTANCE.getChatService();
    public int coinBalance;
    public static final int placeholder = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent gives a view that is not yet attached, then installed by
        // setContentView below. The cast there requires the root to be a CoordinatorLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_coin_exchange, null, false);
        // Bind the layout's views; the first missing one aborts with its resource name
        requireView(root, R.id.btnWithdraw);
        ExchangeBinding binding = new ExchangeBinding();
        binding.balanceCard = requireView(root, R.id.balanceCard);
        binding.coinBalanceText = requireView(root, R.id.coinBalanceText);
        binding.coinsCard = requireView(root, R.id.coinsCard);
        binding.coinValueText = requireView(root, R.id.coinValueText);
        binding.rateText = requireView(root, R.id.rateText);
        binding.buyCard = requireView(root, R.id.buyCard);
        binding.toolbar = requireView(root, R.id.toolbar);
        // The local binding is copied into the field before any listener is attached, so the
        // listeners can reach it.
        this.binding = binding;
        setContentView((CoordinatorLayout) root);
        // This is the same "KenAppPrefs" file that ChatBoxActivity reads.
        SharedPreferences sharedPreferences = getSharedPreferences("KenAppPrefs", MODE_PRIVATE);
        prefs = sharedPreferences;
        MaterialToolbar materialToolbar = binding.toolbar;
        setSupportActionBar(materialToolbar);
        materialToolbar.setNavigationOnClickListener(new CoinExchangeClickListener(this, 4));


        // ObserverWrapper code 1 with ResultCallback code 6 routes each emission back to this
        // activity. The lifecycle owner stops delivery once the activity is destroyed.
        Extensions.toLiveData(prefs).observe(this, new ObserverWrapper(new ResultCallback(6, this), 1));
        binding.coinsCard.setOnClickListener(new CoinExchangeClickListener(this, 1));

        binding.buyCard.setOnClickListener(new CoinExchangeClickListener(this, 2));

        binding.balanceCard.setOnClickListener(new CoinExchangeClickListener(this, 3));

        MaterialButton btnWithdraw = findViewById(R.id.btnWithdraw);
        btnWithdraw.setOnClickListener(new CoinExchangeClickListener(this, 0));
    }

    // Finds a child view or fails with the missing view's resource name
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName gives the full "package:type/entry" name, which makes the failing
            // layout entry easy to find.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public final void showVerificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Verification Required");
        builder.setMessage("You must verify your account to access this feature.");
        // Negative button only dismisses; the positive button's listener gets this activity, so it
        // can act from it.
        builder.setPositiveButton("Verify Now", new ActivityNavigationClickListener(0, this));
        builder.setNegativeButton("Cancel", new DismissDialogClickListener(0));
        builder.show();
    }
}
