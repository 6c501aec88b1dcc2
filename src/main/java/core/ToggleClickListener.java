package core;

import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Shows or hides a view on each tap (kind 2: the group chat's message input, toggled from the
 * group header); the shared flag holds whether it is hidden now.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Ref.BooleanRef hidden;
    public final View view;

    public ToggleClickListener(int kind, Ref.BooleanRef hidden, View view) {
        this.kind = kind;
        this.hidden = hidden;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        hidden.element = !hidden.element;
        view.setVisibility(hidden.element ? View.GONE : View.VISIBLE);
    }
}
