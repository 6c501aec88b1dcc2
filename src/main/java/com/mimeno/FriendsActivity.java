/*
 * Builds the friends screen and reads the phone's contacts for it. onCreate wires the toolbar
 * menu, the bottom navigation, pull-to-refresh and the contacts-permission result to one
 * FriendsActivityCallbacks object, so a single handler serves menu taps, tab changes, refreshes
 * and the permission answer. Loading waits until READ_CONTACTS is held. It starts at once when the
 * permission is already granted; otherwise it waits for the user's answer to the permission
 * prompt. readContacts is the contacts query, and it needs that permission before it is called.
 */
package com.mimeno;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui3.FriendsActionHandler;
import app.ui3.FriendsActivityCallbacks;
import app.ui3.FriendsClickListener;
import app.ui3.MultiTextWatcher;
import app.ui3.ReferralActionListener;
import app.ui4.InviteStoryAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Friends screen: phone contacts not yet on the app (invite by SMS, one by one or the selected
 * ones), the user's referral code and link (copy or share), and the bottom navigation.
 */
public final class FriendsActivity extends AppCompatActivity {
    public static final int NO_FLAG = 0;

    public SwipeRefreshLayout swipeRefreshLayout;
    public BottomNavigationView bottomNavigation;
    public RecyclerView friendsList;
    public InviteStoryAdapter friendsAdapter;
    private ActivityResultLauncher<String> contactsPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        FriendsActivityCallbacks callbacks = new FriendsActivityCallbacks(this);
        this.swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        this.bottomNavigation = findViewById(R.id.bottomNavigation);
        this.friendsList = findViewById(R.id.friendsList);
        this.friendsList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list.
        this.friendsAdapter = new InviteStoryAdapter(new ArrayList<>(), new FriendsActionHandler(this, 1), new FriendsActionHandler(this, 2));
        this.friendsList.setAdapter(this.friendsAdapter);

        Toolbar toolbar = findViewById(R.id.friendsToolbar);
        toolbar.inflateMenu(R.menu.friends_menu);
        toolbar.setOnMenuItemClickListener(callbacks);
        toolbar.setNavigationOnClickListener(new FriendsClickListener(this, 1));
        this.bottomNavigation.inflateMenu(R.menu.bottom_nav_menu);
        // The tab is selected before the listener is set, so this preselection does not run the
        // navigation handler as if the user had tapped it.
        this.bottomNavigation.setSelectedItemId(R.id.navigation_friends);
        this.bottomNavigation.setOnItemSelectedListener(callbacks);
        this.swipeRefreshLayout.setOnRefreshListener(callbacks);

        SharedPreferences prefs = getSharedPreferences("KenAppPrefs", 0);
        // With no stored code, the fixed default string is shown and is also used to build the
        // link.
        String referralCode = prefs.getString("referralCode", "XXXX1234");
        // The code goes into the Play Store referrer parameter as it is; for example, code AB12
        // gives a link ending in &referrer=AB12.
        String referralLink = "https://play.google.com/store/apps/details?id=com.mimeno&referrer=" + referralCode;
        ((TextView) findViewById(R.id.tvReferralCode)).setText(referralCode);
        ((TextView) findViewById(R.id.tvReferralLink)).setText(referralLink);
        findViewById(R.id.btnCopyReferral).setOnClickListener(new ReferralActionListener(this, referralLink, ReferralActionListener.ACTION_COPY));
        findViewById(R.id.btnShareReferral).setOnClickListener(new ReferralActionListener(this, referralLink, 1));
        findViewById(R.id.btnInviteSelected).setOnClickListener(new FriendsClickListener(this, 0));
        ((EditText) findViewById(R.id.etSearchFriends)).addTextChangedListener(new MultiTextWatcher(1, this));

        // This must be registered in onCreate, before the activity starts; the granted or denied
        // answer goes to the callbacks.
        this.contactsPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), callbacks);
        // If the permission is already granted, the same refresh handler that pull-to-refresh uses
        // runs at once; otherwise the app asks for the permission, and loading waits for the
        // answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            callbacks.onRefresh();
        } else {
            this.contactsPermission.launch(Manifest.permission.READ_CONTACTS);
        }
    }

    /** Reads the phone contacts as (name, phone) pairs. Needs the READ_CONTACTS permission. */
    public final List<Pair<String, String>> readContacts() {
        List<Pair<String, String>> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // The query returns one row per phone number, so a contact with two numbers yields two
        // pairs under the same name; rows are sorted by display name.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor gives an empty list instead of an error.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                // Columns are read by position, in projection order: 0 is the name and 1 is the
                // number.
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                // Rows with no number are skipped, and a missing name becomes an empty string, so
                // every pair holds a non-null name and phone.
                if (phone != null) {
                    contacts.add(new Pair<>(name != null ? name : "", phone));
                }
            }
        } finally {
            // The cursor is closed even if reading throws.
            cursor.close();
        }
        return contacts;
    }
}
