/*
 * Handles a tap on a user in the recipient list. It closes the picker dialog and opens a Send
 * Money dialog that shows the chosen user's name and phone and has a decimal amount field. The
 * Send button is wired to a DialogConfirmListener of kind 1, which gets the amount field, the
 * holder, the user and the onSent task. Cancel has no listener, so it only dismisses.
 */
package app.account;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimeno.models.User;

import helpers.ActivityHolder;
import app.ui3.AccountActionTask;
import app.ui3.DialogConfirmListener;

public final class RecipientClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final ActivityHolder activityHolder;
    public final AccountActionTask onSent;
    public final UserListAdapter adapter;

    public RecipientClickListener(UserListAdapter adapter, AlertDialog dialog, ActivityHolder activityHolder, AccountActionTask onSent) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.activityHolder = activityHolder;
        this.onSent = onSent;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position indexes the adapter's users list directly, so it must follow the order in which
        // the rows are shown.
        User user = this.adapter.users.get(position);
        // The picker closes before the next dialog opens, so only one dialog is visible at a time.
        this.dialog.dismiss();
        ActivityHolder holder = this.activityHolder;
        holder.getClass();
        LinearLayout linearLayout = new LinearLayout(holder.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not dp.
        linearLayout.setPadding(50, 40, 50, 10);
        TextView textView = new TextView(holder.activity);
        textView.setText("Recipient: " + user.getName() + " (" + user.getPhone() + ")");
        textView.setTextSize(16.0f);
        textView.setPadding(0, 0, 0, 20);
        EditText editText = new EditText(holder.activity);
        editText.setHint("Enter amount in Ksh");
        // Allows digits and a decimal point but no sign flag, so a minus sign can't be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        linearLayout.addView(textView);
        linearLayout.addView(editText);
        new AlertDialog.Builder(holder.activity).setTitle("Send Money").setView(linearLayout).setPositiveButton("Send", new DialogConfirmListener(editText, holder, user, this.onSent, 1)).setNegativeButton("Cancel", null).show();
    }
}
