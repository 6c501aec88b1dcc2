package app.ui3;

import com.mimeno.models.User;

public final class SetOnlineStatusTask implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final UserDaoImpl dao;
    public final User user;

    public SetOnlineStatusTask(UserDaoImpl dao, User user, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.user = user;
    }

    public final Object j(Object obj) {
        v0.a_2 connection = (v0.a_2) obj;
        // Kind 0 writes the user through insertAdapter.x, and any other kind through updateAdapter.s. Both
        // use the given connection and return unit.
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                this.dao.insertAdapter.x(connection, this.user);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                this.dao.updateAdapter.s(connection, this.user);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    // Room hands its own connection: give it to j under the app's names, whoever calls this.
    @Override
    public final Object invoke(Object obj) {
        return j(app.sqlite.ConnectionWrapper.of(obj));
    }
}
