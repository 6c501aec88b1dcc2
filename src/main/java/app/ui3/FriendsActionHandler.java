/*
 * Dispatches three FriendsActivity callbacks by kind. Kind 0 passes an incoming list with the
 * bottom navigation view to f_2.r, kind 1 invites a user by SMS with the stored referral code, and
 * any other kind opens a chat screen for the user. Each branch returns Unit.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mimeno.ChatBoxActivity;
import com.mimeno.FriendsActivity;
import com.mimeno.models.User;

import java.util.List;

public final class FriendsActionHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final FriendsActivity activity;

    public FriendsActionHandler(FriendsActivity friendsActivity, int kind) {
        this.kind = kind;
        this.activity = friendsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = kotlin.Unit.INSTANCE;
        FriendsActivity friendsActivity = this.activity;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                BottomNavigationView bottomNavigationView = friendsActivity.bottomNavigation;
                // The activity fills in bottomNavigation; calling this branch before that throws
                // the uninitialized-property error instead of passing null on.
                if (bottomNavigationView == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                com.bumptech.glide.f_2.r(friendsActivity, bottomNavigationView, list);
                return unit;
            case 1:
                User user = (User) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
                // Reads the private preferences file. If referralCode is absent or null, the fixed
                // fallback code is used, so the invite text always carries a code.
                SharedPreferences sharedPreferences = friendsActivity.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE);
                String referralCode = sharedPreferences.getString("referralCode", "XXXX1234");
                if (referralCode == null) {
                    referralCode = "XXXX1234";
                }
                String inviteText = "Hi " + user.getName() + ", join me on KenApp! Sign up with my referral link: click here   https://play.google.com/store/apps/details?id=com.mimeno  and after downloading use this " + referralCode + " as referral code";
                try {
                    // SENDTO with an smsto: URI addresses the message to the user's phone, and
                    // sms_body prefills the text in the messaging app that opens.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("smsto:" + user.getPhone()));
                    intent.putExtra("sms_body", inviteText);
                    friendsActivity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(friendsActivity, "No SMS app found", Toast.LENGTH_SHORT).show();
                }
                return unit;
            default:
                User chatUser = (User) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatUser, "user");
                // The chat screen receives the id, name, picture URL, verified flag, last-seen
                // timestamp and online state as extras under chatUser-prefixed keys.
                Intent chatIntent = new Intent(friendsActivity, ChatBoxActivity.class);
                chatIntent.putExtra("chatUserId", chatUser.getId());
                chatIntent.putExtra("chatUserName", chatUser.getName());
                chatIntent.putExtra("chatUserImage", chatUser.getProfilePictureUrl());
                chatIntent.putExtra("chatUserVerified", chatUser.isVerified());
                chatIntent.putExtra("chatUserLastSeen", chatUser.getLastSeenTimestamp());
                chatIntent.putExtra("chatUserIsOnline", chatUser.isOnline());
                friendsActivity.startActivity(chatIntent);
                return unit;
        }
    }
}
