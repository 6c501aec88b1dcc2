/*
 * Shows the signed-in user's profile from the same preferences file MainActivity reads. onCreate
 * looks up every view, sets up edge-to-edge drawing and the toolbar, gives each button a click
 * listener, then hands all display views with the preferences to a ProfileBinder. A picture chosen
 * through the content picker goes to PictureResultCallback, and pictureUploader holds the
 * activity, preferences and a default drawable for picture work. refreshProfile queues a one-time
 * DataSyncWorker run and watches its work info through a ResultCallback.
 */
package com.mimeno;

import pictures.PictureResultCallback;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import androidx.core.view.WindowCompat;


import data.ProfileBinder;


import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;


import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;


import insets.InsetsListener;

import app.ui.ResultCallback;

import helpers.ActivityHolder;

import app.ui3.ObserverWrapper;
import app.ui3.ProfileClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileActivity extends AppCompatActivity {

    public SharedPreferences prefs;

    public TextView nameTextView;
    public TextView emailTextView;
    public TextView phoneTextView;
    public TextView coinCountTextView;
    public TextView balanceTextView;
    public TextView referralCodeTextView;
    public TextView referralCountTextView;
    public ImageView profileImageView;
    public MaterialButton refreshButton;
    public ImageButton changePictureButton;
    public MaterialButton savePictureButton;
    public ImageView imgVerified;
    public MaterialButton verifyButton;

    public Uri selectedImageUri;
    public MaterialToolbar toolbar;

    public ActivityHolder pictureUploader;
    /**
     * Registered during construction, as the activity-result API requires before the activity
     * starts; GetContent is launched with a MIME type string and returns the chosen Uri, or null
     * when the user cancels.
     */
    public final ActivityResultLauncher<String> imagePickerLauncher = this.registerForActivityResult(new ActivityResultContracts.GetContent(), new PictureResultCallback(19, this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427367);

        SharedPreferences sharedPreferences = this.getSharedPreferences("KenAppPrefs", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        // Filled before any view lookup so that picture results arriving later find the activity,
        // preferences and default drawable already set.
        ActivityHolder pictureUploader = new ActivityHolder();
        pictureUploader.activity = this;
        pictureUploader.prefs = sharedPreferences;
        pictureUploader.defaultDrawable = ContextCompat.getDrawable(this, 2131165439);
        this.pictureUploader = pictureUploader;

        View view = this.findViewById(2131231463);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.toolbar = (MaterialToolbar)view;
        view = this.findViewById(2131231283);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.profileImageView = (ImageView)view;
        view = this.findViewById(2131231495);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.nameTextView = (TextView)view;
        view = this.findViewById(2131231493);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.emailTextView = (TextView)view;
        view = this.findViewById(2131231498);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.phoneTextView = (TextView)view;
        view = this.findViewById(2131231492);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.coinCountTextView = (TextView)view;
        view = this.findViewById(2131231491);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.balanceTextView = (TextView)view;
        view = this.findViewById(2131231499);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.referralCodeTextView = (TextView)view;
        view = this.findViewById(2131231500);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.referralCountTextView = (TextView)view;
        view = this.findViewById(2131230871);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.refreshButton = (MaterialButton)view;
        view = this.findViewById(2131230858);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.changePictureButton = (ImageButton)view;
        view = this.findViewById(2131230873);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.savePictureButton = (MaterialButton)view;
        view = this.findViewById(2131231082);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.imgVerified = (ImageView)view;
        view = this.findViewById(2131230876);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        this.verifyButton = (MaterialButton)view;

        MaterialToolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            toolbar = null;
        }

        // Content now draws behind the system bars, so the toolbar gets its own insets listener
        // below to handle that overlap.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
        // WindowInsetsController exists only from API 30; on older versions the status bar
        // appearance is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = this.getWindow().getInsetsController();
            // getInsetsController can return null, for example before the window has a decor view.
            if (insetsController != null) {
                // A mask with the light-status-bar bit and a value of 0 clears only that bit, so
                // the status bar icons are drawn light.
                insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }

        toolbar.setTitle("KENAPP PROFILE");
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 4));
        InsetsListener insetsListener = new InsetsListener(25);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, insetsListener);
        MaterialButton button = this.refreshButton;

        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshButton");
            button = null;
        }

        button.setOnClickListener(new ProfileClickListener(this, 0));
        ImageButton imageButton = this.changePictureButton;

        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("changePictureButton");
            imageButton = null;
        }

        imageButton.setOnClickListener(new ProfileClickListener(this, 1));
        MaterialButton saveButton = this.savePictureButton;
        if (saveButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("savePictureButton");
            saveButton = null;
        }

        saveButton.setOnClickListener(new ProfileClickListener(this, 2));
        button = this.verifyButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verifyButton");
            button = null;
        }

        button.setOnClickListener(new ProfileClickListener(this, 3));
        SharedPreferences preferences = this.prefs;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            preferences = null;
        }

        // Built with the same preferences object the activity holds, so the binder reads the same
        // stored values.
        ProfileBinder binder = new ProfileBinder(this, preferences);
        ImageView profileImage = this.profileImageView;
        if (profileImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileImageView");
            profileImage = null;
        }

        TextView nameView = this.nameTextView;
        if (nameView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameTextView");
            nameView = null;
        }

        TextView emailView = this.emailTextView;
        if (emailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailTextView");
            emailView = null;
        }

        TextView phoneView = this.phoneTextView;
        if (phoneView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneTextView");
            phoneView = null;
        }

        TextView coinCountView = this.coinCountTextView;
        if (coinCountView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coinCountTextView");
            coinCountView = null;
        }

        TextView balanceView = this.balanceTextView;
        if (balanceView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("balanceTextView");
            balanceView = null;
        }

        TextView referralCodeView = this.referralCodeTextView;
        if (referralCodeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("referralCodeTextView");
            referralCodeView = null;
        }

        TextView referralCountTextView = this.referralCountTextView;

        if (referralCountTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("referralCountTextView");
            referralCountTextView = null;
        }

        ImageView verifiedImage = this.imgVerified;
        if (verifiedImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgVerified");
            verifiedImage = null;
        }

        MaterialButton verify = this.verifyButton;
        if (verify == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verifyButton");
            verify = null;
        }

        // Called last so every view field is already assigned; most arguments share the TextView
        // type, so swapping two would still compile but show data in the wrong place.
        binder.bind(profileImage, nameView, emailView, phoneView, coinCountView, balanceView, referralCodeView, referralCountTextView, verifiedImage, verify);


    }



    /**
     * Shows a toast, queues a one-time DataSyncWorker run, then observes that run's work info by
     * its id. Each call queues a separate request with its own UUID and adds its own observer.
     */
    public final void refreshProfile() {
        Toast.makeText(this, "Refreshing profile...", Toast.LENGTH_SHORT).show();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DataSyncWorker.class).build();

        WorkManager.getInstance(this).enqueue(workRequest);
        WorkManager workManager = WorkManager.getInstance(this);
        UUID workId = workRequest.getId();

        // The observer is tied to this activity's lifecycle, so callbacks stop when the activity
        // is destroyed even if the work is still running.
        ResultCallback callback = new ResultCallback(9, this);
        workManager.getWorkInfoByIdLiveData(workId).observe(this, new ObserverWrapper(callback, 5));
    }



}
