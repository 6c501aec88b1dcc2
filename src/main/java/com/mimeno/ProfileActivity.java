package com.mimeno;

import pictures.PictureResultCallback;

import I0.G_2;
import I0.x_2;
import I0.y_2;

import J0.s_2;

import N0.l_2;

import O.M_2;

import R0.r_2;

import data.ProfileBinder;

import T1.a_2;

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

import androidx.lifecycle.J;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import d.f_2;

import d0.F_2;

import g.i_2;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

import app.data.queries.A_2;
import app.data.queries.E_2;
import app.data.queries.H_2;
import app.data.queries.t_2;

import insets.InsetsListener;

import app.ui.ResultCallback;

import helpers.ActivityHolder;

import app.ui3.ObserverWrapper;
import app.ui3.ProfileClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Profile screen. It shows the stored user fields from "KenAppPrefs", lets the user pick and save
 * a new picture, and can start a DataSyncWorker run to refresh the data.
 */
public final class ProfileActivity extends i_2 {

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
     * Created as a field so it exists before onCreate. Picked images are delivered to
     * PictureResultCallback.
     */
    public final f_2 imagePickerLauncher = this.k(new F_2(1), new PictureResultCallback(19, this));
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427367);

        SharedPreferences sharedPreferences = this.getSharedPreferences("KenAppPrefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        // The uploader gets this activity, the same preferences instance as this screen and a
        // default drawable. It is set up before any view is looked up.
        ActivityHolder pictureUploader = new ActivityHolder();
        pictureUploader.activity = this;
        pictureUploader.prefs = sharedPreferences;
        pictureUploader.defaultDrawable = E_2.k(this, 2131165439);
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

        a_2.G(this.getWindow(), false);
        // getInsetsController exists only from API 30 and can return null, so both guards are
        // needed.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = this.getWindow().getInsetsController();
            if (insetsController != null) {
                l_2.v(insetsController);
            }
        }

        toolbar.setTitle("KENAPP PROFILE");
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        toolbar.setNavigationOnClickListener(new ProfileClickListener(this, 4));
        InsetsListener insetsListener = new InsetsListener(25);
        WeakHashMap tags = M_2.a;
        O.E_2.l(toolbar, insetsListener);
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

        // All views must be found before this point. Each lateinit read below throws if its
        // findViewById step was skipped or reordered.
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

        binder.bind(profileImage, nameView, emailView, phoneView, coinCountView, balanceView, referralCodeView, referralCountTextView, verifiedImage, verify);


    }



    /**
     * Every call enqueues a fresh DataSyncWorker request and attaches a new observer for that
     * request's status. Repeated taps therefore add runs and observers instead of reusing them.
     */
    public final void refreshProfile() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, "Refreshing profile...", 0).show();

        y_2 workRequest = (y_2)new x_2(0, DataSyncWorker.class).b();

        s_2.F(this).n(workRequest);
        s_2 workManager = s_2.F(this);
        // The id of the request just enqueued. Its status is the only one queried below.
        UUID workId = workRequest.a;
        R0.s_2 workSpecDao = workManager.d.C();

        // Exactly one id, so the IN clause gets a single placeholder and inputSize is 1.
        List workIds = Collections.singletonList(workId.toString());

        workSpecDao.getClass();

        // Query the status of the enqueued work request and observe it as live data
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (");
        int inputSize = workIds.size();
        G_2.c(builder, inputSize);
        H_2 query = H_2.a(builder.append(")").toString(), inputSize);

        // SQLite bind indices start at 1. With the single id here, only index 1 is bound.
        int argIndex = 1;
        for (String item : (List<String>)workIds) {
            query.M(item, argIndex);
            argIndex++;
        }
        n0.l_2 tracker = workSpecDao.a_3.j();

        String[] tables = new String[]{"WorkTag", "WorkProgress", "workspec"};
        r_2 compute = new r_2(workSpecDao, query, 0);

        tracker.b.g(tables);
        R0.l_2 container = tracker.g;
        container.getClass();


        t_2 trackingLiveData = new t_2((A_2)container.c, container, tables, compute);
        E2.f_2 mapper = new E2.f_2(3);

        T0.b_2 taskExecutor = workManager.e_2;
        Object lock = new Object();

        MediatorLiveData mediator = new MediatorLiveData();
        S0.f_2 observer = new S0.f_2(taskExecutor, lock, mapper, mediator);
        J source = new J(trackingLiveData, observer);
        o.f_2 sources = mediator.l;
        // A source that is already registered keeps its existing entry. Otherwise a new entry is
        // appended at the tail.
        o.c_2 existing = sources.a(trackingLiveData);
        Object previous;

        if (existing != null) {
            previous = existing.c;
        } else {
            o.c_2 entry = new o.c_2(trackingLiveData, source);

            // The count goes up by one before linking. On an empty list the new entry becomes both
            // head and tail.
            sources.e++;
            o.c_2 last = sources.c;
            if (last == null) {
                sources.b = entry;
                sources.c = entry;
            } else {
                last.d = entry;
                entry.e = last;
                sources.c = entry;
            }
            previous = null;
        }

        J previousSource = (J)previous;
        // Registering the same source again with a different observer is rejected with
        // IllegalArgumentException.
        if (previousSource != null && previousSource.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // The source is plugged in only when it is new and mediator.c is positive. Otherwise it is
        // left to start later.
        if (previousSource == null && mediator.c > 0) {
            trackingLiveData.e(source);
        }

        // Observed with this activity as owner, so status updates stop when the activity is
        // destroyed.
        ResultCallback callback = new ResultCallback(9, this);
        mediator.observe(this, new ObserverWrapper(callback, 5));
    }



}
