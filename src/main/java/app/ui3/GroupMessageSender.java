/*
 * Turns the six values of an incoming message into an IncomingMessageJob, together with the userId
 * and store fixed at construction, and hands its run method to MyApplication.applicationScope
 * through z4.z_2.n before returning Unit.
 */
package app.ui3;

import com.mimeno.MyApplication;

public final class GroupMessageSender implements kotlin.jvm.functions.Function6 {
    public final int userId;
    public final app.ui2.GenericWrapper store;

    public GroupMessageSender(int userId, app.ui2.GenericWrapper store) {
        this.userId = userId;
        this.store = store;
    }

    @Override
    public final Object invoke(Object senderArg, Object messageArg, Object imageUrlArg, Object attachmentTypeArg, Object serverIdArg, Object timeArg) {
        String senderId = (String) senderArg;
        String message = (String) messageArg;
        String imageUrl = (String) imageUrlArg;
        String attachmentType = (String) attachmentTypeArg;
        String serverId = (String) serverIdArg;
        // timeArg must be a Long, and a null value throws on unboxing; message, imageUrl and
        // attachmentType may be null, since only senderId and serverId are checked.
        long epochTime = ((Long) timeArg).longValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(senderId, "senderId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serverId, "serverId");
        z4.z_2.n(MyApplication.applicationScope, null, null, (scope, cont) -> new IncomingMessageJob(senderId, imageUrl, attachmentType, message, serverId, userId, epochTime, store).run((kotlin.coroutines.Continuation) cont), 3);
        return kotlin.Unit.INSTANCE;
    }
}
