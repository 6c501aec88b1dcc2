package app.ui3;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimeno.DataSyncWorker;
import com.mimeno.MainActivity;

import java.util.List;

public final class ImmediateSyncTask extends h4.g_2 implements p4.p_2 {
    public final MainActivity activity;

    public ImmediateSyncTask(MainActivity mainActivity, f4.d_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((ImmediateSyncTask) m((f4.d_2) obj2, (z4.w_2) obj)).p(b4.m_2.a);
    }

    @Override
    public final f4.d_2 m(f4.d_2 continuation, Object obj) {
        return new ImmediateSyncTask(this.activity, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2 suspended = g4.a_2.COROUTINE_SUSPENDED;
        R0.f_2.C(obj);
        // Builds a request for DataSyncWorker.
        I0.y_2 request = (I0.y_2) new I0.x_2(0, DataSyncWorker.class).b();
        MainActivity mainActivity = this.activity;
        J0.s_2 workManager = J0.s_2.F(mainActivity);
        List requests = a.a_2.t(request);
        // Enqueue the sync as unique work
        new J0.p_2(workManager, "ImmediateDataSync", 1, requests, 0).t();
        Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");
        // The spinner stops as soon as the work is enqueued, not when the sync finishes.
        SwipeRefreshLayout swipeRefreshLayout = mainActivity.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            return b4.m_2.a;
        }
        // swipeRefresh must be set before this runs. Otherwise k is called with its name and null
        // is thrown.
        q4.i_2.k("swipeRefresh");
        throw null;
    }
}
