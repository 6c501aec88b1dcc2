/*
 * Click handler for the story editor; the action code fixed at construction picks what the button
 * does. It can pick an image or video, clear media, post the story, toggle preview playback, reset
 * the whole draft or go back. Posting checks the stored user id and the draft, then hands off to
 * an upload or text-post coroutine in the activity's lifecycleScope, so that work is cancelled if
 * the screen is destroyed. An unset activity field raises Kotlin's uninitialized-property error.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import com.google.android.material.textfield.TextInputEditText;

import com.mimeno.StoryCreateActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class StoryCreateClickListener implements View.OnClickListener {
    public final StoryCreateActivity activity;
    public final int action;

    public StoryCreateClickListener(StoryCreateActivity storyCreateActivity, int action) {
        this.action = action;
        this.activity = storyCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        StoryCreateActivity storyCreateActivity = this.activity;
        switch (action) {
            case 0:
                // Image and video picks share one result launcher; only the MIME filter differs
                // between them.
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                storyCreateActivity.mediaPickerLauncher.launch(intent);
                return;
            case 1:
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("video/*");
                storyCreateActivity.mediaPickerLauncher.launch(intent2);
                return;
            case 2:
                storyCreateActivity.clearMedia();
                return;
            case 3:
                // The user id is read from the activity's own preferences file. -1 means nobody is
                // logged in, and nothing is posted.
                SharedPreferences sharedPreferences = storyCreateActivity.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE);
                int userId = sharedPreferences.getInt("userId", -1);
                if (userId == -1) {
                    Toast.makeText(storyCreateActivity, "User not logged in", Toast.LENGTH_SHORT).show();
                    return;
                }
                String mediaType = storyCreateActivity.mediaType;
                // This is a switch on a string: the hash narrows the branch and equals confirms
                // it. Any other media type returns silently, and mediaType must not be null here.
                int hashCode = mediaType.hashCode();
                if (hashCode != 3556653) {
                    if (hashCode != 100313435) {
                        if (hashCode == 112202875 && mediaType.equals("video")) {
                            // Image and video posting follow the same path: a chosen URI is
                            // required, but the caption may be empty.
                            Uri uri = storyCreateActivity.mediaUri;
                            if (uri == null) {
                                Toast.makeText(storyCreateActivity, "Select media first", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            TextInputEditText captionInput = storyCreateActivity.captionInput;
                            if (captionInput == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("captionInput");
                                throw null;
                            }
                            Editable text = captionInput.getText();
                            String captionText;
                            // A missing caption becomes an empty string and is posted as such.
                            String caption = (text == null || (captionText = text.toString()) == null) ? "" : StringsKt.trim(captionText).toString();
                            // The upload coroutine receives the media URI, the user id and the
                            // trimmed caption.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(storyCreateActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoryUploadCoroutine(storyCreateActivity, uri, userId, caption, null));
                            return;
                        }
                        return;
                    } else if (mediaType.equals("image")) {
                        Uri uri2 = storyCreateActivity.mediaUri;
                        if (uri2 == null) {
                            Toast.makeText(storyCreateActivity, "Select media first", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        TextInputEditText captionInput2 = storyCreateActivity.captionInput;
                        if (captionInput2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("captionInput");
                            throw null;
                        }
                        Editable text2 = captionInput2.getText();
                        String captionText2;
                        String caption2 = (text2 == null || (captionText2 = text2.toString()) == null) ? "" : StringsKt.trim(captionText2).toString();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(storyCreateActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoryUploadCoroutine(storyCreateActivity, uri2, userId, caption2, null));
                        return;
                    } else {
                        return;
                    }
                } else if (mediaType.equals("text")) {
                    TextInputEditText textStoryInput = storyCreateActivity.textStoryInput;
                    if (textStoryInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textStoryInput");
                        throw null;
                    }
                    Editable text3 = textStoryInput.getText();
                    String rawStoryText;
                    // Unlike the caption, a missing story text maps to null, so it is rejected
                    // together with blank text.
                    String storyText = (text3 == null || (rawStoryText = text3.toString()) == null) ? null : StringsKt.trim(rawStoryText).toString();
                    if (storyText == null || storyText.length() == 0) {
                        Toast.makeText(storyCreateActivity, "Enter some text", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Text stories use a separate coroutine that takes the trimmed text
                        // instead of a media URI.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(storyCreateActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StoryPostCoroutine(storyCreateActivity, userId, storyText, null));
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                // Codes 4 and 5 both toggle preview playback.
                storyCreateActivity.toggleVideoPlayback();
                return;
            case 5:
                storyCreateActivity.toggleVideoPlayback();
                return;
            case 6:
                // Code 6 resets the whole draft: it clears the media, then empties the story text
                // and caption in place through their Editables, then confirms with a toast.
                storyCreateActivity.clearMedia();
                TextInputEditText storyInput = storyCreateActivity.textStoryInput;
                if (storyInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("textStoryInput");
                    throw null;
                }
                Editable storyInputText = storyInput.getText();
                if (storyInputText != null) {
                    storyInputText.clear();
                }
                TextInputEditText captionField = storyCreateActivity.captionInput;
                if (captionField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("captionInput");
                    throw null;
                }
                Editable captionFieldText = captionField.getText();
                if (captionFieldText != null) {
                    captionFieldText.clear();
                }
                Toast.makeText(storyCreateActivity, "Media removed", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any code above 6 acts like the system back action, so registered back callbacks
                // still run.
                storyCreateActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
