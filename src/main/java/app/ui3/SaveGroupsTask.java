/*
 * Coroutine body that writes a list of groups to the local database through a DatabaseTransaction
 * of kind 0 run by a.a_2.x, and logs success or failure under the MainActivity tag.
 */
package app.ui3;

import android.util.Log;

import java.util.List;

public final class SaveGroupsTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GroupDao groupDao;
    public final List groups;

    public SaveGroupsTask(GroupDao groupDao, List list, f4.d_2 continuation) {
        super(2, continuation);
        this.groupDao = groupDao;
        this.groups = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance for the same dao and list and runs it at once with Unit.
        return ((SaveGroupsTask) create((z4.w_2) obj, (f4.d_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final f4.d_2 create(Object obj, f4.d_2 continuation) {
        return new SaveGroupsTask(this.groupDao, this.groups, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g4.a_2 suspended = g4.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            GroupDao groupDao = this.groupDao;
            List groups = this.groups;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groups, "groups");
            a.a_2.x(groupDao.database, false, true, new DatabaseTransaction(0, groupDao, groups));
            Log.d("MainActivity", "Groups saved to local DB");
        } catch (Exception e) {
            Log.e("MainActivity", "Failed to save groups: " + e.getMessage());
        }
        return kotlin.Unit.INSTANCE;
    }
}
