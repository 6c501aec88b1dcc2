package app.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.view.inputmethod.InputMethodManager;

import app.data.queries.TransactionHandle;

import com.mimeno.network.ApiService;
import com.mimeno.network.RetrofitClient;

import java.lang.reflect.Field;

/**
 * Each instance serves one case index. Indexes outside 0 to 15 fall to the default branch.
 */
public final class ServiceProvider implements p4.a_2 {

    public final int caseIndex;

    public ServiceProvider(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object c() {
        int i = this.caseIndex;
        b4.m_2 unit = b4.m_2.a;

        switch (i) {
            case 0: return com.mimeno.network.ApiClient.b();
            case 1: return com.mimeno.network.ApiClient.f();
            case 2: return com.mimeno.network.ApiClient.c();
            case 3: return com.mimeno.network.ApiClient.h();
            case 4: return com.mimeno.network.ApiClient.g();
            case 5: return com.mimeno.network.ApiClient.d();
            case 6: return com.mimeno.network.ApiClient.a();
            case 7: return com.mimeno.network.ApiClient.e();
            case 8: return com.mimeno.network.RetrofitClient.a();
            case 9: {
                int flag = K3.e.i;
                return unit;
            }
            case 10: {
                b.o_2 workConstants;
                try {
                    // A missing field yields the b.p_2 fallback. Other reflection errors are not
                    // caught here.
                    java.lang.reflect.Field mServedView =
                            InputMethodManager.class.getDeclaredField("mServedView");
                    mServedView.setAccessible(true);

                    Field mNextServedView =
                            InputMethodManager.class.getDeclaredField("mNextServedView");
                    mNextServedView.setAccessible(true);

                    Field mH = InputMethodManager.class.getDeclaredField("mH");
                    mH.setAccessible(true);

                    workConstants = new b.q_2(mH, mServedView, mNextServedView);
                } catch (NoSuchFieldException e) {
                    workConstants = b.p_2.a;
                }
                return workConstants;
            }
            case 11: {
                s4.a_2 random = s4.d_2.b;
                // The range is 65536 to 2147483647: nextInt gives 0 to 2147418111, and adding
                // 65536 tops out at Integer.MAX_VALUE without overflow.
                return random.a().nextInt(2147418112) + 65536;
            }
            case 12: return unit;
            case 13: return Boolean.TRUE;
            case 14: {
                java.lang.reflect.Method method;
                try {
                    // Any failure, including an absent method or refused access, returns null, so
                    // callers must handle null.
                    java.lang.reflect.Method declaredMethod =
                            SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable ignored) {
                    method = null;
                }
                return method;
            }
            case 15: {
                java.lang.reflect.Method method;
                try {
                    Object value = ((b4.d_2) x0.c_2.e_2).getValue();
                    java.lang.reflect.Method declaredMethod = null;
                    // Returns null if the stored value is null or if any step of the lookup
                    // throws.
                    if (!(value == null ||
                            ((method = (java.lang.reflect.Method) value) == null) ||
                            ((Class) method.getReturnType()) == null)) {
                        declaredMethod = method.getReturnType().getDeclaredMethod(
                                "beginTransaction", int.class,
                                SQLiteTransactionListener.class, int.class, CancellationSignal.class
                        );
                    }
                    method = declaredMethod;
                } catch (Throwable ignored) {
                    method = null;
                }
                return method;
            }
            default:
                return RetrofitClient.INSTANCE.getDataInstance()
                        .b(ApiService.class);
        }
    }

    /**
     * The handle is ignored, and this constructor always selects case 12.
     */
    public ServiceProvider(TransactionHandle handle) {
        this.caseIndex = 12;
    }
}
