/*
 * Drives the main screen under Robolectric after a verified sign-in. One test checks that a newly
 * published version brings up an update dialog whose positive button opens the download address.
 * The other checks that each bottom-navigation item, and the drawer's group item, starts the
 * matching screen. Each test opens the screen fresh through openMain, and started intents are
 * taken one at a time with nextStarted.
 */
package com.mimeno.market;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mimeno.FriendsActivity;
import com.mimeno.GroupActivity;
import com.mimeno.MainActivity;
import com.mimeno.MarketplaceActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.StoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;
import standin.UpdateApi;

/** The main screen's update check and its navigation to the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenExtrasTest extends SignInTestBase {
    private Context context;

    /**
     * Runs before each test: the work manager is started and the account is marked verified before
     * signing in, so the main screen opens for a verified user.
     */
    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        startWorkManager();
        Account a = newAccount("pw");
        accounts().markVerified(a.id);
        signInAs(a, "pw");
    }

    private static MainActivity openMain() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void newerVersionIsOfferedForDownload() {
        // Published before the screen opens, so the version check made on launch finds release 1.2
        // waiting.
        module(UpdateApi.class).publish("1.2", "https://app-host.example/downloads/app-1.2.apk");
        MainActivity main = openMain();

        // The dialog appears only after the check answers, so the test waits for an AlertDialog
        // instead of reading it at once.
        idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update available", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app-host.example/downloads/app-1.2.apk", download.getDataString());
    }

    @Test
    public void bottomNavigationAndDrawerOpenEachScreen() {
        MainActivity main = openMain();
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        // Parallel arrays: the item at index i must start the screen at index i. Each start is
        // taken off the queue by nextStarted, so a wrong or extra start fails the next comparison.
        int[] items = {R.id.navigation_friends, R.id.navigation_group, R.id.navigation_stories, R.id.navigation_marketplace};
        Class<?>[] screens = {FriendsActivity.class, GroupActivity.class, StoryActivity.class, MarketplaceActivity.class};
        for (int i = 0; i < items.length; i++) {
            bottom.setSelectedItemId(items[i]);
            assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
        }
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // Flag 0 fires the drawer item's handler as a tap would.
        drawer.getMenu().performIdentifierAction(R.id.navigation_group, 0);
        assertEquals(GroupActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
