/*
 * Replaces a dialog with one of two bottom-aligned dialogs when clicked. The constructor fixes
 * kind. (Dialog, Context, prefs) gives 0 and opens the payment-entry dialog, whose send button
 * hands the input to UserActionListener. (Dialog, prefs, Context) gives 1 and opens an
 * instructions dialog whose HTML includes the stored user id. Both paths dismiss the old dialog
 * first.
 */
package app.account;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui4.UserActionListener;
import androidx.core.text.HtmlCompat;
import kotlin.text.StringsKt;
import com.mimeno.R;

/** Click listener that dismisses a dialog and opens either the payment dialog (kind 0) or the payment-instructions dialog. */
public final class PaymentDialogClickListener implements View.OnClickListener {
    /**
     * Is 0 or 1 and is set only by which constructor runs; the two constructors differ only in
     * parameter order.
     */
    public final int kind;
    public final Dialog dialog;
    public final Context context;
    public final SharedPreferences prefs;

    public PaymentDialogClickListener(Dialog dialog, Context context, SharedPreferences prefs) {
        this.kind = 0;
        this.dialog = dialog;
        this.context = context;
        this.prefs = prefs;
    }

    public PaymentDialogClickListener(Dialog dialog, SharedPreferences prefs, Context context) {
        this.kind = 1;
        this.dialog = dialog;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        String instructionsHtml;
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                Context context = this.context;
                Dialog dialog = new Dialog(context);
                // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_payment);
                dialog.setCancelable(true);

                Window window = dialog.getWindow();
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which give full width and content
                // height; gravity 80 is Gravity.BOTTOM, so the dialog sits at the bottom of the
                // screen.
                if (window != null) window.setLayout(-1, -2);
                if (window != null) window.setGravity(80);
                if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent);
                // Each window call is guarded because getWindow can return null, and in that case
                // the animation style is not applied.
                WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                if (attributes != null) attributes.windowAnimations = R.style.DialogAnimation;


                EditText paymentInput = (EditText) dialog.findViewById(R.id.phone_input);
                View sendButton = (Button) dialog.findViewById(R.id.btn_send);
                View cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);


                // The send button passes the input, this new dialog, prefs and context to
                // UserActionListener with the value 2.
                sendButton.setOnClickListener(new UserActionListener(paymentInput, dialog, this.prefs, context, 2));

                cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));
                dialog.show();
                break;
            default:
                this.dialog.dismiss();
                // getAll returns every stored entry, so the user id is read whatever type it was
                // saved as; toUserIdString then turns it into text.
                String userId = toUserIdString(this.prefs.getAll().get("userId"));

                Dialog dialogInstruction = new Dialog(this.context);
                dialogInstruction.requestWindowFeature(1);
                dialogInstruction.setContentView(R.layout.dialog_payment_instructions);
                dialogInstruction.setCancelable(true);

                Window instructionsWindow = dialogInstruction.getWindow();
                if (instructionsWindow != null) instructionsWindow.setLayout(-1, -2);
                if (instructionsWindow != null) instructionsWindow.setGravity(80);
                if (instructionsWindow != null) instructionsWindow.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams instructionsAttributes = instructionsWindow != null ? instructionsWindow.getAttributes() : null;
                if (instructionsAttributes != null)
                    instructionsAttributes.windowAnimations = R.style.DialogAnimation;

                TextView tvInstructions = dialogInstruction.findViewById(R.id.tv_instructions);
                // trimIndent strips the common leading whitespace and the blank first and last
                // lines, leaving an HTML fragment with br tags; the user id is placed into the
                // link's query string.
                instructionsHtml = StringsKt.trimIndent("\n        1. Pay via M-Pesa:<br>\n" +
                        "        &nbsp;&nbsp;• Go to Lipa Na M-Pesa<br>\n" +
                        "        &nbsp;&nbsp;• Select Pay Bill and amount ksh. 999<br>\n" +
                        "        &nbsp;&nbsp;• Business Number: 303030<br>\n" +
                        "        &nbsp;&nbsp;• Account Number: 1234567890<br><br>\n" +
                        "        2. Enter your phone number as reference<br><br>\n" +
                        "        3. Forward the M-Pesa confirmation to: \n" +
                        "        <a href='https://www.portal.example/offline_payment.php?user_id=" + userId + "'>www.site.example</a><br><br>\n" +
                        "        Your account will be activated within 24 hours after verification.\n    ");
                CharSequence instructionsText;
                // On API 24 and above, HtmlCompat parses in legacy mode; below that, the
                // single-argument Html.fromHtml is used.
                if (Build.VERSION.SDK_INT >= 24) {
                    instructionsText = HtmlCompat.fromHtml(instructionsHtml, HtmlCompat.FROM_HTML_MODE_LEGACY);
                } else {

                    instructionsText = Html.fromHtml(instructionsHtml);
                }
                tvInstructions.setText(instructionsText);
                // LinkMovementMethod makes the anchor in the text tappable; without it the link is
                // shown but does nothing when tapped.
                tvInstructions.setMovementMethod(LinkMovementMethod.getInstance());
                Button btnClose = dialogInstruction.findViewById(R.id.btn_close);
                // Close dismisses the instructions dialog; DismissClickListener treats kind 0 and
                // 1 alike.
                btnClose.setOnClickListener(new DismissClickListener(dialogInstruction, 0));
                dialogInstruction.show();
                break;
        }
    }

    /**
     * Returns a String as is and an Integer in its decimal form. Any other type, such as a Long,
     * or a missing key (null) gives the fallback text. Example: a stored Integer 42 gives "42".
     */
    private static String toUserIdString(Object userIdObj) {
        if (userIdObj instanceof String) {
            return (String) userIdObj;
        }
        if (userIdObj instanceof Integer) {

            return String.valueOf(((Number) userIdObj).intValue());
        }
        return "unknown_user";
    }
}
