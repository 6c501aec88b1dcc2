package app.tasks;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import com.mimeno.network.UserService;

public abstract class StoryServiceHelper {
    /**
     * i is a mask of defaulted arguments. When value 4 is set (for example i = 4 or 6), any passed
     * media is replaced with null.
     */
    public static Object createStory(UserService userService, RequestBody firstPart, RequestBody secondPart, MultipartBody.Part media, Continuation completion, int i, Object obj) {
        // A non-null obj marks a super call with defaults, which is always rejected.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createStorySuspend");
        }
        // Bit 4 of the mask marks the media argument as defaulted
        if ((i & 4) != 0) {
            media = null;
        }
        return userService.createStorySuspend(firstPart, secondPart, media, completion);
    }
}
