package app.tasks;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import com.mimeno.network.UserService;

public abstract class StoryServiceHelper {
    /**
     * defaultsMask is a mask of defaulted arguments. When value 4 is set (for example defaultsMask = 4 or 6), any passed
     * media is replaced with null.
     */
    public static Object createStory(UserService userService, RequestBody firstPart, RequestBody secondPart, MultipartBody.Part media, Continuation completion, int defaultsMask, Object superCall) {
        // A non-null superCall marks a super call with defaults, which is always rejected.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createStorySuspend");
        }
        // Bit 4 of the mask marks the media argument as defaulted
        if ((defaultsMask & 4) != 0) {
            media = null;
        }
        return userService.createStorySuspend(firstPart, secondPart, media, completion);
    }
}
