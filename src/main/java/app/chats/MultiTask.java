/*
 * Dispatches a DaoProvider call on an integer kind set at construction, casting the stored target
 * to the type that kind expects. Depending on the kind, it reads a MessageHelper host's private
 * preferences, forwards to another provider, returns a stored list, hides a web view's custom
 * view, quietly closes a referenced Closeable, runs a Runnable or Callable, or refreshes a
 * ProfileActivity. Side-effect cases and unknown kinds return Unit. Apart from the one filtered
 * case, a throwable from the chosen call reaches the caller as the same object, even when it is
 * checked.
 */
package app.chats;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.webkit.WebChromeClient;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.impl.WorkDatabase;

import kotlin.collections.EmptyList;

import com.mimeno.ProfileActivity;

import kotlin.Unit;

import functions.DaoProvider;

import okhttp3.internal.Util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class MultiTask implements DaoProvider {
    public final int kind;
    public final Object target;

    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object provide() {
        try {
            final Unit unit = Unit.INSTANCE;
            // If the kind and the target's type do not match, the cast throws ClassCastException,
            // and the outer catch rethrows it unchanged.
            switch (this.kind) {
                case 0:
                    return ((MessageHelper) this.target).host.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE);
                case 1:
                    try {
                        return (List) ((DaoProvider) this.target).provide();
                    } catch (Exception e) {
                        // provide() declares no checked exceptions, so the catch is widened and filtered here
                        if (e instanceof SSLPeerUnverifiedException) {
                            // An SSLPeerUnverifiedException from the inner provider becomes an
                            // empty list instead of failing; any other exception keeps
                            // propagating.
                            return EmptyList.INSTANCE;
                        }
                        throw e;
                    }
                case 2:
                    return (List) this.target;
                case 5:
                    ((WebChromeClient.CustomViewCallback) this.target).onCustomViewHidden();
                    return unit;
                case 8:
                    Util.closeQuietly((Closeable) ((ObjectRef) this.target).element);
                    return unit;
                case 12:
                    ((Runnable) this.target).run();
                    return unit;
                case 13:
                    return ((Callable) this.target).call();
                case 18:
                    ProfileActivity profileActivity = (ProfileActivity) this.target;
                    profileActivity.refreshProfile();
                    profileActivity.selectedImageUri = null;
                    return unit;
                default:
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws the original throwable itself, so this throw statement is
            // there only for the compiler and never runs.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the wrapped calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast performs no check and the throwable leaves as its
        // real type.
        throw (T) thrown;
    }
}
