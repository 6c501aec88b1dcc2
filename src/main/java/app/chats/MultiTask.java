package app.chats;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.webkit.WebChromeClient;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.y_2;
import androidx.work.impl.WorkDatabase;

import app.data.queries.RoomDatabase;
import app.tasks2.SchedulerDispatch;
import app.tasks2.WorkChain;
import app.tasks2.WorkManagerCore;
import app.ui2.DatabaseFactory;
import app.ui2.WorkSpecQueries;

import calls.HttpCall;

import collections.EmptyList;

import com.mimeno.ProfileActivity;

import core.Unit;

import dbref.DatabaseRef;

import deferred.DeferredCall;

import functions.DaoProvider;

import http2.Http2Session;
import http2.StreamErrorCode;

import ioutil.IoUtils;

import jobscheduling.JobSchedulerHelper;
import jobscheduling.NamespacedSchedulers;

import owners.ObservedOwner;
import owners.OwnerObserver;

import roomstatements.SharedStatement;

import runtime.Intrinsics;
import runtime.ObjectRef;

import screens.BaseActivity;

import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.SqlStatement;

import websocket.FrameReader;
import websocket.WebSocketSession;

import workutils.ContinuationChecks;
import workutils.EnqueueHelper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Provider whose behaviour is picked by kind. Target must have the type that kind's branch casts
 * it to, or provide fails with ClassCastException. Kinds with nothing to return yield Unit.
 */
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
            boolean hasCycle;
            final Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0:
                    // Mode 0 is Context.MODE_PRIVATE, so only this app can read the preferences
                    // file.
                    return ((BaseActivity) ((MessageHelper) this.target).host).getSharedPreferences("KenAppPrefs", 0);
                case 1:
                    try {
                        // Only an SSLPeerUnverifiedException from the wrapped provider becomes an
                        // empty list; every other exception still propagates.
                        return (List) ((DaoProvider) this.target).provide();
                    } catch (Exception e) {
                        // provide() declares no checked exceptions, so the catch is widened and filtered here
                        if (e instanceof SSLPeerUnverifiedException) {
                            return EmptyList.INSTANCE;
                        }
                        throw e;
                    }
                case 2:
                    return (List) this.target;
                case 3:
                    WorkChain chain = (WorkChain) this.target;
                    String tag = EnqueueHelper.TAG;
                    WorkManagerCore manager = chain.manager;
                    HashSet hashSet = new HashSet();
                    hashSet.addAll(chain.ids);
                    // A chain is rejected if any of its own ids is among its prerequisites, since
                    // it would then wait on itself. This check runs before any database write.
                    HashSet prerequisites = WorkChain.prerequisitesFor(chain);
                    Iterator it = hashSet.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            hasCycle = false;
                            break;
                        }
                        if (prerequisites.contains((String) it.next())) {
                            hasCycle = true;
                            break;
                        }
                    }
                    if (hasCycle) {
                        StringBuilder sb = new StringBuilder("WorkContinuation has cycles (");
                        sb.append(chain);
                        sb.append(")");
                        throw new IllegalStateException(sb.toString());
                    }
                    hashSet.removeAll(chain.ids);
                    WorkDatabase workDatabase = manager.database;
                    // The checks and the continuation processing commit together or not at all. If
                    // either throws, endTransaction runs without setTransactionSuccessful and
                    // rolls back.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        ContinuationChecks.check(workDatabase, manager.configuration, chain);
                        needsScheduling = EnqueueHelper.processContinuation(chain);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Scheduling runs only after the transaction has ended, and only when
                    // processContinuation reported work to schedule.
                    if (needsScheduling) {
                        SchedulerDispatch.schedule(manager.configuration, manager.database, manager.schedulers);
                    }
                    return unit;
                case 4:
                    WorkManagerCore manager2 = (WorkManagerCore) this.target;
                    WorkDatabase workDatabase2 = manager2.database;
                    Context appContext = manager2.context;
                    String schedulerTag = JobSchedulerHelper.TAG;
                    // From API 34 the namespaced schedulers are cleared as well; older devices
                    // rely only on the loop below.
                    if (Build.VERSION.SDK_INT >= 34) {
                        NamespacedSchedulers.forContext(appContext).cancelAll();
                    }
                    JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService("jobscheduler");
                    ArrayList pendingJobs = JobSchedulerHelper.pendingJobs(appContext, jobScheduler);
                    // A null or empty pending list skips cancellation, but the scheduled state is
                    // still reset below.
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        Iterator it2 = pendingJobs.iterator();
                        while (it2.hasNext()) {
                            JobSchedulerHelper.cancelJob(jobScheduler, ((JobInfo) it2.next()).getId());
                        }
                    }
                    WorkSpecQueries workSpecQueries = workDatabase2.workSpecDao();
                    RoomDatabase roomDatabase = workSpecQueries.database;
                    roomDatabase.assertNotSuspendingTransaction();
                    SharedStatement sharedStatement = workSpecQueries.resetScheduledStateStatement;
                    // The release sits in the outer finally so the shared statement goes back to
                    // its holder even if the update or the commit throws.
                    SqlStatement statement = sharedStatement.acquire();
                    try {
                        roomDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            roomDatabase.setTransactionSuccessful();
                        } finally {
                            roomDatabase.endTransaction();
                        }
                    } finally {
                        sharedStatement.release(statement);
                    }
                    // Scheduling runs after the reset, so the schedulers start from the cleared
                    // state.
                    SchedulerDispatch.schedule(manager2.configuration, workDatabase2, manager2.schedulers);
                    return unit;
                case 5:
                    ((WebChromeClient.CustomViewCallback) this.target).onCustomViewHidden();
                    return unit;
                case 6:
                    Http2Session session = (Http2Session) this.target;
                    // getClass() throws NullPointerException on a null session before the ping.
                    session.getClass();
                    try {
                        session.writer.ping(2, 0, false);
                    } catch (IOException ioException) {
                        StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
                        session.close(errorCode, errorCode, ioException);
                    }
                    return unit;
                case 7:
                    IoUtils.closeQuietly((FrameReader) this.target);
                    return unit;
                case 8:
                    IoUtils.closeQuietly((Closeable) ((ObjectRef) this.target).element);
                    return unit;
                case 9:
                    HttpCall call = ((WebSocketSession) this.target).call;
                    call.cancel();
                    return unit;
                case 10:
                    ((androidx.lifecycle.h) this.target).m = null;
                    return unit;
                case 11:
                    return Y_2.f((i0_2) this.target);
                case 12:
                    ((Runnable) this.target).run();
                    return unit;
                case 13:
                    return ((Callable) this.target).call();
                case 14:
                    return ((SharedStatement) this.target).createStatement();
                case 15:
                    // ":memory:" is SQLite's name for a private in-memory database, so nothing is
                    // written to a file.
                    return ((DatabaseFactory) this.target).open(":memory:");
                case 16:
                    DeferredCall deferredCall = (DeferredCall) this.target;
                    return deferredCall.function.apply(deferredCall.argument);
                case 17:
                    y_2 owner = (ObservedOwner) this.target;
                    owner.e().a(new OwnerObserver(0, owner));
                    return unit;
                case 18:
                    ProfileActivity profileActivity = (ProfileActivity) this.target;
                    int mode = ProfileActivity.DEFAULT_MODE;
                    profileActivity.refreshProfile();
                    profileActivity.selectedImageUri = null;
                    return unit;
                default:
                    OpenHelperConfig config = (OpenHelperConfig) this.target;
                    String name = config.name;
                    SQLiteOpenHelper helper;
                    DatabaseRef databaseRef = new DatabaseRef();
                    // The no-backup directory is used only for a named database. A null name
                    // passes through unchanged, and SQLiteOpenHelper treats a null name as an
                    // in-memory database.
                    if (name != null && config.useNoBackupDirectory) {
                        Context context = config.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        File noBackupFilesDir = context.getNoBackupFilesDir();
                        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "getNoBackupFilesDir(...)");
                        helper = new OpenHelper(config.context, new File(noBackupFilesDir, name).getAbsolutePath(), databaseRef, config.callback, config.allowDataLossOnRecovery);
                    } else {
                        helper = new OpenHelper(config.context, config.name, databaseRef, config.callback, config.allowDataLossOnRecovery);
                    }
                    // The setting is applied before the helper is returned, so no caller can open
                    // the database without it.
                    helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                    return helper;
            }
        } catch (Throwable thrown) {
            // Every throwable, including checked ones from Callable.call, is rethrown as is rather
            // than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the wrapped calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
