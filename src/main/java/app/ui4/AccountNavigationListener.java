/*
 * Routes a dialog button press to a screen or a logout confirmation, based on an action code fixed
 * at construction. Action 0 opens AccountActivity and action 1 shows a logout confirmation. That
 * confirmation's Yes button is another instance with action 2, which opens MainActivity. Any other
 * code opens ProfileActivity.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.mimeno.AccountActivity;
import com.mimeno.MainActivity;
import com.mimeno.ProfileActivity;
import com.mimeno.R;

public final class AccountNavigationListener implements DialogInterface.OnClickListener {

    /**
     * Action code checked in order by onClick: 0, 1 and 2 have their own branches, and every other
     * value falls through to the profile screen.
     */
    public final int action;

    public final Context context;

    /**
     * Dialog button that opens a screen or a confirmation dialog.
     * @param context
     * @param action
     */

    public AccountNavigationListener(Context context, int action) {
        this.action=action;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.action==0){
            Context ctx = this.context;
            Intent intent = new Intent(ctx, AccountActivity.class);
            ctx.startActivity(intent);
            return;
        }
        if(this.action==1){
            Context context=this.context;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String text = context.getString(R.string.logoutTitle);

            builder.setTitle(text);
            builder.setMessage(context.getString(R.string.logoutMessage));
            // Confirming the logout reuses this class with action 2, so Yes opens MainActivity;
            // Cancel has no listener, so pressing it only closes the dialog.
            builder.setPositiveButton(context.getString(R.string.yes), new AccountNavigationListener(context,2));
            text = context.getString(R.string.cancel);
           builder.setNegativeButton(text, null);
            builder.show();
            return;
        }
        if(this.action==2){
            Context ctx = this.context;
            ctx.startActivity(new Intent(ctx, MainActivity.class));
            return;
        }
        // Reached for any action other than 0, 1 or 2.
        Context ctx = this.context;
        ctx.startActivity(new Intent(ctx, ProfileActivity.class));
        return;
    }

    /**
     * The host argument is not stored; this constructor always builds the logout-confirmation
     * listener (action 1).
     */
    public AccountNavigationListener(GroupAdapter host, Context context) {
        this.action=1;
        this.context = context;
    }
}
