/*
 * Uploads a picked profile picture. It reads the whole image from the Uri into memory, names it
 * after the stored user id and POSTs it as multipart form data on a new OkHttp client. The
 * response and its body text go to the UI thread in an I0.C_2, together with the Uri, the holder
 * and the callback. Any exception goes to the UI thread in a UiActionRunnable of kind 3. The
 * request is synchronous, so this must run off the main thread, and the body returns Unit on every
 * path.
 */
package app.account;

import android.net.Uri;


import java.io.InputStream;
import java.util.ArrayList;
import java.util.UUID;

import app.chats.MultiTask;
import helpers.ActivityHolder;
import app.ui4.UiActionRunnable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import java.util.Collections;
import kotlin.io.ByteStreamsKt;
import okio.ByteString;

public final class UploadProfilePictureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiTask callback;
    public final ActivityHolder profileHolder;
    public final Uri uri;

    public UploadProfilePictureCoroutine(ActivityHolder profileHolder, Uri uri, MultiTask callback, Continuation continuation) {
        super(2, continuation);
        this.profileHolder = profileHolder;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadProfilePictureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UploadProfilePictureCoroutine(this.profileHolder, this.uri, this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        ActivityHolder activityHolder = this.profileHolder;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            InputStream openInputStream = activityHolder.activity.getContentResolver().openInputStream(this.uri);
            // If the provider gives no stream, the upload ends with no UI callback at all.
            if (openInputStream == null) {
                return unit;
            }
            // try-with-resources closes the stream after it has been read fully into bytes.
            byte[] bytes; try (InputStream in = openInputStream) { bytes = ByteStreamsKt.readBytes(in); }
            Object storedId = activityHolder.prefs.getAll().get("userId");
            // The id may be stored as a String or an Integer: Integer 42 becomes "42". Any other
            // type, or a missing key, becomes unknown_user.
            String userId = storedId instanceof String ? (String) storedId : storedId instanceof Integer ? String.valueOf(((Number) storedId).intValue()) : "unknown_user";
            String uuid = UUID.randomUUID().toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            ByteString boundary = ByteString.encodeUtf8(uuid);
            ArrayList arrayList = new ArrayList();
            MediaType formType = MultipartBody.FORM;
            String formTypeName = formType.type();
            if (!kotlin.jvm.internal.Intrinsics.areEqual(formTypeName, "multipart")) {
                throw new IllegalArgumentException(("multipart != " + formType).toString());
            }
            // For user 42 the part is named profile_42.jpg, so each user always gets the same file
            // name.
            String fileName = "profile_" + userId + ".jpg";
            arrayList.add(MultipartBody.Part.createFormData("profile_picture", fileName, RequestBody.create(bytes, MediaType.get("image/*"), 0, bytes.length)));
            if (arrayList.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            MultipartBody multipartBody = new MultipartBody(boundary, formType, Collections.unmodifiableList(arrayList));
            Request.Builder requestBuilder = new Request.Builder();
            // The same userId also goes in the user_id query parameter.
            requestBuilder.url("https://www.media.app-backend.example/upload-profile-picture?user_id=" + userId);
            requestBuilder.method("POST", multipartBody);
            // A new OkHttpClient with default settings is created for each upload.
            Response response = new OkHttpClient().newCall(requestBuilder.build()).execute();
            ResponseBody responseBody = response.body();
            // The body is read to a string here, on the background thread, before the switch to
            // the UI thread. A missing body passes null.
            activityHolder.activity.runOnUiThread(new I0.C_2(response, responseBody != null ? responseBody.string() : null, this.uri, activityHolder, this.callback, 1));
            return unit;
        } catch (Exception e) {
            // Failures while reading, building or sending all reach the UI thread through this
            // runnable.
            activityHolder.activity.runOnUiThread(new UiActionRunnable(3, activityHolder, e));
            return unit;
        }
    }
}
