/*
 * Fills the sender header of a GroupMessageViewHolder: the name text with an optional badge, the
 * avatar image, and a click listener on the profile row. invokeSuspend holds all the work and
 * never suspends, so one call runs it to completion. bindSender calls it directly with Unit, while
 * invoke first builds a fresh copy through create and runs that. The adapter's activity supplies
 * the context for Glide and for the badge drawable.
 */
package app.ui4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import app.ui3.ActionClickListener;

import com.mimeno.models.User;

/**
 * Coroutine body that binds a user's name, avatar and verified badge into a GroupMessageViewHolder. A
 * null user shows "Unknown" with the default picture.
 */
public final class UserHeaderBinder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GroupMessageViewHolder holder;
    public final User user;
    public final GroupChatAdapter adapter;

    public UserHeaderBinder(User user, GroupChatAdapter groupChatAdapter, GroupMessageViewHolder holder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.user = user;
        this.adapter = groupChatAdapter;
        this.holder = holder;
    }

    /**
     * Both arguments are cast, so invoke expects a CoroutineScope and a Continuation; it always
     * returns Unit because the body never suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        UserHeaderBinder userHeaderBinder = (UserHeaderBinder) create(coroutineScope, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        userHeaderBinder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A copy keeps the same user, adapter and holder and differs only in its continuation.
        return new UserHeaderBinder(this.user, this.adapter, this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GroupChatAdapter groupChatAdapter = this.adapter;
        Context context = groupChatAdapter.activity;
        GroupMessageViewHolder holder = this.holder;
        TextView nameView = holder.nameText;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failed Result; Unit passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        User user = this.user;
        String name;
        if (user == null || (name = user.getName()) == null) {
            name = "Unknown";
        }
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        Object profilePictureUrl;
        if (user == null || (profilePictureUrl = user.getProfilePictureUrl()) == null) {
            // Using an Integer resource id lets the same Glide request load a drawable resource
            // instead of an address.
            profilePictureUrl = Integer.valueOf(2131165439);
        }
        ((com.bumptech.glide.RequestBuilder) requestManager.as(Drawable.class).load(profilePictureUrl).centerCrop()).into(holder.avatar);
        if (user != null && user.isVerified()) {
            // Append a badge image, scaled to the text size, after the name
            String nameWithBadge = name.concat("  ");
            SpannableString spannableString = new SpannableString(nameWithBadge);
            Drawable drawable = context.getDrawable(2131165441);
            if (drawable != null) {
                int textSize = (int) nameView.getTextSize();
                // The badge height equals the text size and its width keeps the drawable's aspect
                // ratio; a 48 by 32 drawable at text size 42 gets bounds of 63 by 42.
                drawable.setBounds(0, 0, (int) (textSize * ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight())), textSize);
                // If the drawable is missing, the name is shown with trailing spaces and no badge.
                spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), nameWithBadge.length() - 1, nameWithBadge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nameView.setText(spannableString);
        } else {
            nameView.setText(name);
        }
        // ActionClickListener kind 4 is attached even when user is null, so the row stays
        // clickable for an unknown sender.
        holder.profileRow.setOnClickListener(new ActionClickListener(4, groupChatAdapter, user));
        return kotlin.Unit.INSTANCE;
    }
}
