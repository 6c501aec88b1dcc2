package app.ui3;

import com.mimeno.MyApplication;

public final class GroupMessageSender implements p4.t_2 {
    public final int type;
    public final R0.l_2 store;

    public GroupMessageSender(int type, R0.l_2 store) {
        this.type = type;
        this.store = store;
    }

    /**
     * Arguments must match the casts below, and the time must be a non-null Long. Only senderId
     * and serverId are checked, so message, image URL and attachment type may be null.
     */
    @Override
    public final Object g(Object senderArg, Object messageArg, Object imageUrlArg, Object attachmentTypeArg, Object serverIdArg, Object timeArg) {
        String senderId = (String) senderArg;
        String message = (String) messageArg;
        String imageUrl = (String) imageUrlArg;
        String attachmentType = (String) attachmentTypeArg;
        String serverId = (String) serverIdArg;
        long epochTime = ((Long) timeArg).longValue();
        q4.i_2.e(senderId, "senderId");
        q4.i_2.e(serverId, "serverId");
        z4.z_2.n(MyApplication.applicationScope, null, null, new IncomingMessageJob(senderId, imageUrl, attachmentType, message, serverId, type, epochTime, store, null), 3);
        return b4.m_2.a;
    }
}
