package app.ui3;

import com.mimeno.models.User;

import java.util.ArrayList;

public final class UserRepositoryV2 {
    public final app.data.queries.A_2 database;
    public final InsertStatementAdapter converters;
    public final EntityWriteAdapter listDao;

    public UserRepositoryV2(app.data.queries.A_2 database) {
        this.database = database;
        converters = new InsertStatementAdapter(4);
        listDao = new EntityWriteAdapter(1);
    }

    public final User getUserById(String id) {
        q4.i_2.e(id, "id");
        // Unlike getUsersByIds, this returns the User directly instead of going through a
        // continuation.
        return (User) a.a_2.x(this.database, true, false, new RoomQuery(id, 2));
    }

    public final Object getUsersByIds(ArrayList arrayList, h4.c_2 continuation) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM users WHERE id IN (");
        // The placeholder count follows arrayList.size(). The same list is passed with the query
        // so the bindings line up.
        I0.G_2.c(sb, arrayList.size());
        String string = sb.append(")").toString();
        q4.i_2.d(string, "toString(...)");
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(7, string, arrayList), true, false);
    }
}
