/*
 * Shows one group's conversation and sends new messages with optional attachments. onCreate
 * requires a stored user id above zero, reads the group id, name and image from the intent, and
 * binds the views. It then builds a MessageHelper over the Room message and group DAOs and the
 * group API. That repository runs a first ScrollRunnable task and feeds the GroupChatAdapter and a
 * MessagePoller, which shares the activity's single-thread executor, the RecyclerView and the
 * adapter; the same poller object is kept as the message sender. Changes to the "group_messages"
 * and "groups" tables are observed for the life of the activity, and the poller is started in
 * onResume and stopped in onPause.
 */
package com.mimeno;

import app.chats.MessageHelper;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimeno.models.Group;
import com.mimeno.network.ApiClient;
import com.mimeno.network.GroupApiService;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import polling.MessagePoller;

import users.UserRepository;

import pickers.AttachmentResultCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.messaging.GroupMessageSender;
import listeners.InsetsListener;

import kotlin.jvm.internal.Intrinsics;

import core.ToggleClickListener;
import app.ui3.GroupChatClickListener;
import app.ui3.GroupMessagesObserver;
import app.ui3.ChatListCallback;
import app.ui3.DaoQueryCallable;
import app.ui3.GroupMessageDao;
import app.ui3.ScrollRunnable;
import app.ui3.ActivityDataObserver;
import app.ui3.GroupDao;

import app.ui4.GroupChatAdapter;

import kotlin.text.StringsKt;

public final class GroupChatActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Parsed from the GROUP_ID string extra; 0 when the extra is missing or is not a whole number.
     */
    public int groupId;
    /**
     * Read from preferences with 0 as the default; onCreate stops early unless it is above zero.
     */
    public int userId;
    public TextView groupNameText, timeText, statusText, charCountText, attachmentNameText,
            memberCountText, errorText;
    public View emptyStateView;
    public ImageView groupImageView, attachmentPreviewImage;
    public ImageButton backButton, sendButton, attachButton, removeAttachmentButton;
    public RecyclerView chatRecyclerView;
    public LinearLayout loadingContainer;
    public EditText messageInput;
    public LinearLayout attachmentPreviewContainer;
    public ActivityResultLauncher<android.content.Intent> attachmentLauncher;
    public Uri pendingAttachmentUri;
    public UserRepository userRepository;
    public GroupChatAdapter chatAdapter;
    /**
     * messagePoller and messageSender hold the same object, assigned together in onCreate; both
     * stay null if onCreate returns early.
     */
    public MessagePoller messagePoller;
    public GroupMessageSender messageSender;
    public MessageHelper repository;
    public Group group;
    /**
     * Runs queued tasks one at a time, in submission order, on one background thread; the poller
     * is given this executor, not the repository's.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public LinearLayout inputContainer;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = this.getWindow();
        View decorView = this.getWindow().getDecorView();
        // The insets controller matches the running API level
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        setContentView(R.layout.activity_group_chat);
        // These views are bound before the login check, so they are already in their fields even
        // when onCreate returns early.
        View emptyStateView = findViewById(R.id.emptyStateView);
        Intrinsics.checkNotNullExpressionValue(emptyStateView, "findViewById(...)");
        this.emptyStateView = emptyStateView;
        View loadingContainer = findViewById(R.id.loadingContainer);
        Intrinsics.checkNotNullExpressionValue(loadingContainer, "findViewById(...)");
        this.loadingContainer = (LinearLayout) loadingContainer;
        View loadingProgress = findViewById(R.id.loadingProgress);
        Intrinsics.checkNotNullExpressionValue(loadingProgress, "findViewById(...)");
        this.progressBar = (ProgressBar) loadingProgress;
        View errorText = findViewById(R.id.errorText);
        Intrinsics.checkNotNullExpressionValue(errorText, "findViewById(...)");
        this.errorText = (TextView) errorText;
        View retryView = findViewById(R.id.retryButton);
        Intrinsics.checkNotNullExpressionValue(retryView, "findViewById(...)");
        Button retryButton = (Button) retryView;
        View memberCountText = findViewById(R.id.groupMemberCountText);
        Intrinsics.checkNotNullExpressionValue(memberCountText, "findViewById(...)");
        this.memberCountText = (TextView) memberCountText;
        View messageInputView = findViewById(R.id.messageinputcontainer);
        Intrinsics.checkNotNullExpressionValue(messageInputView, "findViewById(...)");
        LinearLayout messageInputLayout = (LinearLayout) messageInputView;
        // BooleanRef is a mutable holder that starts at false; passing the holder rather than a
        // plain boolean lets the listener keep its toggled state between taps.
        kotlin.jvm.internal.Ref.BooleanRef inputHidden = new kotlin.jvm.internal.Ref.BooleanRef();
        LinearLayout messageInputContainer = findViewById(R.id.messageinputcontainer);
        final LinearLayout groupInfoContainer = findViewById(R.id.groupInfoContainer);
        // inputHidden is shared with the toggle listener, so tapping the group info area toggles
        // against the input container.
        ToggleClickListener toggleListener = new ToggleClickListener(2, inputHidden, messageInputContainer);
        groupInfoContainer.setOnClickListener(toggleListener);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window windowAgain = this.getWindow();
        View decorViewAgain = this.getWindow().getDecorView();
        new WindowInsetsControllerCompat(windowAgain, decorViewAgain).setAppearanceLightStatusBars(false);
        LinearLayout chatHeader = findViewById(R.id.llChatHeader);
        InsetsListener headerInsets = new InsetsListener(17);
        // The chat header and the input container each receive the window insets through their own
        // InsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(chatHeader, headerInsets);
        View inputContainer = findViewById(R.id.inputContainer);
        Intrinsics.checkNotNullExpressionValue(inputContainer, "findViewById(...)");
        this.inputContainer = (LinearLayout) inputContainer;
        InsetsListener inputInsets = new InsetsListener(18);
        ViewCompat.setOnApplyWindowInsetsListener(this.inputContainer, inputInsets);
        View timeText = findViewById(R.id.groupTimeText);
        Intrinsics.checkNotNullExpressionValue(timeText, "findViewById(...)");
        this.timeText = (TextView) timeText;
        View statusText = findViewById(R.id.groupStatusText);
        Intrinsics.checkNotNullExpressionValue(statusText, "findViewById(...)");
        this.statusText = (TextView) statusText;
        View charCountText = findViewById(R.id.charCountText);
        Intrinsics.checkNotNullExpressionValue(charCountText, "findViewById(...)");
        this.charCountText = (TextView) charCountText;

        SharedPreferences prefs = this.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE);
        // A missing id gives 0 here, unlike the -1 default GroupActivity uses; the check below
        // treats 0 and negative ids alike.
        this.userId = prefs.getInt("userId", 0);

        // On this early return most views stay unbound, and no adapter, poller, observer or
        // attachment launcher is created; the null checks in onResume and onPause allow for the
        // missing poller.
        if (this.userId <= 0) {
            Toast.makeText(this, "Please log in first", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }


        String stringExtra = this.getIntent().getStringExtra("GROUP_ID");
        // For example "42" gives 42, while "abc" makes toIntOrNull return null and a missing extra
        // skips parsing; both end as groupId 0, which is then used for every query below.
        Integer groupIdInt = stringExtra != null ? StringsKt.toIntOrNull(stringExtra) : null;
        this.groupId = groupIdInt != null ? groupIdInt.intValue() : 0;


        String groupName = this.getIntent().getStringExtra("GROUP_NAME");
        String groupImage = this.getIntent().getStringExtra("GROUP_IMAGE");
        View groupNameText = findViewById(R.id.groupNameText);
        Intrinsics.checkNotNullExpressionValue(groupNameText, "findViewById(...)");
        this.groupNameText = (TextView) groupNameText;
        View groupImageView = findViewById(R.id.groupImageView);
        Intrinsics.checkNotNullExpressionValue(groupImageView, "findViewById(...)");
        this.groupImageView = (ImageView) groupImageView;
        View backButton = findViewById(R.id.backButton);
        Intrinsics.checkNotNullExpressionValue(backButton, "findViewById(...)");
        this.backButton = (ImageButton) backButton;
        View chatRecyclerView = findViewById(R.id.chatRecyclerView);
        Intrinsics.checkNotNullExpressionValue(chatRecyclerView, "findViewById(...)");
        this.chatRecyclerView = (RecyclerView) chatRecyclerView;
        View messageInput = findViewById(R.id.messageInput);
        Intrinsics.checkNotNullExpressionValue(messageInput, "findViewById(...)");
        this.messageInput = (EditText) messageInput;
        View sendButton = findViewById(R.id.sendButton);
        Intrinsics.checkNotNullExpressionValue(sendButton, "findViewById(...)");
        this.sendButton = (ImageButton) sendButton;
        View attachButton = findViewById(R.id.attachButton);
        Intrinsics.checkNotNullExpressionValue(attachButton, "findViewById(...)");
        this.attachButton = (ImageButton) attachButton;
        View attachmentPreviewContainer = findViewById(R.id.attachmentPreviewContainer);
        Intrinsics.checkNotNullExpressionValue(attachmentPreviewContainer, "findViewById(...)");
        this.attachmentPreviewContainer = (LinearLayout) attachmentPreviewContainer;
        View attachmentPreviewImage = findViewById(R.id.attachmentPreviewImage);
        Intrinsics.checkNotNullExpressionValue(attachmentPreviewImage, "findViewById(...)");
        this.attachmentPreviewImage = (ImageView) attachmentPreviewImage;
        View attachmentNameText = findViewById(R.id.attachmentNameText);
        Intrinsics.checkNotNullExpressionValue(attachmentNameText, "findViewById(...)");
        this.attachmentNameText = (TextView) attachmentNameText;
        View removeAttachmentButton = findViewById(R.id.removeAttachmentButton);
        Intrinsics.checkNotNullExpressionValue(removeAttachmentButton, "findViewById(...)");
        this.removeAttachmentButton = (ImageButton) removeAttachmentButton;
        TextView nameTextView = this.groupNameText;
        if (nameTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupNameText");
            throw null;
        }
        // A missing GROUP_NAME passes null, which a TextView shows as empty text.
        nameTextView.setText(groupName);

        if (groupImage != null && groupImage.length() != 0) {
            // Relative image paths are resolved against the site root
            boolean isAbsoluteUrl = StringsKt.startsWith(groupImage, "http", false);
            String url = isAbsoluteUrl ? groupImage : "https://www.sitehost.example/" + kotlin.text.StringsKt.trimStart(groupImage, '/');
            Glide.with(this).load(url)
                    .placeholder(R.drawable.default_group)
                    .error(R.drawable.default_group)
                    .circleCrop()
                    .into(this.groupImageView);
        } else {
            ImageView imageView = this.groupImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("groupImageView");
                throw null;
            }
            // An empty or missing GROUP_IMAGE uses the bundled default image with no network load.
            imageView.setImageResource(R.drawable.default_group);
        }

        ImageButton backButtonView = this.backButton;
        if (backButtonView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backButton");
            throw null;
        }
        backButtonView.setOnClickListener(new GroupChatClickListener(this, 0));
        // Vertical and not reversed, so the first adapter item sits at the top;
        // GroupMessagesObserver later receives this same layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = this.chatRecyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView fixedSizeRecyclerView = this.chatRecyclerView;
            if (fixedSizeRecyclerView != null) {
                // Tells the RecyclerView that adapter changes never alter its own size, so it can
                // skip re-measuring itself on each update.
                fixedSizeRecyclerView.setHasFixedSize(true);
                Context appContext = this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                AppDatabase db = AppDatabase.Companion.getInstance(appContext);
                GroupMessageDao groupMessageDao = db.groupMessageDao();
                GroupDao groupDao = db.groupDao();
                GroupApiService apiService = ApiClient.INSTANCE.getGroupApiService();
                // A single MessageHelper built over the shared database's message and group DAOs
                // and the group API; the adapter, the poller and both table observers below all
                // use this instance.
                this.repository = new MessageHelper(this, groupMessageDao, groupDao, apiService);
                this.userRepository = new UserRepository(this);
                MessageHelper initRepository = this.repository;
                if (initRepository != null) {
                    ((ExecutorService) initRepository.executor).execute(new ScrollRunnable(initRepository, this.groupId, this.userId));
                    MessageHelper adapterRepository = this.repository;
                    if (adapterRepository != null) {
                        UserRepository userRepo = this.userRepository;
                        if (userRepo != null) {
                            int userId = this.userId;
                            // The adapter receives the repository, the user repository and the
                            // signed-in user id.
                            GroupChatAdapter newAdapter = new GroupChatAdapter(this, adapterRepository, userRepo, userId);
                            this.chatAdapter = newAdapter;
                            RecyclerView adapterRecyclerView = this.chatRecyclerView;
                            if (adapterRecyclerView != null) {
                                adapterRecyclerView.setAdapter(newAdapter);
                                MessageHelper pollerRepository = this.repository;
                                if (pollerRepository != null) {
                                    ExecutorService executorService = this.executor;
                                    // The executor field is final and created with the object, so
                                    // this check cannot fail here.
                                    Intrinsics.checkNotNullExpressionValue(executorService, "executor");
                                    RecyclerView pollerRecyclerView = this.chatRecyclerView;
                                    if (pollerRecyclerView != null) {
                                        GroupChatAdapter chatAdapter = this.chatAdapter;
                                        if (chatAdapter != null) {
                                            int pollerUserId = this.userId;
                                            Intrinsics.checkNotNullParameter(pollerRepository, "repository");
                                            Intrinsics.checkNotNullParameter(executorService, "executor");
                                            Intrinsics.checkNotNullParameter(pollerRecyclerView, "recyclerView");
                                            Intrinsics.checkNotNullParameter(chatAdapter, "adapter");
                                            // The poller is created with a no-argument constructor
                                            // and its fields are set one by one. Its handler is
                                            // bound to the main looper, so anything posted through
                                            // it runs on the UI thread, and its API service comes
                                            // from the same ApiClient singleton the repository was
                                            // given.
                                            MessagePoller messagePoller = new MessagePoller();
                                            messagePoller.repository = pollerRepository;
                                            messagePoller.executor = executorService;
                                            messagePoller.recyclerView = pollerRecyclerView;
                                            messagePoller.adapter = chatAdapter;
                                            messagePoller.userId = pollerUserId;
                                            messagePoller.handler = new Handler(Looper.getMainLooper());
                                            ApiClient apiClient = ApiClient.INSTANCE;
                                            messagePoller.apiService = apiClient.getGroupApiService();
                                            this.messagePoller = messagePoller;
                                            this.messageSender = messagePoller;
                                            MessageHelper messagesRepository = this.repository;
                                            if (messagesRepository != null) {
                                                // Re-query the messages whenever "group_messages" changes
                                                int messagesGroupId = this.groupId;
                                                GroupMessageDao messageDao = (GroupMessageDao) messagesRepository.messageDao;
                                                // The ChatListCallback query for this group id is
                                                // re-run on each invalidation of the table. Its
                                                // results go to GroupMessagesObserver together with
                                                // the layout manager, and the observation ends when
                                                // this activity is destroyed.
                                                messageDao.database.getInvalidationTracker().createLiveData(new String[]{"group_messages"}, false, new ChatListCallback(messagesGroupId, messageDao))
                                                        .observe(this, new GroupMessagesObserver(layoutManager, this));
                                                MessageHelper groupsRepository = this.repository;
                                                if (groupsRepository != null) {
                                                    int groupId = this.groupId;
                                                    ((GroupDao) groupsRepository.groupDao).database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, new DaoQueryCallable(groupId, 0))
                                                            .observe(this, new ActivityDataObserver(this, 1));
                                                    // Registered while still inside onCreate, which the
                                                    // Activity Result API requires before the activity
                                                    // starts; picker results go to an
                                                    // AttachmentResultCallback bound to this activity.
                                                    this.attachmentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                                                            new AttachmentResultCallback(18, this));
                                                    View attachButtonView = this.attachButton;
                                                    if (attachButtonView != null) {
                                                        // Attach, remove-attachment and send each get a
                                                        // GroupChatClickListener bound to this activity,
                                                        // told apart by the index passed in.
                                                        attachButtonView.setOnClickListener(new GroupChatClickListener(this, 1));
                                                        View removeAttachmentButtonView = this.removeAttachmentButton;
                                                        if (removeAttachmentButtonView != null) {
                                                            removeAttachmentButtonView.setOnClickListener(new GroupChatClickListener(this, 2));
                                                            View sendButtonView = this.sendButton;
                                                            if (sendButtonView != null) {
                                                                sendButtonView.setOnClickListener(new GroupChatClickListener(this, 3));
                                                                // Normal end of onCreate; every statement after this
                                                                // is a failure branch of one of the nested null
                                                                // checks above.
                                                                return;
                                                            }
                                                            // Each branch throws Kotlin's
                                                            // UninitializedPropertyAccessException with the
                                                            // given property name. Because every field was
                                                            // assigned earlier in this method, a branch runs
                                                            // only if an assignment left its field null.
                                                            Intrinsics.throwUninitializedPropertyAccessException("sendButton");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("removeAttachmentButton");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("attachButton");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("repository");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("repository");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("repository");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("userRepository");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("repository");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("repository");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
        throw null;

    }

    /** The poller runs while the chat is shown. */
    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts each time the chat returns to the foreground; the null check covers the
        // early return in onCreate.
        if (this.messagePoller != null) this.messagePoller.start();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause and on every pause, so the poller is halted whenever the
        // chat leaves the foreground.
        if (this.messagePoller != null) this.messagePoller.stop();
        super.onPause();
    }
}
