/*
 * Saved state for a suspended GenericWrapper.updateMessage call, with the message kept across the
 * suspension: resume stores the delivered value, sets the top bit of label and calls updateMessage
 * again with a null message and this continuation.
 */
package app.chats;

import app.ui2.GenericWrapper;

import com.mimeno.models.Message;

import continuations.ContinuationBase;

public final class MessageContinuation extends ContinuationBase {
    public Message message;
    public Object result;
    public int label;
    public final GenericWrapper repo;

    public MessageContinuation(GenericWrapper repo, ContinuationBase completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.updateMessage(null, this);
    }
}
