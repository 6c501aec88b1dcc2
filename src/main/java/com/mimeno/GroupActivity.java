/*
 * Lists the user's groups and lets them join one, refresh the list, create a group or move to
 * other screens. onCreate binds the views, builds an AppContainer over the Room group DAO, and
 * watches the "groups" table so each change reaches GroupListObserver along with the empty-state
 * text and create button. loadGroups then asks the group API for the signed-in user's groups and
 * hands the response to a helper holding that container; joinGroup sends a JoinRequest through the
 * same API. Both read the user id through getSignedInUserId. loadGroups also needs
 * swipeRefreshLayout and groupRepository, which onCreate sets before its first call.
 */
package com.mimeno;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import app.ui2.AppContainer;
import repository.ChatRepository;
import app.ui2.ReadReceiptHelper;


import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimeno.models.Group;
import com.mimeno.models.JoinRequest;
import com.mimeno.network.ApiClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.data.queries.QueryDispatcher;

import listeners.InsetsListener;

import app.ui3.GroupMenuHandler;
import app.ui3.GroupActionClickListener;
import app.ui3.GroupListObserver;
import app.ui3.GroupFetchCallback;
import app.ui3.GroupDao;
import app.ui3.ObserverWrapper;

import app.ui.ResultCallback;

import app.ui4.GroupAdapter;

public final class GroupActivity extends AppCompatActivity {
    public final String logTag = "GroupActivity";
    public GroupAdapter groupAdapter;
    /**
     * Set in onCreate from the database's group DAO and read again in loadGroups, so loadGroups
     * must not run before onCreate has assigned it.
     */
    public AppContainer groupRepository;

    public SwipeRefreshLayout swipeRefreshLayout;
    public BottomNavigationView bottomNavigation;
    public Uri selectedImageUri;
    public ImageView previewImage;
    public static final int DEFAULT_FLAG = 0;

    public ProgressBar progressBar;

    public ChatRepository chatRepository;


    /**
     * Registered from the constructor because the Activity Result API accepts registration only
     * before the activity is started; results go to a GroupMenuHandler built with this activity.
     */
    public final ActivityResultLauncher<android.content.Intent> activityLauncher;

    public GroupActivity() {
        ActivityResultLauncher<android.content.Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new GroupMenuHandler(this)//launcher callback
        );

        this.activityLauncher = launcher;
    }



    /**
     * Static so callbacks can report a join failure. The group name and the reason are joined
     * into one short toast.
     */
    public static final void showJoinError(GroupActivity groupActivity, Group group, String reason) {
        // A null name still prints, because Java string concatenation turns a null reference into
        // the text null.
        Toast.makeText(groupActivity,
                "Failed to join " + group.getName() + ": " + reason,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw behind the status and navigation bars; the toolbar and bottom
        // navigation then receive the window insets through their own InsetsListener.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_group);
        View progressView = findViewById(R.id.progressBar);
        // Kotlin's check throws a NullPointerException here if the layout has no view with this
        // id, so a layout mismatch fails at once rather than at first use.
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        progressBar = (ProgressBar) progressView;
        Toolbar toolbar = (MaterialToolbar) findViewById(R.id.toolbar);
        InsetsListener toolbarInsets = new InsetsListener(15);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, toolbarInsets);
        chatRepository = new ChatRepository(this);//init it here.
        SharedPreferences prefs = this.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE);
        // -1 marks no signed-in user; only with a real id is the chat repository watched for that
        // user, with this activity as the lifecycle owner of the observation.
        int userId = prefs.getInt("userId", -1);
        if (userId != -1) {
            ChatRepository chatRepository = this.chatRepository;
            if (chatRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chatRepository");
                throw null;
            }
            chatRepository.observeForUser(userId).observe(this, new ObserverWrapper(new ResultCallback(7, this), 3));
        }
        //BottomNavigation
        View bottomNavigationView = findViewById(R.id.bottom_navigation);
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "findViewById(...)");
        bottomNavigation = (BottomNavigationView) bottomNavigationView;
        InsetsListener navigationInsets = new InsetsListener(16);
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigation, navigationInsets);
        //topappbar

        Drawable overflowIcon = toolbar.getOverflowIcon();
        // The toolbar may have no overflow icon, so the white tint is applied only when one
        // exists.
        if (overflowIcon != null) {
            overflowIcon.setTint(getResources().getColor(android.R.color.white, getTheme()));
        }


        // Bind views
        View swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefresh, "findViewById(...)");
        swipeRefreshLayout = (SwipeRefreshLayout) swipeRefresh;
        // The adapter starts with an empty list and this activity, and is attached to the
        // RecyclerView before any data arrives.
        groupAdapter = new GroupAdapter(
                new ArrayList<>(),
                this

        );
        RecyclerView rv = findViewById(R.id.recyclerGroups);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(groupAdapter);
        groupAdapter.clickListener = new GroupFetchCallback(this, 3);
        TextView tvEmptyState = findViewById(R.id.tvEmptyState);
        Button btnCreateGroup = findViewById(R.id.btnCreateGroup);
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new GroupActionClickListener(this, 2));


        Context appContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        AppDatabase database = AppDatabase.Companion.getInstance(appContext);
        // The AppContainer wraps only the group DAO; loadGroups later passes this same container
        // to the response helper.
        this.groupRepository = new AppContainer(database.groupDao());


        swipeRefreshLayout.setOnRefreshListener(new GroupMenuHandler(this));
        // Setup click listeners
        btnCreateGroup.setOnClickListener(new GroupActionClickListener(this, 3));


        AppContainer repository = groupRepository;
        if (repository != null) {
            // Watch the "groups" table and refresh the list on every change
            GroupDao groupDao = (GroupDao) repository.groupDao;
            // Room's invalidation tracker re-runs the QueryDispatcher callable whenever the table
            // is invalidated, outside a transaction because of the false flag, and the observation
            // ends when this activity is destroyed.
            groupDao.database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, new QueryDispatcher(4))
                    .observe(this, new GroupListObserver(this, tvEmptyState, btnCreateGroup));
            // The first network load starts only after the table observer is registered.
            loadGroups();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("groupRepository");
            throw null;
        }


        View navView = findViewById(R.id.bottom_navigation);
        Intrinsics.checkNotNullExpressionValue(navView, "findViewById(...)");
        bottomNavigation = (BottomNavigationView) navView;
        // Marks the group tab as current before any item-selected listener is attached, so this
        // call cannot reach that listener.
        bottomNavigation.setSelectedItemId(R.id.navigation_group);

        BottomNavigationView navigation = bottomNavigation;
        if (navigation != null) {
            // The bottom navigation and the toolbar menu each get their own GroupMenuHandler bound
            // to this activity.
            navigation.setOnItemSelectedListener(new GroupMenuHandler(this));


            toolbar.setOnMenuItemClickListener(new GroupMenuHandler(this));


        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
            throw null;
        }


    }



    /**
     * Returns the stored id boxed, or null when it is the -1 default. On null it also shows a
     * toast and calls finish, which only schedules closing, so each caller must check for null and
     * stop itself.
     */
    public final Integer getSignedInUserId() {
        int userId = getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE)
                .getInt("userId", -1);

        if (userId == -1) {
            Toast.makeText(this, "User not logged in", Toast.LENGTH_SHORT).show();
            finish();
            return null;
        }
        return userId;
    }

    public final void joinGroup(Group group) {

        // The group is flagged as joining before the user id is read; the ReadReceiptHelper
        // callback later receives this same group object.
        group.setJoinInProgress(true);


        Integer userId = getSignedInUserId();


        if (userId != null) {
            JoinRequest request = new JoinRequest(group.getId(), userId);

            // The request is queued asynchronously; its outcome goes to a ReadReceiptHelper
            // holding the group and this activity.
            ApiClient.INSTANCE.getGroupApiService()
                    .joinGroup(request)
                    .enqueue(new ReadReceiptHelper(17, group, this));
        }
        return;


    }

    /**
     * When there is no user, this returns without starting the refresh spinner; getSignedInUserId has
     * already closed the screen.
     */
    public final void loadGroups() {


        Integer userId = getSignedInUserId();


        if (userId != null) {
            // The spinner starts only once a user id is known; nothing in this method turns it off
            // again.
            swipeRefreshLayout.setRefreshing(true);

            AppContainer container = groupRepository;
            // The request callback is a ChatRepositoryHelper holding the group container and a
            // GroupFetchCallback bound to this activity.
            GroupFetchCallback fetchCallback = new GroupFetchCallback(this, 4);
            ApiClient.INSTANCE.getGroupApiService().getGroups(userId)
                    .enqueue(new data.ChatRepositoryHelper(1, container, fetchCallback));


        } else {
            return;
        }
    }





}
