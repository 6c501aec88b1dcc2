/*
 * Maps a case index to a value built on each invoke() call. Cases 0 to 8 return network clients
 * and services from static provider methods. The rest return the Kotlin Unit, Boolean.TRUE, a
 * random number, or reflective handles on SQLiteDatabase internals. invoke() itself caches
 * nothing, so repeated calls repeat the lookup.
 */
package app.tasks;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.view.inputmethod.InputMethodManager;

import com.mimeno.network.ApiService;
import com.mimeno.network.RetrofitClient;

import java.lang.reflect.Field;

/**
 * Each instance serves one case index. Index 10 and indexes outside 0 to 15 fall to the default branch.
 */
public class ServiceProvider implements kotlin.jvm.functions.Function0 {

    public final int caseIndex;

    public ServiceProvider(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (i) {
            case 0: return com.mimeno.network.ApiClient.provideGson();
            case 1: return com.mimeno.network.ApiClient.provideOkHttpClient();
            case 2: return com.mimeno.network.ApiClient.provideRetrofit();
            case 3: return com.mimeno.network.ApiClient.provideGroupRetrofit();
            case 4: return com.mimeno.network.ApiClient.provideUserRetrofit();
            case 5: return com.mimeno.network.ApiClient.provideApiService();
            case 6: return com.mimeno.network.ApiClient.provideGroupApiService();
            case 7: return com.mimeno.network.ApiClient.provideUserService();
            case 8: return com.mimeno.network.RetrofitClient.provideChatService();
            case 9: {
                return unit;
            }
            case 11: {
                kotlin.random.Random random = kotlin.random.Random.Default;
                // nextInt(2147418112) gives 0 to 2147418111, so adding 65536 yields 65536 to
                // 2147483647, which is Integer.MAX_VALUE and cannot overflow.
                return random.nextInt(2147418112) + 65536;
            }
            case 12: return unit;
            case 13: return Boolean.TRUE;
            case 14: {
                java.lang.reflect.Method method;
                try {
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
                    // Reuses case 14 to find getThreadSession, then looks up beginTransaction(int,
                    // SQLiteTransactionListener, int, CancellationSignal) on that method's return
                    // type.
                    Object value = new ServiceProvider(14).invoke();
                    java.lang.reflect.Method declaredMethod = null;
                    if (!(value == null ||
                            ((method = (java.lang.reflect.Method) value) == null) ||
                            method.getReturnType() == null)) {
                        declaredMethod = method.getReturnType().getDeclaredMethod(
                                "beginTransaction", int.class,
                                SQLiteTransactionListener.class, int.class, CancellationSignal.class
                        );
                    }
                    // Stays null when case 14 found nothing; if any lookup throws, the catch below
                    // also yields null.
                    method = declaredMethod;
                } catch (Throwable ignored) {
                    method = null;
                }
                return method;
            }
            default:
                // Creates a new ApiService from the data Retrofit instance on every call.
                return RetrofitClient.INSTANCE.getDataInstance()
                        .create(ApiService.class);
        }
    }

    /** The call form of ResultCallback (kind 10): the same as invoke(). */
    public final Object call() {
        return invoke();
    }
}
