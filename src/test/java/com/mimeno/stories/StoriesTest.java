/*
 * Drives the stories screen and its composer under Robolectric, signing in through the inherited
 * helpers and seeding or reading the StoriesApi module that the app's calls reach. Each test
 * starts from an empty story list and an empty Room database. It opens StoryActivity and waits
 * with idleUntil until the asynchronous sync has produced a given row count, then reads the
 * rendered rows or the toasts. The composer is reached the way a user reaches it, through the
 * add-story menu item and the intent it starts, so the verification check on that path also runs.
 * Posting tests check both the server record and that the story joins the list already open.
 */
package com.mimeno.stories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import com.mimeno.AppDatabase;
import com.mimeno.ProfileActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.StoryActivity;
import com.mimeno.StoryCreateActivity;
import com.mimeno.models.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import repository.UserRepository;
import standin.Account;
import standin.StoriesApi;

/** The stories screen: the synced list with its authors, and posting text and image stories, a video's preview. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest extends SignInTestBase {

    /**
     * Runs before every test so that stories or cached rows left by an earlier test cannot change
     * the counts that idleUntil waits for.
     */
    @Before
    public void noStories() throws Exception {
        module(StoriesApi.class).clear();
        // The app's Room database outlives a test in this sandbox.
        Thread clear = new Thread(AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())::clearAllTables);
        clear.start();
        // join blocks until the tables are empty, so the test body never reads rows the clear has
        // not yet removed.
        clear.join();
    }

    /** A new account, verified or not, signed in through the login screen. */
    private static Account signedIn(boolean verified) {
        Account me = newAccount("secret1");
        // The flag is set before sign-in so the profile stored at login carries it; changing it
        // after sign-in only changes the server side, as
        // serverRefusalShowsItsMessageAndKeepsTheComposer relies on.
        if (verified) accounts().markVerified(me.id);
        signInAs(me, "secret1");
        return me;
    }

    /**
     * Puts an author into the app's Room users, which is where a list row gets a name other than
     * "You" from.
     */
    private static void saveUser(User user) throws InterruptedException {
        // runBlocking waits for the suspend save to finish; the lambda passes the continuation c
        // as the suspend call's last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new UserRepository(RuntimeEnvironment.getApplication()).save(user, c));
    }

    private static StoryActivity openStories() {
        // setup() takes the activity through create, start, resume and visible, so its first sync
        // has already been started when this returns.
        return Robolectric.buildActivity(StoryActivity.class).setup().get();
    }

    /** The texts shown by the list's rows (author, then story text or caption). */
    private static String row(StoryActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.storiesRecyclerView);
        // Robolectric does no layout pass by itself; without measure and layout inside a 1000 by
        // 4000 box the layout manager binds no rows and findViewByPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View item = list.getLayoutManager().findViewByPosition(position);
        TextView text = item.findViewById(R.id.storyText);
        TextView caption = item.findViewById(R.id.storyCaption);
        // A text story shows storyText and hides the caption, so the visible view decides the part
        // after the colon: "You: Market day tomorrow" for a text story, "You: Sunset" for an image
        // with that caption.
        return ((TextView) item.findViewById(R.id.storyAuthorName)).getText() + ": "
                + (text.getVisibility() == View.VISIBLE ? text.getText() : caption.getText());
    }

    private static int shown(StoryActivity activity) {
        // -1 means the adapter does not exist yet, so a wait for 0 rows cannot pass before the
        // first load has built an empty list.
        return activity.storyAdapter == null ? -1 : ((List<?>) activity.storyAdapter.stories).size();
    }

    private static StoryCreateActivity openComposer(StoryActivity stories) {
        // For a verified user the menu item starts StoryCreateActivity; getNextStartedActivity
        // hands over that intent and follow turns it into the running composer.
        stories.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_story));
        Intent next = shadowOf(stories).getNextStartedActivity();
        return follow(next, StoryCreateActivity.class);
    }

    @Test
    public void listShowsTodaysStoriesWithTheirAuthors() throws Exception {
        Account me = signedIn(true);
        Account friend = newAccount("secret2");
        // Without this row in Room the friend's stories would have no name to show next to them.
        saveUser(new User(String.valueOf(friend.id), friend.fullname, friend.phone, null, true, 1L, false, false));
        StoriesApi api = module(StoriesApi.class);
        // Two days old, so the list leaves it out; of the three seeded stories only two should
        // appear.
        api.seed(friend.id, "text", "Old news", Instant.now().minus(2, ChronoUnit.DAYS));
        api.seed(friend.id, "text", "Hello from the lake", Instant.now().minus(3, ChronoUnit.HOURS));
        api.seed(me.id, "text", "My own story", Instant.now().minus(5, ChronoUnit.MINUTES));

        StoryActivity activity = openStories();
        // Waits for exactly 2 rows: the three-hour-old and five-minute-old stories.
        idleUntil("the synced stories", () -> shown(activity) == 2);

        // The newest story comes first, and the user's own story is labelled "You" instead of a
        // name.
        assertEquals("You: My own story", row(activity, 0));
        assertEquals(friend.fullname + ": Hello from the lake", row(activity, 1));
        // The progress bar is hidden again once the sync has filled the list.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void verifiedUserPostsTextStoryThatJoinsTheList() {
        Account me = signedIn(true);
        StoryActivity stories = openStories();
        // Waits for the refresh to stop as well, so the later count of 1 comes from the post and
        // not from a first sync finishing late.
        idleUntil("the first sync", () -> shown(stories) == 0 && !stories.swipeRefreshLayout.isRefreshing());

        StoryCreateActivity composer = openComposer(stories);
        // An empty input is refused with a toast and nothing reaches the server.
        click(composer, R.id.btnPost);
        assertEquals("Enter some text", nextToast());

        type(composer, R.id.textStoryInput, "  Market day tomorrow  ");
        click(composer, R.id.btnPost);
        assertEquals("Text story uploaded successfully", nextToast());
        // A successful post closes the composer.
        assertTrue(composer.isFinishing());

        // The story's text is stored in the server record's caption field.
        StoriesApi.Story posted = module(StoriesApi.class).stories().get(0);
        assertEquals(me.id, posted.userId);
        assertEquals("Market day tomorrow", posted.caption);
        // The list that is already open picks up the new story without being reopened.
        idleUntil("the new story in the list", () -> shown(stories) == 1);
        assertEquals("You: Market day tomorrow", row(stories, 0));
    }

    @Test
    public void serverRefusalShowsItsMessageAndKeepsTheComposer() {
        // The stored profile says verified, the backend does not (e.g. the verification was withdrawn).
        Account me = signedIn(true);
        me.verified = false;
        // Opened directly rather than through the menu, so no check in the app stops the post and
        // only the server refuses it.
        StoryCreateActivity composer = Robolectric.buildActivity(StoryCreateActivity.class).setup().get();
        type(composer, R.id.textStoryInput, "Hi");
        click(composer, R.id.btnPost);
        // The toast joins the HTTP status and the server's message.
        assertEquals("Error 403: Only verified users can post stories", nextToast());
        // The composer stays open after a refusal, so the typed text is not lost.
        assertFalse(composer.isFinishing());
        assertTrue(module(StoriesApi.class).stories().isEmpty());
    }

    @Test
    public void unverifiedUserIsSentToVerifyInsteadOfTheComposer() {
        signedIn(false);
        StoryActivity stories = openStories();
        stories.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_story));
        // For an unverified user the menu item opens this dialog instead of starting the composer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Verification Required", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button leads to ProfileActivity, which holds the verify button.
        Intent next = nextStarted(stories);
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageStoryIsUploadedWithItsCaption() throws Exception {
        signedIn(true);
        StoryActivity stories = openStories();
        idleUntil("the first sync", () -> !stories.swipeRefreshLayout.isRefreshing());
        StoryCreateActivity composer = openComposer(stories);

        click(composer, R.id.btnPickImage);
        // The image is asked for with an ACTION_PICK intent started for a result.
        Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A real 4 by 4 JPEG, so the uploaded bytes can be compared with what was picked.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", out);
        byte[] jpeg = out.toByteArray();
        Uri picked = Uri.parse("content://com.example.gallery/images/41");
        // The composer's content resolver answers the picked URI with these bytes, a new stream on
        // every open.
        shadowOf(composer.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(jpeg));
        // A result with type image/jpeg makes the composer switch to mediaType "image".
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, new Intent().setDataAndType(picked, "image/jpeg"));
        assertEquals("image", composer.mediaType);

        type(composer, R.id.captionInput, "Sunset");
        click(composer, R.id.btnPost);
        // This toast names the media type in lower case, unlike the text story's "Text story
        // uploaded successfully".
        assertEquals("image story uploaded successfully", nextToast());

        StoriesApi.Story posted = module(StoriesApi.class).stories().get(0);
        assertEquals("image", posted.mediaType);
        // The stored upload equals the picked bytes exactly.
        assertArrayEquals(jpeg, module(StoriesApi.class).upload(posted));
        idleUntil("the new story in the list", () -> shown(stories) == 1);
        // For an image story storyText is hidden, so the row shows the caption.
        assertEquals("You: Sunset", row(stories, 0));
    }

    @Test
    public void aPickedVideoLoopsInThePreviewOncePrepared() {
        signedIn(true);
        StoryActivity stories = openStories();
        StoryCreateActivity composer = openComposer(stories);

        click(composer, R.id.btnPickVideo);
        Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://com.example.gallery/videos/7");
        // No stream is registered for this URI; choosing a video only hands its URI to the
        // preview.
        shadowOf(composer).receiveResult(pick, Activity.RESULT_OK, new Intent().setDataAndType(picked, "video/mp4"));
        assertEquals("video", composer.mediaType);
        // Choosing the video does not start playback; the preview waits for the player to be
        // prepared.
        assertFalse(composer.videoPreview.isPlaying());

        MediaPlayer player = new MediaPlayer();
        // The test calls the preview's prepared listener itself with a fresh MediaPlayer to stand
        // for the moment preparation finishes.
        shadowOf(composer.videoPreview).getOnPreparedListener().onPrepared(player);
        // The listener turns on looping for the player it is given, starts the preview and records
        // that in isVideoPlaying.
        assertTrue(player.isLooping());
        assertTrue(composer.videoPreview.isPlaying());
        assertTrue(composer.isVideoPlaying);
    }
}
