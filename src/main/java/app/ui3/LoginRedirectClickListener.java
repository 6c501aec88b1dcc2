/*
 * Dialog button handler that opens ProfileActivity from the marketplace screen. Both kinds start
 * the same activity; MarketplaceActionHandler passes 0 from the buy verification prompt and 1 from
 * the sell prompt.
 */
package app.ui3;

import android.content.DialogInterface;
import android.content.Intent;

import com.mimeno.MarketplaceActivity;
import com.mimeno.ProfileActivity;

public final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MarketplaceActivity activity;

    public LoginRedirectClickListener(MarketplaceActivity marketplaceActivity, int kind) {
        this.kind = kind;
        this.activity = marketplaceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // No extras are attached, so ProfileActivity opens without any listing or dialog context.
        switch (this.kind) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                return;
            default:
                this.activity.startActivity(new Intent(this.activity, ProfileActivity.class));
                return;
        }
    }
}
