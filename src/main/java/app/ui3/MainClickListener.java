/*
 * Click handler for the main screen's buttons and drawer items; the action code fixed at
 * construction picks the behaviour. Most codes start another activity. Some also open or close the
 * navigation drawer, and two read the stored user id from the activity's preferences. An unset
 * activity field raises Kotlin's uninitialized-property error.
 */
package app.ui3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;



import com.google.android.material.navigation.NavigationView;
import com.mimeno.AccountActivity;
import com.mimeno.CoinsActivity;
import com.mimeno.MainActivity;
import com.mimeno.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClickListener(int action, MainActivity mainActivity) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0:
                SharedPreferences sharedPreferences = mainActivity.prefs;
                if (sharedPreferences != null) {
                    // -1 is the sentinel for "no stored user". The coins screen opens only with a
                    // real id, passed along as the "userId" extra.
                    int userId = sharedPreferences.getInt("userId", -1);
                    if (userId != -1) {
                        Intent intent = new Intent(mainActivity, CoinsActivity.class);
                        intent.putExtra("userId", userId);
                        mainActivity.startActivity(intent);
                        return;
                    }
                    // Duration 0 is a short toast.
                    Toast.makeText(mainActivity, 2131820843, 0).show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 1:
                // Codes 1 and 2 behave the same. The profile screen is started first, then the
                // drawer is closed with animation.
                mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class));
                DrawerLayout drawerLayout = mainActivity.drawerLayout;
                if (drawerLayout != null) {
                    NavigationView navigationView = mainActivity.navigationView;
                    if (navigationView != null) {
                        drawerLayout.closeDrawer(navigationView, true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
            case 2:
                mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class));
                DrawerLayout drawerLayout2 = mainActivity.drawerLayout;
                if (drawerLayout2 != null) {
                    NavigationView navigationView2 = mainActivity.navigationView;
                    if (navigationView2 != null) {
                        drawerLayout2.closeDrawer(navigationView2, true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
            case 3:
                SharedPreferences sharedPreferences2 = mainActivity.prefs;
                if (sharedPreferences2 != null) {
                    // If no id is stored, the query parameter carries -1.
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-backend.example/request_review.php?user_id=" + sharedPreferences2.getInt("userId", -1))));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            case 4:
                // Unlike codes 1 and 2, this opens the profile and leaves the drawer alone.
                mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class));
                return;
            case 5:
                DrawerLayout drawerLayout3 = mainActivity.drawerLayout;
                if (drawerLayout3 != null) {
                    NavigationView navigationView3 = mainActivity.navigationView;
                    if (navigationView3 != null) {
                        // The one-argument overload opens the drawer with the default animation.
                        drawerLayout3.openDrawer(navigationView3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
            // Any code above 5 opens the account screen.
            default:
                mainActivity.startActivity(new Intent(mainActivity, AccountActivity.class));
                return;
        }
    }
}
