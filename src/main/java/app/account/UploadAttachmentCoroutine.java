/*
 * Uploads a chat attachment from a content Uri as a multipart POST and returns the URL the server
 * reports, or null. The file is streamed through a UriRequestBody, which sends progress to a
 * MediaCallback built from the scope, the message and the helper. The call runs synchronously on
 * the helper's shared OkHttp client, so this must run off the main thread. Any exception is
 * printed and turned into null, so a caller sees only a URL or null.
 */
package app.account;

import android.content.Context;
import android.net.Uri;


import com.mimeno.models.Message;

import java.util.ArrayList;
import java.util.UUID;

import app.chats.MessageHelper;
import app.ui4.MediaCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;
import okio.ByteString;

public final class UploadAttachmentCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final MessageHelper holder;
    public final Message message;
    public final String attachmentType;
    public final CoroutineScope scope;
    public final Uri uri;

    public UploadAttachmentCoroutine(MessageHelper messageHelper, Uri uri, String attachmentType, CoroutineScope coroutineScope, Message message, Continuation continuation) {
        super(1, continuation);
        this.holder = messageHelper;
        this.uri = uri;
        this.attachmentType = attachmentType;
        this.scope = coroutineScope;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        // Takes only a continuation, builds a fresh copy and runs it at once. The result is the
        // URL string or null, not Unit.
        return new UploadAttachmentCoroutine(this.holder, this.uri, this.attachmentType, this.scope, this.message, (Continuation) obj).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StringBuilder sb;
        String mimeType;
        kotlin.ResultKt.throwOnFailure(obj);
        Uri uri = this.uri;
        String attachmentType = this.attachmentType;
        MessageHelper messageHelper = this.holder;
        CoroutineScope coroutineScope = this.scope;
        Message message = this.message;
        MediaCallback mediaCallback = new MediaCallback(coroutineScope, message, messageHelper, 1);
        // The Uri is opened with the RecyclerView's context.
        Context context = messageHelper.recyclerView.getContext();
        try {
            String fileName = messageHelper.getFileName(uri);
            // Without a display name, the part is named from the current time; at 123 ms that
            // gives attachment_123.
            if (fileName == null) {
                sb = new StringBuilder("attachment_");
                sb.append(System.currentTimeMillis());
                fileName = sb.toString();
            }
            // Only image and video get specific types. Any other kind, including null, is sent as
            // application/octet-stream.
            if (kotlin.jvm.internal.Intrinsics.areEqual(attachmentType, "image")) {
                mimeType = "image/jpeg";
            } else {
                mimeType = kotlin.jvm.internal.Intrinsics.areEqual(attachmentType, "video") ? "video/mp4" : "application/octet-stream";
            }
            UriRequestBody uriRequestBody = new UriRequestBody(mimeType, context, uri, mediaCallback);
            // A random UUID as the boundary makes a clash with the file's bytes unlikely.
            String uuid = UUID.randomUUID().toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
            ByteString boundary = ByteString.encodeUtf8(uuid);
            ArrayList arrayList = new ArrayList();
            MediaType formType = MultipartBody.FORM;
            String formTypeName = formType.type();
            // FORM's type is multipart, and one part is always added, so neither check throws
            // here.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(formTypeName, "multipart")) {
                throw new IllegalArgumentException(("multipart != " + formType).toString());
            }
            arrayList.add(MultipartBody.Part.createFormData("file", fileName, uriRequestBody));
            if (arrayList.isEmpty()) {
                throw new IllegalStateException("Multipart body must have at least one part.");
            }
            MultipartBody multipartBody = new MultipartBody(boundary, formType, okhttp3.internal.Util.toImmutableList(arrayList));
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://media.app-backend.example/upload");
            requestBuilder.method("POST", multipartBody);
            // execute blocks this thread until the response arrives.
            Response response = new RealCall(messageHelper.httpClient, requestBuilder.build(), false).execute();
            try {
                ResponseBody responseBody = response.body();
                String rawText;
                // Reads the whole body as text and trims it. A missing body gives null.
                String responseText = responseBody != null && (rawText = responseBody.string()) != null ? kotlin.text.StringsKt.trim(rawText).toString() : null;
                // A non-2xx status, a missing body or an empty body all return null.
                if (response.isSuccessful() && responseText != null && responseText.length() != 0) {
                    // Expects a JSON object with a url field. A body that is not a JSON object
                    // throws JSONException, which the outer catch turns into null.
                    String url = new org.json.JSONObject(responseText).optString("url", "");
                    kotlin.jvm.internal.Intrinsics.checkNotNull(url);
                    // A blank url counts as failure and returns null.
                    String uploadedUrl = true ^ kotlin.text.StringsKt.isBlank(url) ? url : null;
                    response.close();
                    return uploadedUrl;
                }
                response.close();
                return null;
            } catch (Throwable th) {
                // On any error the response is closed before the throwable is rethrown to the
                // outer catch.
                kotlin.io.CloseableKt.closeFinally(response, th);
                throw th;
            }
        } catch (Exception e) {
            // Network, IO and parse failures all end here and return null, so callers cannot tell
            // them apart.
            e.printStackTrace();
            return null;
        }
    }
}
