/*
 * Tests ProfileActivity against the server account records: the fields bound from the stored
 * profile, a refresh that reads the server's values, a picture upload, and the paid verification.
 * In that flow the account is verified only once the payment module confirms the push. Tests
 * launch the activity through the inherited launch helper and step the main looper or wait with
 * idleUntil for asynchronous results.
 */
package com.mimeno.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimeno.ProfileActivity;
import com.mimeno.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Account;
import standin.MediaApi;
import standin.PayHero;

/** The profile screen: the stored profile, and the paid verification by M-Pesa. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest extends WalletTestBase {

    static ProfileActivity openProfile() {
        return launch(ProfileActivity.class, new Intent(context, ProfileActivity.class));
    }

    static String text(ProfileActivity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredProfile() {
        Account alice = signedIn(12.5);
        ProfileActivity profile = openProfile();
        assertEquals(alice.fullname, profile.nameTextView.getText().toString());
        assertEquals(alice.email, profile.emailTextView.getText().toString());
        // The balance of 12.5 is shown as 12.5 × 140 = 1750.00, with two decimals.
        assertEquals("Balance: KSh 1750.00", profile.balanceTextView.getText().toString());
        assertEquals("Referral code: " + alice.referralCode, profile.referralCodeTextView.getText().toString());
        // An account that is already verified gets no verify button.
        assertEquals(View.GONE, profile.verifyButton.getVisibility());
    }

    @Test
    public void refreshRebindsTheProfileFromTheServer() {
        online();
        Account alice = signedIn(0);
        ProfileActivity profile = openProfile();
        // Changed on the server after the profile has opened, so only the refresh can bring these
        // values in.
        alice.balance = 5;
        alice.coins = 40;

        profile.refreshButton.performClick();

        assertEquals("Refreshing profile...", nextToast());
        assertEquals("Profile refreshed!", nextToast());
        // The new balance of 5 is shown as 5 × 140 = 700.00.
        assertEquals("Balance: KSh 700.00", profile.balanceTextView.getText().toString());
        assertEquals("Coins: 40", profile.coinCountTextView.getText().toString());
    }

    @Test
    public void pickedPictureIsUploadedShownAndKeptAfterARefresh() throws Exception {
        online();
        Account alice = signedIn(0);
        ProfileActivity profile = openProfile();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 6 by 4 PNG, so the uploaded bytes can be compared with the file that was picked.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media.example/images/me.png");
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));

        profile.changePictureButton.performClick();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Saving uploads the picture and then refreshes the profile.
        profile.savePictureButton.performClick();

        // The refresh toast comes last, so waiting for it also covers the earlier "Profile picture
        // updated".
        idleUntil("the refresh after the upload", () -> ShadowToast.showedToast("Profile refreshed!"));
        assertTrue(ShadowToast.showedToast("Profile picture updated"));
        // The server now holds exactly the picked bytes, under the path the account record points
        // to.
        assertArrayEquals(png.toByteArray(), module(MediaApi.class).upload(alice.profilePicture).data);
        // The same path is kept in the preferences.
        assertEquals(alice.profilePicture, context.getSharedPreferences("KenAppPrefs", 0).getString("profilePicture", null));
        // the profile opened again loads the served picture (not the local avatar)
        ProfileActivity again = openProfile();
        // A profile opened again shows a decoded bitmap from that path.
        idleUntil("the picture on the profile", () -> again.profileImageView.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void verificationFeeVerifiesOnlyWhenThePaymentIsConfirmed() throws Exception {
        online();
        Account alice = signedIn(0);
        alice.verified = false;
        openSyncedWallet();
        // Written after openSyncedWallet, so the stored flag is false when the profile opens and
        // the verify button shows.
        context.getSharedPreferences("KenAppPrefs", 0).edit().putBoolean("isVerified", false).commit();
        ProfileActivity profile = openProfile();
        assertEquals(View.VISIBLE, profile.verifyButton.getVisibility());

        profile.verifyButton.performClick();
        latestDialog().findViewById(R.id.btnPayMpesa).performClick();
        Dialog payment = latestDialog();
        ((EditText) payment.findViewById(R.id.phone_input)).setText("+254712345678");
        // Reset so latestDialog next returns the progress dialog that the send button opens.
        ShadowDialog.reset();
        payment.findViewById(R.id.btn_send).performClick();

        TextView status = latestDialog().findViewById(R.id.progressText);
        idleUntil("the STK push", () -> "STK Push sent! Check your phone.".contentEquals(status.getText()));
        PayHero.Payment push = lastPush();
        // The push asks for a fee of 999.
        assertEquals(999.0, push.amount, 1e-9);
        // The leading "+" is removed from the typed number.
        assertEquals("254712345678", push.phone);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 seconds of looper time the dialog changes to checking the payment.
        assertEquals("Verifying payment...", status.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("If payment is completed, your account will be verified automatically.", nextToast());
        // After 4 more seconds the app gives up waiting with a toast, and the account is still not
        // verified.
        assertFalse(alice.verified);

        module(PayHero.class).confirm(push.reference);

        // The confirmation alone verifies the account, with no further step in the app.
        assertTrue(alice.verified);
    }
}
