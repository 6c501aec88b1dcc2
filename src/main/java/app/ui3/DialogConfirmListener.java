/*
 * Handles the positive button of two dialogs by mode. Mode 0 checks the new group's name and sends
 * a multipart create request. Any other mode checks a withdrawal amount against the stored
 * balance, then launches a withdraw coroutine. holder, secondHolder and owner are cast differently
 * in each branch, so the caller must match them to mode. Checked exceptions from reading the image
 * leave unchanged through sneakyThrow.
 */
package app.ui3;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.account.WithdrawCoroutine;
import kotlinx.coroutines.BuildersKt;
import helpers.ActivityHolder;

import com.mimeno.GroupActivity;
import com.mimeno.R;
import com.mimeno.models.User;
import com.mimeno.network.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.io.ByteStreamsKt;
import app.util.UrlBuilder;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EditText inputField;
    public final Object holder;
    /**
     * Mode 0 expects an EditText, a RadioGroup and a GroupActivity in holder, secondHolder and
     * owner. Other modes expect an ActivityHolder, a User and an AccountActionTask.
     */
    public final Object secondHolder;
    public final Object owner;

    public DialogConfirmListener(EditText inputField, Object holder, Object secondHolder, Object owner, int mode) {
        this.mode = mode;
        this.inputField = inputField;
        this.holder = holder;
        this.secondHolder = secondHolder;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            switch (mode) {
                case 0:
                    EditText nameInput = inputField;
                    EditText descInput = (EditText) holder;
                    RadioGroup privacyGroup = (RadioGroup) secondHolder;
                    GroupActivity activity = (GroupActivity) owner;
                    String name = UrlBuilder.getText(nameInput);
                    String description = UrlBuilder.getText(descInput);
                    boolean isPublic = privacyGroup.getCheckedRadioButtonId() == R.id.radio_public;

                    if (name.length() == 0) {
                        Toast.makeText(activity, "Enter group name", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Uri imageUri = activity.selectedImageUri;
                    Integer userId = activity.getSignedInUserId();
                    // Without a signed-in user the click returns quietly, with no toast.
                    if (userId == null) return;
                    int uid = userId.intValue();

                    String publicStr = isPublic ? "true" : "false";

                    // These are the same text parts as the update request, except that no group id
                    // is sent.
                    RequestBody nameBody = RequestBody.create(name, MediaType.get("text/plain"));
                    RequestBody descBody = RequestBody.create(description, MediaType.get("text/plain"));
                    RequestBody publicBody = RequestBody.create(publicStr, MediaType.get("text/plain"));
                    RequestBody uidBody = RequestBody.create(String.valueOf(uid), MediaType.get("text/plain"));

                    MultipartBody.Part imagePart = null;
                    if (imageUri != null) {
                        byte[] bytes;
                        // The stream is closed after reading. A null stream leaves bytes null, so
                        // checkNotNull below throws.
                        try (InputStream imageStream = activity.getContentResolver().openInputStream(imageUri)) { bytes = imageStream != null ? ByteStreamsKt.readBytes(imageStream) : null; }
                        String mimeType = activity.getContentResolver().getType(imageUri);
                        if (mimeType == null) mimeType = "image/jpeg";
                        Intrinsics.checkNotNull(bytes);
                        imagePart = MultipartBody.Part.createFormData("image", "group.jpg",
                                RequestBody.create(bytes, MediaType.get(mimeType), 0, bytes.length));
                    }

                    View progressBar = activity.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    progressBar.setVisibility(View.VISIBLE);

                    // GroupFetchCallback gets 0 here, while the update path passes 2.
                    ApiClient.INSTANCE.getGroupApiService().createGroup(nameBody, descBody, publicBody, uidBody, imagePart)
                            .enqueue(new GroupFetchCallback(activity, 0));
                    return;

                default:
                    ActivityHolder activityHolder = (ActivityHolder) holder;
                    User user = (User) secondHolder;
                    AccountActionTask callback = (AccountActionTask) owner;

                    String input = UrlBuilder.getText(inputField);
                    if (input.length() == 0) {
                        Toast.makeText(activityHolder.activity, "Please enter amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Unparsable text yields null rather than throwing.
                    Double amount = StringsKt.toDoubleOrNull(input);

                    if (amount == null || amount.doubleValue() <= 0) {
                        Toast.makeText(activityHolder.activity, "Invalid amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Stored balance converted to Ksh
                    double available = activityHolder.prefs.getFloat("balance", 0f) * 140.0;
                    // Worked example: a stored balance of 2.5 gives 350.0 available, so 400 is
                    // refused and 350 is allowed. A missing key counts as 0 and refuses every
                    // positive amount.
                    if (amount.doubleValue() > available) {
                        // Formats with grouping and two decimals in the default locale. For
                        // example, 1234.5 shows as "1,234.50" in an English locale.
                        String formatted = String.format("%,.2f", Arrays.copyOf(new Object[]{Double.valueOf(available)}, 1));
                        Toast.makeText(activityHolder.activity, "Insufficient balance. You only have Ksh " + formatted, Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The coroutine runs on the holder's scope. The dialog is dismissed only on
                    // this path, because every failed check above returns first.
                    BuildersKt.launch(activityHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WithdrawCoroutine(activityHolder, user, amount, callback, null));
                    dialogInterface.dismiss();
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from openInputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
