/*
 * Drives the groups screens (GroupActivity, GroupChatActivity, and MainActivity's start-up fetch)
 * against the GroupsApi module as the server. Each test prepares server state (accounts with a
 * verified flag and balance, groups, members, messages) and acts through the UI. It then checks
 * the server model, Room's groups and group_messages tables through raw SQL, and the adapters.
 * freshGroups empties both the server's groups and Room's table before each test, because Room's
 * database persists across tests in one process. Balances are set in server units, and the tests
 * read them as Ksh by multiplying by 140. Helpers lay out the RecyclerView, idle the main looper
 * before reading dialogs, and count SQL rows.
 */
package com.mimeno.groups;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.mimeno.AccountActivity;
import com.mimeno.AppDatabase;
import com.mimeno.GroupActivity;
import com.mimeno.GroupChatActivity;
import com.mimeno.MainActivity;
import com.mimeno.ProfileActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.Group;
import com.mimeno.models.GroupMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import polling.MessagePoller;
import standin.Account;
import standin.GroupsApi;

/** The groups screens against the stand-in's groups backend. */
@RunWith(RobolectricTestRunner.class)
public class GroupsFlowTest extends SignInTestBase {

    @Before
    public void freshGroups() {
        // Clears the server's groups first, so no later load can put old groups back into Room.
        groups().clear();
        // Room outlives a test here (one database per process): start each test without groups.
        AppDatabase.Companion.getInstance(context()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `groups`");
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** An account with this balance on the server, signed in through the login screen. */
    private static Account signedIn(boolean verified, float balance) {
        // The verified flag and balance are set on the server account before sign-in, so the login
        // reads them. A balance of 5 reads as Ksh 700 and 10 as Ksh 1400.
        Account a = newAccount("secret1");
        a.verified = verified;
        a.balance = balance;
        signInAs(a, "secret1");
        return a;
    }

    private static GroupsApi groups() {
        return module(GroupsApi.class);
    }

    private static GroupActivity openGroups() {
        return launch(GroupActivity.class, new Intent(context(), GroupActivity.class));
    }

    @Test
    public void groupsListLoadsFromServerIntoRoomAndShows() {
        signedIn(false, 0f);
        Account other = newAccount("x");
        // The third argument is the visibility (created.isPublic below), and the fourth is the
        // joining fee, null for a free group.
        groups().create(other, "Farmers", true, null);
        groups().create(other, "Traders", false, 150.0);

        GroupActivity activity = openGroups();
        // The adapter fills asynchronously after the load, so the count is polled rather than read
        // once.
        idleUntil("two groups shown", () -> activity.groupAdapter.getItemCount() == 2);

        assertEquals("Farmers", ((Group) activity.groupAdapter.groups.get(0)).getName());
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        RecyclerView list = activity.findViewById(R.id.recyclerGroups);
        assertEquals(2, list.getAdapter().getItemCount());
        // Both groups were also written into Room, not only handed to the adapter.
        assertEquals(2, count("SELECT * FROM `groups`"));
    }

    @Test
    public void verifiedUserCreatesAGroupThatAppearsInTheList() {
        Account me = signedIn(true, 10f);
        GroupActivity activity = openGroups();
        // The create flow is started only after the first load finishes, so that load cannot
        // overwrite the new group.
        idleUntil("first load", () -> !activity.swipeRefreshLayout.isRefreshing());

        menu(activity, R.id.action_create_group);
        AlertDialog fee = latestDialog();
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Pay Now
        // Ksh 1400 covers the Ksh 1000 creation fee, so payment succeeds and the group form
        // follows.
        assertTrue(nextToast().startsWith("✅ Payment successful!"));
        AlertDialog form = latestDialog();
        ((EditText) form.findViewById(R.id.edit_group_nam)).setText("Chess club");
        ((EditText) form.findViewById(R.id.edit_description)).setText("Weekly games");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Create

        assertEquals("✅ Group created successfully", nextToast());
        idleUntil("the new group listed", () -> activity.groupAdapter.getItemCount() == 1
                && ((Group) activity.groupAdapter.groups.get(0)).getName().equals("Chess club"));
        // The server holds only this group, since freshGroups emptied it.
        GroupsApi.Group created = groups().groups().get(0);
        assertEquals("Chess club", created.name);
        assertEquals(me.id, created.ownerId);
        assertTrue(created.isPublic);
        assertEquals(1, count("SELECT * FROM `groups` WHERE name = 'Chess club'"));
    }

    @Test
    public void unverifiedUserCannotCreateAGroup() {
        signedIn(false, 10f);
        GroupActivity activity = openGroups();
        // Resetting first means the assertNull below proves no dialog opened from this tap, not
        // merely that an earlier one was forgotten.
        ShadowDialog.reset();

        menu(activity, R.id.action_create_group);

        assertEquals("❌ Your account must be verified for you to be able to create a group.", nextToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tooLittleBalanceForTheCreationFeeLeadsToDeposit() {
        // 5 × 140 = Ksh 700, below the Ksh 1000 fee, so the fee dialog offers a deposit instead of
        // payment.
        signedIn(true, 5f); // Ksh 700
        GroupActivity activity = openGroups();

        menu(activity, R.id.action_create_group);
        AlertDialog fee = latestDialog();
        assertTrue(message(fee).startsWith("❌ You need at least Ksh.1000 to create a group.\nYour current balance: Ksh.700"));
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Deposit Now

        // Deposit Now leads to AccountActivity, and no group is created on the server.
        assertEquals(AccountActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(groups().groups().isEmpty());
    }

    @Test
    public void joiningAFreeGroupMakesTheUserAMember() {
        Account me = signedIn(false, 0f);
        GroupsApi.Group free = groups().create(newAccount("x"), "Runners", true, null);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);
        // The list shows Room's rows: let Room's last emission of the load arrive before joining.
        idleUntil("the group in Room", () -> count("SELECT * FROM `groups`") == 1);
        // idleUntil keeps idling the main looper until the wall clock passes this deadline, which
        // leaves 500 ms for late Room emissions.
        long settle = System.currentTimeMillis() + 500;
        idleUntil("Room's emissions", () -> System.currentTimeMillis() > settle);

        row(activity, 0).findViewById(R.id.btnGroupAction).performClick();

        // The row is reread on each poll because the adapter receives new Group objects from Room.
        idleUntil("joined", () -> ((Group) activity.groupAdapter.groups.get(0)).is_joined());
        assertTrue(free.members.contains(me.id));
        // Two members: the owner and me.
        assertEquals(2, ((Group) activity.groupAdapter.groups.get(0)).getMember_count());
    }

    @Test
    public void joiningAPaidGroupGoesToPaymentAndStaysUnpaid() {
        // A verified user with balance 0 reaches the payment dialog without joining.
        Account me = signedIn(true, 0f);
        GroupsApi.Group paid = groups().create(newAccount("x"), "Investors", false, 150.0);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);

        row(activity, 0).findViewById(R.id.btnGroupAction).performClick();
        AlertDialog fee = latestDialog();
        assertEquals("The group \"Investors\" requires KES 150.0 for you to join.", message(fee));
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Pay Now

        AlertDialog payment = latestDialog();
        assertTrue(payment.isShowing());
        assertFalse(paid.members.contains(me.id));
        assertFalse(((Group) activity.groupAdapter.groups.get(0)).is_joined());
    }

    @Test
    public void unverifiedUserIsAskedToVerifyBeforeJoiningAPrivateGroup() {
        Account me = signedIn(false, 50f);
        // A private group asks an unverified user to verify first, even when the balance is
        // enough.
        GroupsApi.Group paid = groups().create(newAccount("x"), "Insiders", false, 150.0);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);

        row(activity, 0).findViewById(R.id.btnGroupAction).performClick();

        assertEquals("Your Account must be verified for  you to join Private groups.", message(latestDialog()));
        assertFalse(paid.members.contains(me.id));
    }

    @Test
    public void ownerDeletesAGroup() {
        Account me = signedIn(true, 0f);
        groups().create(me, "Old club", true, null);
        groups().create(newAccount("x"), "Other club", true, null);
        GroupActivity activity = openGroups();
        idleUntil("two groups listed", () -> activity.groupAdapter.getItemCount() == 2);
        // Row 1 is the other account's group, where no delete button shows. Row 0 is mine, in
        // creation order.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.deleteGroupButton).getVisibility());

        row(activity, 0).findViewById(R.id.deleteGroupButton).performClick();
        // The positive button of the confirmation dialog deletes the group on the server and in
        // Room.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Delete

        assertEquals("Group deleted", nextToast());
        idleUntil("one group left", () -> activity.groupAdapter.getItemCount() == 1);
        assertEquals("Other club", ((Group) activity.groupAdapter.groups.get(0)).getName());
        assertEquals(1, groups().groups().size());
        assertEquals(0, count("SELECT * FROM `groups` WHERE name = 'Old club'"));
    }

    @Test
    public void theLastGroupDeletedLeavesAnEmptyList() {
        Account me = signedIn(true, 0f);
        groups().create(me, "Old club", true, null);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);
        // a small group shows its own count
        assertEquals("1 members", ((TextView) row(activity, 0).findViewById(R.id.groupMemberCount)).getText().toString());

        row(activity, 0).findViewById(R.id.deleteGroupButton).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Delete

        assertEquals("Group deleted", nextToast());
        idleUntil("no group listed", () -> activity.groupAdapter.getItemCount() == 0);
        // With no rows left, the empty-state view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmptyState).getVisibility());
    }

    @Test
    public void ownerOpensTheGroupChatAndSendsAMessage() {
        Account me = signedIn(true, 0f);
        GroupsApi.Group mine = groups().create(me, "Book club", true, null);
        GroupActivity list = openGroups();
        idleUntil("the group listed", () -> list.groupAdapter.getItemCount() == 1);

        // For a group the user owns, the row's action button opens the chat and passes the group
        // id as a string extra.
        row(list, 0).findViewById(R.id.btnGroupAction).performClick(); // Open chat
        Intent opened = nextStarted(list);
        assertEquals(String.valueOf(mine.id), opened.getStringExtra("GROUP_ID"));
        GroupChatActivity chat = follow(opened, GroupChatActivity.class);
        assertEquals("Book club", ((TextView) chat.findViewById(R.id.groupNameText)).getText().toString());
        // The chat loads its group from Room asynchronously, so sending waits until chat.group is
        // set.
        idleUntil("the group loaded from Room", () -> chat.group != null);

        ((EditText) chat.findViewById(R.id.messageInput)).setText("Chapter 3 on Friday");
        chat.findViewById(R.id.sendButton).performClick();

        assertEquals("Message sent", nextToast());
        GroupsApi.Message sent = groups().messages().get(0);
        assertEquals("Chapter 3 on Friday", sent.content);
        assertEquals(me.id, sent.senderId);
        // The sent message is stored in Room under the server's message id and the group's id.
        assertEquals(1, count("SELECT * FROM group_messages WHERE id = " + sent.id + " AND group_id = " + mine.id));
        idleUntil("the message shown", () -> shown(chat, "Chapter 3 on Friday"));
        assertEquals("", ((EditText) chat.findViewById(R.id.messageInput)).getText().toString());
    }

    @Test
    public void memberWhoIsNotTheCreatorCannotSend() {
        Account me = signedIn(false, 0f);
        GroupsApi.Group g = groups().create(newAccount("x"), "News", true, null);
        // Membership is added directly to the server's model, so the group loads as already
        // joined.
        g.members.add(me.id);
        GroupActivity list = openGroups();
        idleUntil("the group listed", () -> list.groupAdapter.getItemCount() == 1);
        row(list, 0).findViewById(R.id.btnGroupAction).performClick();
        GroupChatActivity chat = follow(nextStarted(list), GroupChatActivity.class);
        idleUntil("the group loaded from Room", () -> chat.group != null);

        ((EditText) chat.findViewById(R.id.messageInput)).setText("hello");
        chat.findViewById(R.id.sendButton).performClick();

        // Me is a member but neither the creator nor verified, so the send is refused with a
        // verify prompt and nothing reaches the server.
        assertTrue(nextToast().startsWith("Verify your account first"));
        assertTrue(groups().messages().isEmpty());
    }

    @Test
    public void messagesFetchedAtTheStartShowInTheGroupChat() throws Exception {
        Account me = signedIn(true, 0f);
        Account owner = newAccount("x");
        GroupsApi.Group g = groups().create(owner, "Cyclists", true, null);
        g.members.add(me.id);
        GroupsApi.Message posted = groups().post(g, owner, "Ride at 7am");
        // Background work needs WorkManager set up before MainActivity starts its fetch of group
        // messages.
        startWorkManager();

        launch(MainActivity.class, new Intent(context(), MainActivity.class));
        idleUntil("the message stored", () -> count("SELECT * FROM group_messages WHERE id = " + posted.id) == 1);
        idleUntil("the start's group prefetch stored", () -> count("SELECT * FROM `groups` WHERE id = '" + g.id + "'") == 1);
        // lastMessageId in KenAppPrefs ends at the fetched message's id, so it falls back to 0
        // when nothing was fetched.
        assertEquals(posted.id, context().getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).getInt("lastMessageId", 0));

        Intent intent = new Intent(context(), GroupChatActivity.class)
                .putExtra("GROUP_ID", String.valueOf(g.id)).putExtra("GROUP_NAME", "Cyclists").putExtra("GROUP_IMAGE", (String) null);
        GroupChatActivity chat = launch(GroupChatActivity.class, intent);
        idleUntil("the message shown", () -> shown(chat, "Ride at 7am"));
    }

    @Test
    public void ownerEditsAGroupAndItsNewNameAndPictureShow() throws Exception {
        Account me = signedIn(true, 0f);
        GroupsApi.Group mine = groups().create(me, "Chess club", true, null);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);

        row(activity, 0).findViewById(R.id.editGroupButton).performClick();
        AlertDialog form = latestDialog();
        ((EditText) form.findViewById(R.id.edit_group_nam)).setText("Chess masters");
        ((RadioGroup) form.findViewById(R.id.radio_group_visibility)).check(R.id.radio_private);
        byte[] picture = png();
        Uri picked = Uri.parse("content://media.example/images/board.png");
        // The content resolver serves the picture for this Uri, so the picked image can be read as
        // the group's new picture.
        shadowOf(context().getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture));
        form.findViewById(R.id.image_preview).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser's result delivers the picked Uri to the edit form before Save is pressed.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Save

        assertEquals("\u270f\ufe0f Group updated successfully", nextToast());
        idleUntil("the new name listed", () -> ((Group) activity.groupAdapter.groups.get(0)).getName().equals("Chess masters"));
        // Checking radio_private in the form makes the server's group private.
        assertFalse(mine.isPublic);
        // The server stored the uploaded picture under the group's new image name, byte for byte.
        assertArrayEquals(picture, groups().file(mine.image).data);
        ImageView avatar = row(activity, 0).findViewById(R.id.groupAvatar);
        // The avatar loads asynchronously and counts as shown once it holds a decoded bitmap.
        idleUntil("the picture loaded", () -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void joiningAfterAReloadShowsOpenChatAtOnceAndIsKept() throws Exception {
        Account me = signedIn(false, 0f);
        GroupsApi.Group free = groups().create(newAccount("x"), "Walkers", true, null);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);
        // The row view is taken before the reload, and the join is clicked on that same view after
        // the reload.
        View joinRow = row(activity, 0);
        activity.loadGroups(); // as a pull-to-refresh or a created group does
        idleUntil("the reload", () -> !activity.swipeRefreshLayout.isRefreshing());
        long settle = System.currentTimeMillis() + 500;
        idleUntil("Room's emissions", () -> System.currentTimeMillis() > settle);

        joinRow.findViewById(R.id.btnGroupAction).performClick();

        idleUntil("joined", () -> free.members.contains(me.id));
        idleUntil("the row shows Open chat", () -> context().getString(R.string.open_chat)
                .contentEquals(((TextView) row(activity, 0).findViewById(R.id.btnGroupAction)).getText()));
        // Room must keep the joined state with the new member count, so a later emission does not
        // revert the row.
        idleUntil("kept in Room", () -> count("SELECT * FROM `groups` WHERE is_joined = 1 AND member_count = 2") == 1);
    }

    @Test
    public void theCreationFeeStaysChargedAfterASync() {
        // After the Ksh 1000 fee, Ksh 1400 leaves 400.
        Account me = signedIn(true, 10f); // Ksh 1400
        GroupActivity activity = openGroups();
        idleUntil("first load", () -> !activity.swipeRefreshLayout.isRefreshing());
        menu(activity, R.id.action_create_group);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Pay Now
        assertTrue(nextToast().startsWith("✅ Payment successful! Remaining balance: Ksh.400"));
        AlertDialog form = latestDialog();
        ((EditText) form.findViewById(R.id.edit_group_nam)).setText("Savers");
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Create
        assertEquals("✅ Group created successfully", nextToast());
        // The server's balance is in units of 140 Ksh, so 400/140 is left there.
        assertEquals(400.0, me.balance * 140, 1e-6);

        // The profile's Refresh runs the background sync, which stores the server's balance.
        online();
        ProfileActivity profile = launch(ProfileActivity.class, new Intent(context(), ProfileActivity.class));
        profile.refreshButton.performClick();
        assertEquals("Refreshing profile...", nextToast());
        assertEquals("Profile refreshed!", nextToast());

        // -1 as the default separates a missing balance from a zero one. The stored float is
        // compared within 0.01 after scaling to Ksh.
        float balance = context().getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).getFloat("balance", -1f);
        assertEquals(400.0, balance * 140, 0.01);
    }

    @Test
    public void aFeePaidFromTheWalletMakesTheUserAMember() {
        // Ksh 700 minus the 150 fee leaves 550, checked on the server below.
        Account me = signedIn(true, 5f); // Ksh 700
        GroupsApi.Group paid = groups().create(newAccount("x"), "Investors", false, 150.0);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);

        payFromTheWallet(activity);

        assertEquals("✅ Payment successful!", nextToast());
        idleUntil("joined", () -> ((Group) activity.groupAdapter.groups.get(0)).is_joined());
        assertTrue(paid.members.contains(me.id));
        assertEquals(550.0, me.balance * 140, 1e-6);
    }

    @Test
    public void aShortWalletBalanceIsRefused() {
        Account me = signedIn(true, 5f);
        // The server now holds 1.0 (Ksh 140) while the app's stored balance still says 700, so
        // only the server's check can refuse the 150 fee.
        me.balance = 1.0; // Ksh 140 on the server: spent since the last sync
        GroupsApi.Group paid = groups().create(newAccount("x"), "Investors", false, 150.0);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);

        payFromTheWallet(activity);

        assertEquals("❌ Insufficient wallet balance (Ksh.140)", nextToast());
        assertFalse(paid.members.contains(me.id));
        // The refused payment leaves the server balance at Ksh 140 and the user not joined.
        assertEquals(140.0, me.balance * 140, 1e-6);
        assertFalse(((Group) activity.groupAdapter.groups.get(0)).is_joined());
    }

    /** Join, Pay Now, Pay with Wallet, Yes. */
    private static void payFromTheWallet(GroupActivity activity) {
        // Fee dialog, payment-method choice, then confirmation: each dialog is read only after the
        // main looper has idled, through latestDialog.
        row(activity, 0).findViewById(R.id.btnGroupAction).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Pay Now
        AlertDialog choice = latestDialog();
        assertTrue(message(choice).contains("Choose how you want to pay"));
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Pay with Wallet
        AlertDialog confirm = latestDialog();
        assertEquals("You are about to pay KES 150.0 to join this private group. Proceed?", message(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
    }

    @Test
    public void depositNowOpensTheWallet() {
        signedIn(true, 0f);
        groups().create(newAccount("x"), "Investors", false, 150.0);
        GroupActivity activity = openGroups();
        idleUntil("the group listed", () -> activity.groupAdapter.getItemCount() == 1);
        row(activity, 0).findViewById(R.id.btnGroupAction).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Pay Now
        AlertDialog choice = latestDialog();
        // With balance 0 the choice dialog warns of an insufficient wallet, and its negative
        // button takes the MPESA route.
        assertTrue(message(choice).contains("Insufficient wallet balance"));
        choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Pay with MPESA

        AlertDialog amount = latestDialog();
        // The amount dialog's positive button is labelled from the deposit_now string and leads to
        // AccountActivity.
        assertEquals(context().getString(R.string.deposit_now), amount.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        amount.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(AccountActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** Opens the group's chat from the list as its member. */
    private static GroupChatActivity openChatAsMember(GroupsApi.Group g) {
        GroupActivity list = openGroups();
        idleUntil("the group listed", () -> list.groupAdapter.getItemCount() == 1);
        row(list, 0).findViewById(R.id.btnGroupAction).performClick(); // Open chat
        GroupChatActivity chat = follow(nextStarted(list), GroupChatActivity.class);
        idleUntil("the group loaded from Room", () -> chat.group != null);
        return chat;
    }

    @Test
    public void aMessageTheOwnerPostsShowsInTheOpenGroupChat() {
        Account me = signedIn(false, 0f);
        Account owner = newAccount("x");
        GroupsApi.Group g = groups().create(owner, "Cyclists", true, null);
        g.members.add(me.id);
        GroupChatActivity chat = openChatAsMember(g);

        GroupsApi.Message posted = groups().post(g, owner, "Ride moved to 6am");

        idleUntil("the message shown", () -> {
            // Each poll advances the main looper by one MessagePoller interval, so the poller's
            // scheduled fetch runs before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MessagePoller.INTERVAL_MS));
            return shown(chat, "Ride moved to 6am");
        });
        assertEquals(1, count("SELECT * FROM group_messages WHERE id = " + posted.id));
    }

    @Test
    public void aGroupImageShowsAndItsDownloadLands() throws Exception {
        Account me = signedIn(false, 0f);
        Account owner = newAccount("x");
        GroupsApi.Group g = groups().create(owner, "Painters", true, null);
        g.members.add(me.id);
        GroupsApi.Message posted = groups().post(g, owner, "Our logo", "logo.png", "image/png", png());

        GroupChatActivity chat = openChatAsMember(g);
        idleUntil("the message shown", () -> shown(chat, "Our logo"));
        RecyclerView list = chat.findViewById(R.id.chatRecyclerView);
        // The list is given a fixed 1080×1920 size and laid out so that its rows are bound.
        // Without this, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The row counts only once the download has stored a local path for this message.
        String sql = "SELECT local_file_path FROM group_messages WHERE id = " + posted.id + " AND local_file_path IS NOT NULL";
        idleUntil("the cached copy stored", () -> count(sql) == 1);
        try (Cursor c = AppDatabase.Companion.getInstance(context()).getOpenHelper().getReadableDatabase().query(sql)) {
            c.moveToFirst();
            File cached = new File(c.getString(0));
            // The cached copy lies under a path containing group_images and is not empty.
            assertTrue(cached.getPath().contains("group_images") && cached.length() > 0);
        }
        // The image message is the last item in the adapter, and its headerBadge view must be
        // visible.
        View image = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.headerBadge);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    /** A small PNG picture. */
    private static byte[] png() throws Exception {
        // A 4×3 RGB image with one red pixel, encoded as PNG by ImageIO, gives valid picture bytes
        // small enough to compare.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xff0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static boolean shown(GroupChatActivity chat, String text) {
        for (Object item : chat.chatAdapter.getMessages()) {
            // The adapter list may hold entries other than messages, so only GroupMessage items
            // are compared by content.
            if (item instanceof GroupMessage && text.equals(((GroupMessage) item).getContent())) return true;
        }
        return false;
    }

    private static void menu(GroupActivity activity, int itemId) {
        MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
        // The menu action may post work, so the looper idles before the caller reads its result.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        // Dialogs are shown through posted work, so the looper idles first. Otherwise
        // getLatestDialog could return the previous dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the TextView holding an AlertDialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static View row(GroupActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerGroups);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The same fixed layout as in the image test, so the requested position has a bound row. A
        // position still unbound returns null and the caller fails.
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(String sql) {
        try (Cursor c = AppDatabase.Companion.getInstance(context()).getOpenHelper().getReadableDatabase().query(sql)) {
            // getCount gives the number of rows matched. Callers pass SELECT * with a WHERE clause
            // to test for a row's presence or absence.
            return c.getCount();
        }
    }
}
