/*
 * Looks up a user row's avatar, name, verified badge, status text and follow button once, when the
 * holder is created, so later binds reuse them. It also wires a click on the whole row to
 * ActionClickListener, passing the adapter and this holder.
 */
package app.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.mimeno.R;

import app.ui3.ActionClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView statusView;
    public final ImageView verifiedIcon;
    public final MaterialButton followButton;

    public UserViewHolder(HorizontalUserAdapter adapter, View view) {
        super(view);
        // Each lookup is null-checked, so a layout that lacks one of these ids fails when the
        // holder is created rather than later during bind.
        View findViewById1 = view.findViewById(R.id.userAvatar);
        Intrinsics.checkNotNullExpressionValue(findViewById1, "findViewById(...)");
        this.avatarView = (ImageView) findViewById1;
        View findViewById2 = view.findViewById(R.id.userName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.verifiedIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.verifiedIcon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.userStatus);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.statusView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.followButton);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.followButton = (MaterialButton) findViewById5;
        // The row listener is set once per holder, while the follow button's listener is replaced
        // on every bind.
        view.setOnClickListener(new ActionClickListener(5, adapter, this));
    }
}
