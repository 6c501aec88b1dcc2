/*
 * Handles dialog buttons related to group payment, with an action code that also fixes what the
 * target field holds. Actions 0 and 1 both ask the GroupAdapter target to show its amount dialog
 * with the stored amount. Action 2 subtracts a fixed fee from the amount and writes the result to
 * SharedPreferences as "balance". It then shows a toast and opens the create-group dialog, whose
 * Create button goes to DialogConfirmListener.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui3.DialogConfirmListener;
import app.ui3.GroupActionClickListener;

import com.mimeno.GroupActivity;
import com.mimeno.R;

public final class PaymentDialogListener implements DialogInterface.OnClickListener {

    /**
     * 0 and 1 behave the same; 2 is set only by the SharedPreferences constructor.
     */
    public final int action;
    public final float amount;
    /**
     * A GroupAdapter for actions 0 and 1, and a SharedPreferences for action 2.
     */
    public final Object target;
    public final Context context;


    /**
     * Shows the adapter's amount dialog.
     * @param host
     * @param context
     * @param amount
     * @param action
     */
    public PaymentDialogListener(GroupAdapter host, Context context, float amount, int action) {
        this.action=action;
        this.target=host;
        this.context=context;
        this.amount=amount;
    }

    /**
     * Deducts the fee from the stored balance and opens the create-group dialog.
     * @param amount
     * @param prefs
     * @param context
     */
    public PaymentDialogListener(float amount, SharedPreferences prefs, GroupActivity context) {
        this.action=2;
        this.amount=amount;
        this.target=prefs;
        this.context=context;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        float amount=this.amount;
        Object target = this.target;
        Context context = this.context;

        if(this.action==0){
            ((GroupAdapter) target).showAmountDialog(context, amount);



        }else if (this.action==1) {
            ((GroupAdapter) target).showAmountDialog(context, amount);

        }else{
            SharedPreferences preferences = (SharedPreferences) target;
            GroupActivity activity = (GroupActivity) context;
            // Example: amount 10 gives remaining 2.857143, and the toast shows 2.857143 × 140,
            // formatted as "Ksh.400". No lower bound is applied before storing.
            final float remaining=amount-7.142857F;

    SharedPreferences.Editor editor = preferences.edit();
    editor.putFloat("balance", remaining);
    // apply writes in the background, but the in-memory preferences already hold the new balance
    // when the next read happens.
    editor.apply();

    Toast.makeText(activity,"✅ Payment successful! Remaining balance: Ksh."+String.format("%.0f",remaining*140.0F),Toast.LENGTH_LONG).show();

            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_create_group, (ViewGroup)null);
            EditText etName = (EditText)dialogView.findViewById(R.id.edit_group_nam);
            EditText etDesc = (EditText)dialogView.findViewById(R.id.edit_description);
            RadioGroup radioGroup = (RadioGroup)dialogView.findViewById(R.id.radio_group_visibility);
            ImageView previewView = (ImageView)dialogView.findViewById(R.id.image_preview);
            // The preview view is stored on the activity so the activity can later reach the image
            // chosen in this dialog.
            activity.previewImage = previewView;
            if (previewView != null) {
                previewView.setOnClickListener(new GroupActionClickListener(activity, 1));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setTitle("Create Group");
            builder.setView(dialogView);

            // Create receives the input views themselves and action code 0; the name, description
            // and visibility are not read here.
            builder.setPositiveButton("Create", new DialogConfirmListener(etName, etDesc, radioGroup, activity,0));
            builder.setNegativeButton("Cancel", null);
            builder.show();

        }

        return;
    }
}
