package data;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.util.Locale;

/**
 * Fills the profile views from the "KenAppPrefs" fields the login stored: picture, name, email,
 * phone, coins, balance, referral code and count, and the verified state (badge shown and verify
 * button hidden only when the account is verified).
 */
public class ProfileBinder {
    public final Activity activity;
    public final SharedPreferences prefs;

    public ProfileBinder(Activity activity, SharedPreferences prefs) {
        this.activity = activity;
        this.prefs = prefs;
    }

    public void bind(ImageView profileImage, TextView name, TextView email, TextView phone, TextView coins,
            TextView balance, TextView referralCode, TextView referralCount, ImageView verifiedImage,
            MaterialButton verifyButton) {
        name.setText(prefs.getString("name", ""));
        email.setText(prefs.getString("email", ""));
        phone.setText(prefs.getString("phone", ""));
        coins.setText("Coins: " + prefs.getInt("coinCount", 0));
        // The stored balance is in dollars; the app shows Ksh at 140 a dollar (as MainActivity and the wallet do).
        balance.setText(String.format(Locale.US, "Balance: KSh %.2f", prefs.getFloat("balance", 0f) * 140.0f));
        referralCode.setText("Referral code: " + prefs.getString("referralCode", ""));
        referralCount.setText("Referrals: " + prefs.getInt("referralCount", 0));

        String picture = prefs.getString("profilePicture", null);
        if (picture != null && !picture.isEmpty()) {
            Glide.with(activity).load(picture).placeholder(2131165439).error(2131165439).circleCrop().into(profileImage);
        } else {
            profileImage.setImageResource(2131165439);
        }

        boolean verified = prefs.getBoolean("isVerified", false);
        verifiedImage.setVisibility(verified ? View.VISIBLE : View.GONE);
        verifyButton.setVisibility(verified ? View.GONE : View.VISIBLE);
    }
}
