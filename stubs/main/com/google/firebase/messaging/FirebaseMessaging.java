// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging), which cannot
// work here (its getToken() fails at once without Google Play services). It has only the members the app calls:
// getInstance() and getToken(), whose Task completes with a token this stand-in makes, one per app process, or fails
// while a test's own call (setUnavailable) says the service cannot be reached.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = "stand-in-fcm-" + UUID.randomUUID();
    private Exception unavailable;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        return unavailable != null ? Tasks.forException(unavailable) : Tasks.forResult(token);
    }

    /** A test's own call: getToken() fails with this reason (no network, no Play services); null ends it. */
    public void setUnavailable(Exception reason) {
        unavailable = reason;
    }
}
