/*
 * Checks two flows under Robolectric with a signed-in, verified account. In the first, an address
 * book answered by a registered contacts provider is shown on the friends screen once the contacts
 * permission is granted, minus the contact already saved as an app user. The invite, bulk-invite
 * and copy buttons must carry the user's referral code. In the second, following a user from the
 * main screen's horizontal list is recorded on the FriendsApi module and in the stored contact
 * list. A second follow shows the server's refusal.
 */
package com.mimeno.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.mimeno.FriendsActivity;
import com.mimeno.MainActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.User;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import repository.UserRepository;
import standin.Account;
import standin.FriendsApi;

/** The friends screen (phone contacts not yet on the app, SMS invites, the referral link) and following a user. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends SignInTestBase {
    private static Account signedIn() {
        Account me = newAccount("secret1");
        accounts().markVerified(me.id);
        signInAs(me, "secret1");
        return me;
    }

    /**
     * Calls the repository's suspending save from Java by blocking in runBlocking and passing the
     * continuation through, so the user is stored before the test goes on.
     */
    private static void saveUser(User user) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new UserRepository(RuntimeEnvironment.getApplication()).save(user, c));
    }

    /** The phone's address book, as the contacts provider answers the Phone query. */
    private static void phoneContacts(String... namesAndNumbers) {
        // Registered under the contacts authority so the screen's contact query reaches this
        // provider. The query ignores the uri, selection and sort and returns every name-number
        // pair as a row.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                MatrixCursor cursor = new MatrixCursor(projection);
                // Each row fills the caller's projection with two values, the name first and the
                // number second. The projection must have exactly two columns or addRow throws,
                // and an odd count of arguments throws as well.
                for (int i = 0; i < namesAndNumbers.length; i += 2) cursor.addRow(new Object[]{namesAndNumbers[i], namesAndNumbers[i + 1]});
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) is an unspecified spec. The layout pass then binds rows into 1000 by 4000,
        // and a position not laid out gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Waits for the toast (the main screen shows its own toasts meanwhile, e.g. about its group sync). */
    private static void toast(String text) {
        idleUntil("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    @Test
    public void friendsListsContactsNotOnTheAppAndInvitesBySms() throws Exception {
        Account me = signedIn();
        Account onApp = newAccount("secret2");
        saveUser(new User(String.valueOf(onApp.id), onApp.fullname, onApp.phone, null, true, 1L, false, false));
        // Two contacts, one of them matching the saved app user, so the list should show only the
        // other.
        phoneContacts("Wanjiru", "0722000111", onApp.fullname, onApp.phone);

        // The screen asks for the contacts permission, which the app declares (an undeclared one is refused unasked).
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(friends).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_CONTACTS), List.of(asked.requestedPermissions));
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(List.of(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        // The user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Granting alone does not call the activity back, so the result is delivered by hand with
        // the request's own code and permissions.
        friends.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idleUntil("the contacts", () -> friends.friendsAdapter.getItemCount() == 1);
        // Pulled down twice: each load shows the same list again.
        for (int i = 0; i < 2; i++) {
            refresh(friends.swipeRefreshLayout);
            idleUntil("the reload", () -> !friends.swipeRefreshLayout.isRefreshing());
            // A reload that appended rows instead of replacing them would give 2 here.
            assertEquals(1, friends.friendsAdapter.getItemCount());
        }
        View wanjiru = row(friends.friendsList, 0);
        assertEquals("Wanjiru", ((TextView) wanjiru.findViewById(R.id.friendName)).getText().toString());
        assertEquals(me.referralCode, ((TextView) friends.findViewById(R.id.tvReferralCode)).getText().toString());

        wanjiru.findViewById(R.id.btnInvite).performClick();
        Intent sms = nextStarted(friends);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:0722000111", sms.getDataString());
        // The single invite is an SMS to that number whose body names the user's referral code.
        assertTrue(sms.getStringExtra("sms_body").contains("use this " + me.referralCode + " as referral code"));
        // selected and invited together: the message carries the referral link with the user's code
        ((CheckBox) wanjiru.findViewById(R.id.checkSelect)).setChecked(true);
        click(friends, R.id.btnInviteSelected);
        Intent bulk = nextStarted(friends);
        assertEquals("smsto:0722000111", bulk.getDataString());
        assertTrue(bulk.getStringExtra("sms_body").endsWith("referrer=" + me.referralCode));

        click(friends, R.id.btnCopyReferral);
        assertEquals("Referral link copied!", nextToast());
        ClipboardManager clipboard = (ClipboardManager) friends.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the referral link ending with the user's code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("referrer=" + me.referralCode));
    }

    @Test
    public void followingAVerifiedContactIsRecordedOnTheServerAndInRoom() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        startWorkManager();
        Account me = signedIn();
        com.mimeno.network.SocketManager.INSTANCE.init(context);
        Account other = newAccount("secret3");
        saveUser(new User(String.valueOf(other.id), other.fullname, other.phone, null, true, 1L, true, false));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView contacts = main.horizontalUserList;
        // The horizontal list fills from stored users after launch, so the test waits for at least
        // one row.
        idleUntil("the contacts", () -> main.horizontalAdapter.getItemCount() > 0);
        row(contacts, 0).findViewById(R.id.followButton).performClick();
        toast("Followed successfully");
        assertTrue(module(FriendsApi.class).follows(me.id, other.id));
        // The stored contact's followed flag is polled, since it may change only after the toast.
        idleUntil("the follow in Room", () -> main.contactList.get(0).isFollowed());

        // The server refuses a second follow of the same user and the app shows its reason.
        row(contacts, 0).findViewById(R.id.followButton).performClick();
        toast("Error: Already following this user");
    }
}
