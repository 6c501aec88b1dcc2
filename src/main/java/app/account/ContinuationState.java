/*
 * Holds the saved locals and resume label of a suspended MessageHelper.runWithRetry call, and
 * re-enters that function with this object when the coroutine resumes.
 */
package app.account;

import app.chats.MessageHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ContinuationState extends ContinuationImpl {
    public Function1 delegate;
    public Throwable error;
    public int index;
    public int label;
    public final MessageHelper owner;
    public Object result;
    /**
     * invokeSuspend sets the sign bit of this field on each resume.
     */
    public int resumeFlags;

    public ContinuationState(MessageHelper messageHelper, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = messageHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = 0;
        // Keeps the resume value so the re-entered call can read it from this object.
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.resumeFlags |= Integer.MIN_VALUE;
        // Passes 0 and null as the other arguments, together with this continuation.
        return MessageHelper.runWithRetry(this.owner, i, null, this);
    }
}
