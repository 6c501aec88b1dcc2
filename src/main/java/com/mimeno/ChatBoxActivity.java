/*
 * Runs a one-to-one chat screen. onCreate reads the partner's id, name, image and verified flag
 * from the launching Intent. It then builds the bottom-anchored message list, a MessageHelper
 * session with its own OkHttp client and a TypingIndicatorState, and wires click, typing and
 * window-inset listeners. If the stored ban flag is set, it leaves for MainActivity before the
 * typing listeners, message load and status observer are attached. The public fields are shared
 * state reachable by the listener objects built with this activity. onResume and onPause keep
 * chatUserId in ChatRegistry.openChats only while the screen is in the foreground.
 */
package com.mimeno;

import app.chats.MessageHelper;

import okhttp3.OkHttpClient;

import app.ui2.GenericWrapper;
import app.ui2.ReadReceiptHelper;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.mimeno.network.SocketManager;

import de.hdodenhof.circleimageview.CircleImageView;

import users.UserRepository;

import app.account.ChatRegistry;
import app.account.TypingIndicatorState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import widgets.ChatHeader;

import app.ui3.ChatBoxClickListener;
import app.ui3.ChatMenuHandler;
import app.ui3.ChatLaunch;
import app.ui3.ChatUserStatusHandler;
import app.ui3.EventCallbackRouter;
import app.ui3.MultiTextWatcher;
import app.ui3.ObserverWrapper;

import app.ui4.MessageAdapter;

import listeners.InsetsListener;

import text.WorkConstants;

/**
 * ChatBox Activity - message selection, attachments and typing indicator
 */
public final class ChatBoxActivity extends AppCompatActivity {
    public static int placeholder;

    /**
     * Text box whose changes feed the typing watcher attached in onCreate.
     */
    public EditText messageInput;
    public ImageButton sendButton;

    public MessageHelper messageHelper;

    public LinearLayout blockedBanner;
    public LinearLayout attachmentPreviewContainer;
    public ImageView attachmentThumbnail;
    public TextView attachmentFileName;
    public ImageButton removeAttachmentButton;
    /**
     * Set together with attachmentType by showAttachmentPreview; both keep the last shown
     * attachment.
     */
    public Uri attachmentUri;
    public String attachmentType;
    /**
     * currentUserId is the stored integer user id as text, so a missing id becomes "-1".
     * chatUserId is never null after onCreate, because a missing extra becomes "".
     */
    public String currentUserId, chatUserId;
    public GenericWrapper messageRepository;

    public MessageAdapter messageAdapter;
    public RecyclerView chatMessagesList;
    public ReadReceiptHelper readReceiptHelper;
    public UserRepository userRepository;
    public SharedPreferences prefs;
    public TypingIndicatorState typingHelper;

    // ✅ Actionbar-friendly header
    public ChatHeader chatHeader;
    /**
     * Hidden while either block state applies and shown otherwise; updateBlockedState switches it
     * against blockedBanner.
     */
    public LinearLayout bottomInputBar;

    /**
     * Registering in field initializers happens before the activity is created, which
     * registerForActivityResult requires. The three launchers differ only in the code passed to
     * ChatMenuHandler (1, 2, 3).
     */
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ChatMenuHandler(this, 1));
    public final ActivityResultLauncher<String> pickVideoLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ChatMenuHandler(this, 2));
    public final ActivityResultLauncher<String> pickFileLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ChatMenuHandler(this, 3));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing edge to edge means the app must pad its bars itself, which is what the inset
        // listeners near the end of onCreate do.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The insets controller matches the API level
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);

        setContentView(R.layout.activity_chat_box);

        ImageView back = findViewById(R.id.backButton);
        back.setOnClickListener(new ChatBoxClickListener(this, 2));

        String activeChatUserId = getIntent().getStringExtra("chatUserId");
        // Only a present id is published here, while chatUserId below falls back to "" for its own
        // use.
        if (activeChatUserId != null) WorkConstants.setActiveChatId(activeChatUserId);

        userRepository = new UserRepository(this);
        prefs = getSharedPreferences("KenAppPrefs", MODE_PRIVATE);
        currentUserId = String.valueOf(prefs.getInt("userId", -1));

        chatUserId = getIntent().getStringExtra("chatUserId");
        if (chatUserId == null) chatUserId = "";

        String chatUserName = getIntent().getStringExtra("chatUserName");
        String chatUserImage = getIntent().getStringExtra("chatUserImage");
        boolean isVerified = getIntent().getBooleanExtra("chatUserVerified", false);

        if (chatUserName == null) chatUserName = "Unknown";

        bottomInputBar = findViewById(R.id.bottomInputBar);
        blockedBanner = findViewById(R.id.blocked_banner);
        Button unblockButton = findViewById(R.id.btn_unblock_action);
        unblockButton.setOnClickListener(new ChatBoxClickListener(this, 3));

        // RecyclerView + Adapter
        chatMessagesList = findViewById(R.id.chatMessagesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
        // bar, instead of the top.
        layoutManager.setStackFromEnd(true);
        chatMessagesList.setLayoutManager(layoutManager);

        ArrayList msgList = new ArrayList<>(); // initially empty

        // The adapter starts from an empty list and gets the current user id, so the messages
        // loaded later can be told apart by sender.
        messageAdapter = new MessageAdapter(msgList, currentUserId, new ChatUserStatusHandler(this, 1));
        chatMessagesList.setAdapter(messageAdapter);

        messageInput = findViewById(R.id.messageInput);
        sendButton = findViewById(R.id.sendButton);

        attachmentPreviewContainer = findViewById(R.id.attachmentPreviewContainer);
        attachmentThumbnail = findViewById(R.id.attachmentThumbnail);
        attachmentFileName = findViewById(R.id.attachmentFileName);
        removeAttachmentButton = findViewById(R.id.removeAttachmentButton);

        ImageButton attachmentButton = findViewById(R.id.attachmentButton);
        attachmentButton.setOnClickListener(new ChatBoxClickListener(this, 4));

        removeAttachmentButton.setOnClickListener(new ChatBoxClickListener(this, 5));

        messageRepository = new GenericWrapper(this, 1);
        // Shares the same repository and lifecycle scope as the session below, so its work is
        // cancelled with this activity.
        readReceiptHelper = new ReadReceiptHelper(this, messageRepository, LifecycleOwnerKt.getLifecycleScope(this));
        // Chat Session
        MessageHelper session = new MessageHelper();
        session.repository = messageRepository;
        session.socketManager = SocketManager.INSTANCE;
        session.adapter = messageAdapter;
        session.scope = LifecycleOwnerKt.getLifecycleScope(this);
        session.recyclerView = chatMessagesList;
        // HTTP client with its timeouts
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // The connect timeout is 30 s; reads and writes may take 60 s each, leaving room for slow
        // media transfers on this client.
        clientBuilder.connectTimeout(30L, unit);
        clientBuilder.readTimeout(60L, unit);
        clientBuilder.writeTimeout(60L, unit);
        session.httpClient = clientBuilder.build();
        messageHelper = session;
        // Holds the same socket manager, adapter and list as the session, so typing updates reach
        // the same list the messages show in.
        typingHelper = new TypingIndicatorState(
                currentUserId,
                chatUserId,
                SocketManager.INSTANCE,
                messageAdapter,
                chatMessagesList
        );

        // Header
        TextView chatUserNameView = findViewById(R.id.chatUserName);
        TextView chatUserStatus = findViewById(R.id.chatUserStatus);
        CircleImageView chatUserImg = findViewById(R.id.ivUserAvatar);
        ImageView verifiedIcon = findViewById(R.id.verifiedImage);

        chatHeader = new ChatHeader(
                this,
                chatUserNameView,
                chatUserStatus,
                chatUserImg,
                verifiedIcon
        );

        chatUserNameView.setText(chatUserName);
        // GONE rather than INVISIBLE, so an unverified name takes no space for the badge.
        verifiedIcon.setVisibility(isVerified ? View.VISIBLE : View.GONE);

        // A null image extra leaves Glide showing the placeholder drawable; circleCrop matches the
        // round avatar view.
        Glide.with(this).load(chatUserImage).placeholder(R.drawable.placeholder).circleCrop().into(chatUserImg);

        // Send button
        sendButton.setOnClickListener(new ChatBoxClickListener(this, 6));

        // Banned check
        if (prefs.getBoolean("isBanned", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
            startActivity(intent);
            finish();
            // Returning stops onCreate right away instead of wiring listeners on an activity that
            // is finishing.
            return;
        }
        // Typing indicator
        messageInput.addTextChangedListener(
                new MultiTextWatcher(3, typingHelper)
        );
        // Listen for typing from other user
        typingHelper.socketManager.listenForTypingStatus(new EventCallbackRouter(4, typingHelper));

        // Load message
        ChatLaunch.loadMessages(this);

        // Observing with this activity as lifecycle owner delivers updates only while it is at
        // least started and removes the observer when it is destroyed.
        userRepository.userState.observe(this, new ObserverWrapper(
                new ChatUserStatusHandler(this, 0), 0)
        );

        Toolbar toolbar = findViewById(R.id.chatToolbar);
        LinearLayout bottomNav = findViewById(R.id.bottomInputBar);
        LinearLayout banNotice = findViewById(R.id.blocked_banner);
        // The toolbar and both bottom views get inset listeners with different codes (10 and 11),
        // so the top and bottom edges are padded separately after the edge-to-edge switch above.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, new InsetsListener(10));
        // bottomNav and banNotice are the same views as bottomInputBar and blockedBanner; both
        // need padding because either one can be the visible bottom view.
        LinearLayout[] bottomViews = new LinearLayout[]{ bottomNav, banNotice };

        for (LinearLayout bv : Arrays.asList(bottomViews)) {
            ViewCompat.setOnApplyWindowInsetsListener(bv, new InsetsListener(11));
        }
        toolbar.setOnMenuItemClickListener(new ChatMenuHandler(this, 0));

        // Runs last, once bottomInputBar and blockedBanner are bound, and sets which of the two is
        // shown when the screen first appears.
        updateBlockedState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing on pause and adding on resume pairs each add with a remove, so the set holds
        // this chat only while it is in front.
        ChatRegistry.openChats.remove(chatUserId);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChatRegistry.openChats.add(chatUserId);
    }

    // ✅ Normal ChatBox toolbar
    public final void resetActionBar() {
        // Clearing the selection here means that any return to the normal toolbar also drops
        // selected messages.
        messageAdapter.removeSelectedMessages();

        Toolbar toolbar = findViewById(R.id.chatToolbar);
        String name = getIntent().getStringExtra("chatUserName");
        // The title falls back to "Chat", unlike onCreate, which shows "Unknown" in the header
        // view.
        if (name == null) name = "Chat";
        toolbar.setTitle(name);

        // The menu is cleared before inflating because inflateMenu adds items, and switching modes
        // would otherwise stack both menus.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.chat_box_menu);

        toolbar.setNavigationOnClickListener(new ChatBoxClickListener(this, 1));

    }

    // ✅ Selection toolbar
    public final void updateSelectionActionBar() {
        // With 3 selected messages the title reads "3 selected" and the selection menu replaces
        // the chat menu. With 0 it falls back to resetActionBar.
        int count = messageAdapter.selectedMessages.size();
        Toolbar toolbar = findViewById(R.id.chatToolbar);

        if (count > 0) {
            toolbar.setTitle(count + " selected");
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.chat_action_bar_menu);
            toolbar.setNavigationOnClickListener(new ChatBoxClickListener(this, 0));
        } else {
            resetActionBar();
        }
    }

    // Attachment preview
    public final void showAttachmentPreview(Uri uri, String mimeType) {
        attachmentUri = uri;
        attachmentType = mimeType;
        attachmentPreviewContainer.setVisibility(View.VISIBLE);

        String displayName = null;

        // Only content URIs are queried for OpenableColumns.DISPLAY_NAME. getColumnIndexOrThrow
        // throws if the provider returns no such column, and try-with-resources closes the cursor
        // either way.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try (cursor) {
                    if (cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                        displayName = cursor.getString(nameIndex);
                    }
                }
            }
        }

        // Fall back to the last segment of the path
        if (displayName == null) {
            String path = uri.getPath();
            if (path != null) {
                int slash = path.lastIndexOf('/');
                // For a path "/a/b/photo.jpg", lastIndexOf gives 5 and the name becomes
                // "photo.jpg"; a path with no slash is used whole. A null path leaves the name
                // null, so "Attachment" is shown.
                displayName = slash != -1 ? path.substring(slash + 1) : path;
            }
        }

        attachmentFileName.setText(displayName != null ? displayName : "Attachment");

        if (mimeType.equals("image")) {
            attachmentThumbnail.setImageURI(uri);
        } else if (mimeType.equals("video")) {
            attachmentThumbnail.setImageResource(R.drawable.ic_video);
        } else {
            attachmentThumbnail.setImageResource(R.drawable.ic_file);
        }
    }

    // Blocked UI states
    public final void updateBlockedState() {
        // The null checks cover a null value stored under either key, so contains below never runs
        // on null.
        Set<String> blockedByMe = prefs.getStringSet("blockedByMe", Collections.emptySet());
        Set<String> blockedMe = prefs.getStringSet("blockedMe", Collections.emptySet());
        if (blockedByMe == null) blockedByMe = Collections.emptySet();
        if (blockedMe == null) blockedMe = Collections.emptySet();

        TextView blockedMessage = blockedBanner.findViewById(R.id.blocked_message);
        Button unblockButton = blockedBanner.findViewById(R.id.btn_unblock_action);

        // Blocked-by-me is tested first, so when both sets hold the user, the screen shows "you
        // blocked" with an unblock button. Only the blocked-me case hides that button, since the
        // block is not this user's to lift.
        if (blockedByMe.contains(chatUserId)) {
            blockedBanner.setVisibility(View.VISIBLE);
            bottomInputBar.setVisibility(View.GONE);
            blockedMessage.setText(getString(R.string.you_blocked_this_person));
            unblockButton.setVisibility(View.VISIBLE);

        } else if (blockedMe.contains(chatUserId)) {
            blockedBanner.setVisibility(View.VISIBLE);
            bottomInputBar.setVisibility(View.GONE);
            blockedMessage.setText(getString(R.string.you_are_blocked_by_this_user));
            unblockButton.setVisibility(View.GONE);

        } else {
            // The banner text and button are left unchanged when hiding, because the banner is not
            // visible in this state.
            blockedBanner.setVisibility(View.GONE);
            bottomInputBar.setVisibility(View.VISIBLE);
        }
    }
}
