/*
 * Handles two FriendsActivity clicks chosen by mode: mode 0 invites the selected contacts by SMS
 * and any other mode acts as back. The invite reads the selection set from the friends adapter and
 * joins its entries into one smsto: address list. It then opens an SMS composer with a referral
 * message built from the saved referral code.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.data.queries.QueryDispatcher;
import app.ui4.InviteStoryAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.mimeno.FriendsActivity;

import java.util.LinkedHashSet;
import java.util.List;

public final class FriendsClickListener implements View.OnClickListener {
    public final int mode;
    public final FriendsActivity activity;

    public FriendsClickListener(FriendsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FriendsActivity activity = this.activity;
                InviteStoryAdapter adapter = activity.friendsAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("friendsAdapter");
                    throw null;
                }
                // The set is copied into a list in the set's insertion order, which becomes the
                // recipient order.
                List selected = CollectionsKt.toList((LinkedHashSet) adapter.activeView);
                if (selected.isEmpty()) {
                    Toast.makeText(activity, "No friends selected", Toast.LENGTH_SHORT).show();
                } else {
                    // A fixed fallback code is used when no referral code was saved.
                    String referralCode = activity.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).getString("referralCode", "XXXX1234");
                    // Each entry is turned to text by QueryDispatcher(3) and joined with ";" with
                    // no limit (-1), so "..." is never added. Two entries a and b give smsto:a;b.
                    String phones = CollectionsKt.joinToString(selected, ";", "", "", -1, "...", new QueryDispatcher(3));
                    try {
                        Intent smsIntent = new Intent("android.intent.action.SENDTO");
                        smsIntent.setData(Uri.parse("smsto:" + phones));
                        smsIntent.putExtra("sms_body", "Join me on Nimbo! Sign up with my referral link: https://play.google.com/store/apps/details?id=com.mimeno&referrer=" + referralCode);
                        activity.startActivity(smsIntent);
                        return;
                    } catch (Exception unused) {
                        Toast.makeText(activity, "No SMS app found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            default:
                // Going through the back dispatcher lets any registered back callbacks run before
                // the default behaviour.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
