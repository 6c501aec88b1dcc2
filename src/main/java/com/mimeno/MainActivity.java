/*
 * Builds the home screen: it wires the toolbar, drawer, balance and coin buttons and profile image
 * to listeners, then, when a user id is stored, fills a sideways user strip from a live query on
 * the local users table and a vertical recent-chats list from a chat repository. Shared
 * preferences are the common state: onCreate reads the user id, name, picture and flags,
 * refreshHeader turns balance and coin count into live data, and onStart registers a change
 * listener that onStop removes. onCreate also starts network calls for an update check, the user's
 * groups and newer group messages. Deep links from onCreate and onNewIntent go through
 * handleDeepLink, and onDestroy cancels the jobs held in activeCollectors and pendingJob.
 */
package com.mimeno;

import app.chats.MessageHelper;

import groups.GroupsCallback;

import database.DatabaseHolder;

import app.ui2.AppContainer;
import data.ChatRepository;
import data.ChatRepositoryHelper;
import data.GroupMessagesCallback;

import app.ui3.PrefsIntReader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Lazy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.mimeno.network.ApiClient;
import com.mimeno.network.GroupApiService;
import com.mimeno.network.RetrofitClient;
import com.mimeno.network.SocketManager;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Ref;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import updates.UpdateCheckCallback;

import kotlin.jvm.internal.Intrinsics;

import com.mimeno.models.User;

import app.ui3.MainMenuListener;
import app.ui3.MainClickListener;
import app.ui3.MultiTextWatcher;
import app.ui3.MainEventHandler;
import app.ui3.SearchToggleListener;
import app.ui3.TypingStatusReceiver;
import app.ui3.PreferenceChangeListener;
import app.ui3.WindowInsetsListener;
import app.ui3.OpenChatCoroutineKt;
import app.ui3.ObserverFunctionAdapter;
import app.ui3.GroupDao;
import app.ui3.ChatListCallback;
import app.ui3.PreferenceLiveData;
import app.ui3.GetBooleanReference;
import app.ui3.PrefsFloatReader;
import app.ui3.GroupMessageDao;

import app.ui4.HorizontalUserAdapter;
import app.ui4.RecentChatAdapter;

import kotlinx.coroutines.Job;
import com.mimeno.models.RecentChat;



import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class MainActivity extends AppCompatActivity {

    public ArrayList<User> contactList = new ArrayList<>();
    public ArrayList<RecentChat> recentChats = new ArrayList<>();

    public CircleImageView profileImage;
    public MaterialButton btnBalance, btnCoins;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public SharedPreferences prefs;

    public RecyclerView recentChatsList;
    public HorizontalUserAdapter horizontalAdapter;
    public RecyclerView horizontalUserList;
    public RecentChatAdapter recentChatAdapter;

    public MessageHelper groupMessageRepository;

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Cancelled in onDestroy when it is non-null; nothing is cancelled if it was never set.
     */
    public Job pendingJob;

    public BottomNavigationView bottomNavigation;

    /**
     * registerForActivityResult must be called before the activity reaches the started state, and
     * a field initializer runs during construction, which meets that rule; launching it from a
     * later click would also work, but registering there would not.
     */
    public final ActivityResultLauncher notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainMenuListener(this));

    /**
     * Raw map whose values onDestroy casts to Job and cancels one by one; a value of any other
     * type would make that cast throw a ClassCastException.
     */
    public final LinkedHashMap activeCollectors = new LinkedHashMap<>();
    /**
     * Kept in a field so onStop unregisters the same instance that onStart registered;
     * SharedPreferences holds its change listeners only weakly, so a listener kept in a local
     * variable could be collected and stop firing.
     */
    public final PreferenceChangeListener prefsListener =
            new PreferenceChangeListener(0, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or each lookup would return null and the not-null
        // checks below would throw.
        this.setContentView(2131427365);
        View view = this.findViewById(2131231414);
        // Throws at once when the view is absent from the layout, so a bad id fails here rather
        // than at first use.
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.swipeRefresh = (SwipeRefreshLayout)view;
        this.swipeRefresh.setOnRefreshListener(new MainMenuListener(this));
        // ProfileActivity opens the same file name, so both screens see
        // the same keys: userId, name, profilePicture, isVerified, isBanned and balance.
        SharedPreferences sharedPreferences = this.getSharedPreferences("KenAppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        // The POST_NOTIFICATIONS runtime permission exists only from API 33. Below that nothing is
        // requested. From 33 the prompt is launched only when the permission is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (this.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }

        GroupApiService groupApiService = ApiClient.INSTANCE.getGroupApiService();
        UpdateCheckCallback updateCallback = new UpdateCheckCallback(4, this);
        // enqueue returns at once and UpdateCheckCallback gets the result later, so setup goes on
        // without waiting for the network.
        groupApiService.checkForUpdates().enqueue(updateCallback);


        MaterialToolbar toolbar = this.findViewById(2131231463);
        TextView tvStatus = this.findViewById(2131230815);
        view = this.findViewById(2131230857);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.btnBalance = (MaterialButton)view;
        view = this.findViewById(2131230861);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.btnCoins = (MaterialButton)view;
        view = this.findViewById(2131231283);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.profileImage = (CircleImageView)view;
        ImageView ivMenu = this.findViewById(2131231145);
        view = this.findViewById(2131230979);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.drawerLayout = (DrawerLayout)view;
        view = this.findViewById(2131231204);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.navigationView = (NavigationView)view;
        WindowInsetsListener listener = new WindowInsetsListener(0);
        toolbar.setOnApplyWindowInsetsListener(listener);
        tvStatus.setText(this.getString(2131820580));
        // Needs prefs (set above) and profileImage (set a few lines up); calling it before either
        // is assigned would hit the uninitialized-property check.
        this.refreshHeader();
        CircleImageView profileImageView = this.profileImage;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; each field read below is guarded the same way.
        if (profileImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileImage");
            profileImageView = null;
        }

        profileImageView.setOnClickListener(new MainClickListener(4, this));
        ivMenu.setOnClickListener(new MainClickListener(5, this));
        NavigationView navView = this.navigationView;
        if (navView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationView");
            navView = null;
        }

        navView.setNavigationItemSelectedListener(new MainMenuListener(this));
        MaterialButton button = this.btnBalance;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBalance");
            button = null;
        }

        button.setOnClickListener(new MainClickListener(6, this));
        button = this.btnCoins;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnCoins");
            button = null;
        }

        button.setOnClickListener(new MainClickListener(0, this));
        SharedPreferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
        }

        // -1 means no signed-in user. The strip, chat list and search are wired only when an id is
        // stored; with -1, onStart sends the user to the login screen.
        int userId = preferences.getInt("userId", -1);
        DatabaseHolder databaseHolder = AppDatabase.Companion;
        if (userId != -1) {
            view = this.findViewById(2131231071);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.horizontalUserList = (RecyclerView)view;
            // A horizontal layout gives a sideways strip. The chat list below is vertical.
            this.horizontalUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            HorizontalUserAdapter adapter = new HorizontalUserAdapter(new MainEventHandler(0, this), new MainEventHandler(1, this));
            this.horizontalAdapter = adapter;

            RecyclerView horizontalList = this.horizontalUserList;
            if (horizontalList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("horizontalUserList");
                horizontalList = null;
            }

            horizontalList.setAdapter(adapter);
            RetrofitClient.INSTANCE.getChatService();
            // Live query over the "users" table of the local database
            LiveData usersLiveData = databaseHolder.getDatabase(this).userDao().db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new app.data.queries.QueryDispatcher(11));
            MainEventHandler usersHandler = new MainEventHandler(2, this);
            // Observing with this activity as owner delivers changes only while it is at least
            // started and drops the observer when it is destroyed.
            usersLiveData.observe(this, new ObserverFunctionAdapter(usersHandler, 2));
            view = this.findViewById(2131231293);
            Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
            this.recentChatsList = (RecyclerView)view;
            this.recentChatsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            LiveData recentChatsLiveData = new ChatRepository(this).getRecentChats(userId);
            ChatListCallback chatListLoader = new ChatListCallback(userId, this);
            // ChatListCallback gets the same userId, so the list it builds matches the user whose
            // chats were queried.
            recentChatsLiveData.observe(this, new ObserverFunctionAdapter(chatListLoader, 2));

            ImageView searchIcon = this.findViewById(2131231329);
            MaterialCardView searchCard = this.findViewById(2131231017);
            TextInputEditText etSearch = this.findViewById(2131231328);
            // A mutable boolean shared with the toggle listener, so the open or closed state of
            // the search card survives between clicks; it starts false, meaning closed.
            Ref.BooleanRef searchOpen = new Ref.BooleanRef();
            searchIcon.setOnClickListener(new SearchToggleListener(searchOpen, searchCard, etSearch, searchIcon, this));
            etSearch.addTextChangedListener(new MultiTextWatcher(2, this));
        }

        ((BottomNavigationView)this.findViewById(2131230852)).setOnItemSelectedListener(new MainMenuListener(this));
        NavigationView headerNavView = this.navigationView;
        if (headerNavView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigationView");
            headerNavView = null;
        }

        // Index 0 is the first header view added to the drawer's navigation view.
        View headerView = headerNavView.getHeaderView(0);
        CircleImageView headerImage = headerView.findViewById(2131230980);
        TextView headerName = headerView.findViewById(2131230981);
        TextView headerVerified = headerView.findViewById(2131230982);
        ImageView verifiedIcon = headerView.findViewById(2131231515);
        View headerButton = headerView.findViewById(2131230978);
        SharedPreferences headerPrefs = this.prefs;
        if (headerPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            headerPrefs = null;
        }

        // Passed to Glide as it is, even when null, unlike refreshHeader, which checks for null or
        // empty before loading.
        String profilePic = headerPrefs.getString("profilePicture", null);
        headerPrefs = this.prefs;
        if (headerPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            headerPrefs = null;
        }
        // "User" is shown when no name has been saved.
        String userName = headerPrefs.getString("name", "User");


        headerPrefs = this.prefs;
        if (headerPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            headerPrefs = null;
        }
        final boolean isVerified = headerPrefs.getBoolean("isVerified", false);
        headerName.setText(userName);
        headerVerified.setText(isVerified ? "Verified" : "Not Verified");
        // An unverified user gets no icon and no reserved space.
        verifiedIcon.setVisibility(isVerified ? View.VISIBLE : View.GONE);


        RequestBuilder builder = Glide.with(this).load(profilePic).placeholder(2131165439).centerCrop();
        builder.into(headerImage);
        headerImage.setOnClickListener(new MainClickListener(1, this));
        // Only this header view is null-checked, so the header layout may leave it out without a
        // crash.
        if (headerButton != null) {
            headerButton.setOnClickListener(new MainClickListener(2, this));
        }

        SharedPreferences bannedPrefs = this.prefs;
        if (bannedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            bannedPrefs = null;
        }

        // Emits the stored isBanned flag, false when the key is absent, and again each time it
        // changes; the handler reacts only while the activity is started.
        LiveData bannedLiveData = new PreferenceLiveData(bannedPrefs, "isBanned", Boolean.FALSE, GetBooleanReference.INSTANCE);
        MainEventHandler bannedHandler = new MainEventHandler(3, this);
        bannedLiveData.observe(this, new ObserverFunctionAdapter(bannedHandler, 2));
        View bottomView = this.findViewById(2131230852);
        Intrinsics.checkNotNullExpressionValue(bottomView, "findViewById(...)");
        this.bottomNavigation = (BottomNavigationView)bottomView;
        AppDatabase groupDatabase = databaseHolder.getDatabase(this);
        GroupDao groupDao = groupDatabase.groupDao();
        GroupMessageDao groupMessageDao = groupDatabase.groupMessageDao();
        SharedPreferences groupPrefs = this.prefs;
        if (groupPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            groupPrefs = null;
        }
        // Same key and sentinel as the earlier userId read, so both blocks see the same user.
        final int groupsUserId = groupPrefs.getInt("userId", -1);
        AppContainer groupRepository = new AppContainer(groupDao);
        // Assigned here because it is read just below to fetch group messages.
        this.groupMessageRepository = new MessageHelper(this, groupMessageDao, groupDao, ApiClient.INSTANCE.getGroupApiService());
        if (groupsUserId != -1) {
            GroupsCallback callback = new GroupsCallback(groupsUserId, this, groupDao);
            // Groups are requested only for a known user; the response passes through
            // ChatRepositoryHelper together with the repository and GroupsCallback, which also
            // gets the DAO.
            ApiClient.INSTANCE.getGroupApiService().getGroups(groupsUserId).enqueue(new ChatRepositoryHelper(1, groupRepository, callback));
        }

        MessageHelper groupMessageRepository = this.groupMessageRepository;
        if (groupMessageRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupMessageRepository");
            groupMessageRepository = null;
        }

        MainEventHandler messageCallback = new MainEventHandler(6, this);
        // Fetch group messages newer than the last one stored locally
        ((GroupApiService)groupMessageRepository.apiService)
                .getAllMessages(((SharedPreferences)((Lazy)groupMessageRepository.preferences).getValue()).getInt("lastMessageId", 0))
                .enqueue(new GroupMessagesCallback(1, groupMessageRepository, messageCallback));
        // Runs last so a link in the launch intent can use the fully built screen.
        this.handleDeepLink(this.getIntent());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each stored job is cancelled, then the map is cleared so it keeps no cancelled jobs;
        // cancel(null) uses the default cancellation cause.
        Iterator iterator = this.activeCollectors.values().iterator();

        while(iterator.hasNext()) {
            Object collector = iterator.next();
            ((Job)collector).cancel(null);
        }

        this.activeCollectors.clear();
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one rather than the
        // launch intent.
        this.setIntent(intent);
        this.handleDeepLink(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
        }

        // Paired with the unregister call in onStop, so the listener fires only while the screen
        // is visible.
        preferences.registerOnSharedPreferenceChangeListener(this.prefsListener);
        preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
        }

        int userId = preferences.getInt("userId", -1);
        // Checked on every start, not only on creation; with no stored id, LoginActivity is
        // started and this activity finished, so Back does not return to an empty home screen.
        if (userId != -1) {
            SocketManager socketManager = SocketManager.INSTANCE;
            TypingStatusReceiver receiver = new TypingStatusReceiver(userId, this);
            // The receiver is built with the current userId on each start.
            socketManager.listenForTypingStatus(receiver);
        } else {
            this.startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        SharedPreferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
        }

        preferences.unregisterOnSharedPreferenceChangeListener(this.prefsListener);
    }

    /**
     * Opens a chat for links whose path starts with home/chat. Example: a path of /home/chat/42
     * splits into [home, chat, 42], so openChat gets the string "42". Segments after the third are
     * ignored, /home/chat alone fails the size check, and a null intent or an intent without data
     * does nothing.
     */
    public final void handleDeepLink(Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        if (uri != null) {
            List pathSegments = uri.getPathSegments();
            Log.d("MainActivity", "Deep link path: " + pathSegments);
            if (pathSegments.size() >= 3 && Intrinsics.areEqual(pathSegments.get(0), "home") && Intrinsics.areEqual(pathSegments.get(1), "chat")) {
                String userId = (String)pathSegments.get(2);
                Log.d("MainActivity", "Deep link detected: open chat for userId=" + userId);
                OpenChatCoroutineKt.openChat(this, userId);
            }
        }

    }

    /**
     * Loads the stored picture into the toolbar image and binds balance and coin count to live
     * data from preferences.
     */
    public final void refreshHeader() {
        SharedPreferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
        }

        String pictureUrl = preferences.getString("profilePicture", null);
        // A null or empty string sets the fallback drawable directly instead of starting a Glide
        // load.
        if (pictureUrl != null && pictureUrl.length() != 0) {
            RequestBuilder request = Glide.with(this).load(pictureUrl).placeholder(2131165440).centerCrop();
            CircleImageView image = this.profileImage;
            if (image == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                image = null;
            }

            request.into(image);
        } else {
            CircleImageView image = this.profileImage;
            if (image == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileImage");
                image = null;
            }

            image.setImageResource(2131165440);
        }

        SharedPreferences balancePrefs = this.prefs;
        if (balancePrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            balancePrefs = null;
        }

        // Balance is read as a float, 0.0 when absent; coinCount below is read as an int, 0 when
        // absent, each through its own reader.
        LiveData balanceLiveData = new PreferenceLiveData(balancePrefs, "balance", 0.0F, PrefsFloatReader.INSTANCE);
        MainEventHandler balanceHandler = new MainEventHandler(4, this);
        balanceLiveData.observe(this, new ObserverFunctionAdapter(balanceHandler, 2));
        preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
        }

        LiveData preferenceLiveData = new PreferenceLiveData(preferences, "coinCount", 0, PrefsIntReader.INSTANCE);
        MainEventHandler preferenceHandler = new MainEventHandler(5, this);
        preferenceLiveData.observe(this, new ObserverFunctionAdapter(preferenceHandler, 2));
    }

    /** The names the app.ui3 handlers read: the user strip's adapter, the recent chats list, the bottom bar. */
    public final HorizontalUserAdapter getAdapter() {
        // Null when no user id was stored during onCreate, because the adapter is created only in
        // that branch; the recent chats list getter below behaves the same.
        return this.horizontalAdapter;
    }

    public final RecyclerView getRecentChatsList() {
        return this.recentChatsList;
    }

    public final BottomNavigationView getBottomNav() {
        // Null until onCreate has assigned the bottom bar.
        return this.bottomNavigation;
    }
}
