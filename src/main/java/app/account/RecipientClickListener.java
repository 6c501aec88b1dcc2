package app.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimeno.AccountActivity;
import com.mimeno.models.User;

import helpers.ActivityHolder;
import app.ui3.AccountActionTask;
import app.ui3.DialogConfirmListener;

public final class RecipientClickListener implements AdapterView.OnItemClickListener {
    public final AlertDialog dialog;
    public final ActivityHolder activityHolder;
    public final AccountActionTask onSent;
    public final UserListAdapter listHolder;

    public RecipientClickListener(UserListAdapter userListAdapter, AlertDialog alertDialog, ActivityHolder activityHolder, AccountActionTask accountActionTask) {
        this.listHolder = userListAdapter;
        this.dialog = alertDialog;
        this.activityHolder = activityHolder;
        this.onSent = accountActionTask;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        User user = (User) this.listHolder.users.get(i);
        this.dialog.dismiss();
        ActivityHolder activityHolder2 = this.activityHolder;
        activityHolder2.getClass();
        LinearLayout linearLayout = new LinearLayout((AccountActivity) activityHolder2.activity);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(50, 40, 50, 10);
        TextView textView = new TextView((AccountActivity) activityHolder2.activity);
        textView.setText("Recipient: " + user.getName() + " (" + user.getPhone() + ")");
        textView.setTextSize(16.0f);
        textView.setPadding(0, 0, 0, 20);
        EditText editText = new EditText((AccountActivity) activityHolder2.activity);
        editText.setHint("Enter amount in Ksh");
        editText.setInputType(8194);
        linearLayout.addView(textView);
        linearLayout.addView(editText);
        new AlertDialog.Builder((AccountActivity) activityHolder2.activity).setTitle("Send Money").setView(linearLayout).setPositiveButton("Send", new DialogConfirmListener(editText, activityHolder2, user, this.onSent, 1)).setNegativeButton("Cancel", (DialogInterface.OnClickListener) null).show();
    }
}
