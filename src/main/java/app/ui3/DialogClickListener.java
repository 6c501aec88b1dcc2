/*
 * Handles the positive button of two dialogs, chosen by mode. Mode 0 sends an edited group as a
 * multipart update request. Any other mode checks a phone number and an amount, then starts a
 * deposit coroutine. The three Object fields change meaning with mode, so the caller must pass the
 * types each branch casts to. A failed check shows a toast and returns without side effects.
 * Checked exceptions thrown while reading the image are rethrown unchanged through sneakyThrow.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountController;
import app.account.DepositCoroutine;
import app.account.UiHelper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import com.mimeno.AccountActivity;
import com.mimeno.GroupActivity;
import com.mimeno.R;
import com.mimeno.models.Group;
import com.mimeno.network.ApiClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.io.ByteStreamsKt;
import app.util.UrlBuilder;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.regex.Pattern;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch: 0 is the group update, and every other value is the deposit.
     */
    public final int mode;
    public final EditText inputField;
    public final EditText secondaryInput;
    /**
     * Mode 0 expects a RadioGroup, a GroupActivity and a Group in holder, owner and payload. Other
     * modes expect an AccountController, the depositing user's id as a String, and an
     * AccountActionTask.
     */
    public final Object holder;
    public final Object owner;
    public final Object payload;

    public DialogClickListener(EditText inputField, EditText secondaryInput, Object holder, Object owner, Object payload, int mode) {
        this.mode = mode;
        this.inputField = inputField;
        this.secondaryInput = secondaryInput;
        this.holder = holder;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            switch (mode) {
                case 0:
                    EditText nameInput = inputField;
                    EditText descInput = secondaryInput;
                    RadioGroup privacyGroup = (RadioGroup) holder;
                    GroupActivity activity = (GroupActivity) owner;
                    Group oldGroup = (Group) payload;
                    String name = UrlBuilder.getText(nameInput);
                    String description = UrlBuilder.getText(descInput);
                    // Any checked button other than the public one, including none (-1), makes the
                    // group private.
                    boolean isPublic = privacyGroup.getCheckedRadioButtonId() == R.id.radio_public;

                    if (name.length() == 0) {
                        Toast.makeText(activity, "Enter group name", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The group id must be numeric text. A NumberFormatException leaves the click
                    // through the catch below.
                    int id = Integer.parseInt(oldGroup.getId());
                    Uri imageUri = activity.selectedImageUri;
                    Integer userId = activity.getSignedInUserId();
                    // With no signed-in user the click returns silently, with no toast and no
                    // spinner.
                    if (userId == null) return;
                    int uid = userId.intValue();

                    String publicStr = isPublic ? "true" : "false";

                    // Every field goes as its own text/plain part. The id is turned back into a
                    // string after parsing, so "007" would be sent as "7".
                    RequestBody idBody = RequestBody.create(String.valueOf(id), MediaType.get("text/plain"));
                    RequestBody nameBody = RequestBody.create(name, MediaType.get("text/plain"));
                    RequestBody descBody = RequestBody.create(description, MediaType.get("text/plain"));
                    RequestBody publicBody = RequestBody.create(publicStr, MediaType.get("text/plain"));
                    RequestBody uidBody = RequestBody.create(String.valueOf(uid), MediaType.get("text/plain"));

                    MultipartBody.Part imagePart = null;
                    if (imageUri != null) {
                        // openInputStream can throw a checked FileNotFoundException, which is why
                        // the whole switch sits inside the try that uses sneakyThrow.
                        InputStream imageStream = activity.getContentResolver().openInputStream(imageUri);
                        byte[] bytes = imageStream != null ? ByteStreamsKt.readBytes(imageStream) : null;
                        String mimeType = activity.getContentResolver().getType(imageUri);
                        if (mimeType == null) mimeType = "image/jpeg";
                        // If the provider returns a null stream, this throws instead of sending
                        // the request without an image.
                        Intrinsics.checkNotNull(bytes);
                        // The part's file name stays "group.jpg" whatever MIME type the resolver
                        // reported.
                        imagePart = MultipartBody.Part.createFormData("image", "group.jpg",
                                RequestBody.create(bytes, MediaType.get(mimeType), 0, bytes.length));
                    }

                    // progressBar is a late-initialized view, so reading it before it is set
                    // throws UninitializedPropertyAccessException.
                    View progressBar = activity.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                    progressBar.setVisibility(View.VISIBLE);

                    // The callback gets 2 here, while the create path in DialogConfirmListener
                    // passes 0, so GroupFetchCallback can tell the two responses apart.
                    ApiClient.INSTANCE.getGroupApiService().updateGroup(idBody, nameBody, descBody, publicBody, uidBody, imagePart)
                            .enqueue(new GroupFetchCallback(activity, 2));
                    return;

                default:
                    AccountController controller = (AccountController) holder;
                    AccountActivity accountActivity = controller.activity;
                    String depositUserId = (String) owner;
                    AccountActionTask callback = (AccountActionTask) payload;

                    String phoneInput = UrlBuilder.getText(inputField);
                    // The amount is read straight from the field rather than through
                    // UrlBuilder.getText.
                    String amountText = secondaryInput.getText().toString();
                    Intrinsics.checkNotNullParameter(amountText, "<this>");
                    Float amount;
                    try {
                        // toFloatOrNull already yields null for text such as "abc" or "". The
                        // catch only keeps amount null if a parse exception escapes anyway.
                        amount = StringsKt.toFloatOrNull(amountText);
                    } catch (NumberFormatException e2) {
                        amount = null;
                    }

                    // The phone is checked first, so an empty phone with a bad amount shows only
                    // the phone message.
                    if (phoneInput.length() == 0) {
                        Toast.makeText(accountActivity, "❌ Please enter your MPESA number", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The limit includes 500 itself: "500" passes, while "499.99" and "" are
                    // rejected.
                    if (amount == null || amount.floatValue() < 500.0f) {
                        Toast.makeText(accountActivity, "❌ Minimum deposit is Ksh.500.0", Toast.LENGTH_LONG).show();
                        return;
                    }

                    MediaType mediaType = UiHelper.jsonMediaType;
                    // Widening keeps the float's rounding, so an entry of 500.1 becomes about
                    // 500.1000061 as a double.
                    double depositAmount = amount.floatValue();
                    AlertDialog progressDialog;
                    Pattern leadingZero = Pattern.compile("^0");
                    Intrinsics.checkNotNullExpressionValue(leadingZero, "compile(...)");
                    // Only one leading 0 becomes "254", and then only one leading plus is
                    // stripped. For example, "0712345678" becomes "254712345678", and
                    // "+254712345678" becomes "254712345678".
                    String withCountryCode = leadingZero.matcher(phoneInput).replaceFirst("254");
                    Intrinsics.checkNotNullExpressionValue(withCountryCode, "replaceFirst(...)");
                    Pattern leadingPlus = Pattern.compile("^\\+");
                    Intrinsics.checkNotNullExpressionValue(leadingPlus, "compile(...)");
                    String mpesaNumber = leadingPlus.matcher(withCountryCode).replaceFirst("");
                    Intrinsics.checkNotNullExpressionValue(mpesaNumber, "replaceFirst(...)");

                    LayoutInflater layoutInflater = accountActivity.getLayoutInflater();
                    View view = layoutInflater.inflate(R.layout.dialog_progress, null);
                    TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
                    if (tvStatus != null) {
                        tvStatus.setText("Initiating deposit...");
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(accountActivity);
                    builder.setView(view);
                    // Back presses and outside taps cannot close the dialog. It is passed to
                    // DepositCoroutine and is not dismissed in this method.
                    builder.setCancelable(false);
                    progressDialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(progressDialog, "create(...)");
                    progressDialog.show();

                    // The coroutine runs on a new scope over the IO dispatcher, not one tied to
                    // the activity's lifecycle.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DepositCoroutine(accountActivity, depositAmount, mpesaNumber, depositUserId, progressDialog, null));
                    // The success toast and the callback run right after the launch, before the
                    // deposit request has any result.
                    Toast.makeText(accountActivity, "✅ STK Push sent! Complete the payment on your phone.", Toast.LENGTH_LONG).show();
                    callback.invoke();
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from openInputStream) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to an erased type variable is unchecked, so the original throwable leaves
        // unchanged. The RuntimeException return type lets callers write throw, so the compiler
        // treats the path as ended.
        throw (T) thrown;
    }
}
