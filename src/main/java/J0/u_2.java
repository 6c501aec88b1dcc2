package J0;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Room statics under an obfuscated name: g = FlowUtil.createFlow (the observable query; the
 * block gets the connection as app.sqlite.ConnectionWrapper).
 */
public final class u_2 {
    private u_2() {
    }

    public static Flow g(RoomDatabase db, String[] tableNames, Function1 block) {
        return FlowUtil.createFlow(db, false, tableNames, a.a_2.wrapping(block));
    }
}
