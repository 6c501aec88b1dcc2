/*
 * Runs startup initializers listed in a Bundle of metadata. getInstance builds one shared instance
 * with double-checked locking on LOCK. discoverAndInitialize collects the Initializer classes
 * whose metadata value equals a marker string and passes each to initialize. initialize builds the
 * class through its no-argument constructor, runs its dependencies depth-first and caches each
 * create() result in initialized. A set kept for one pass catches dependency cycles.
 */
package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
  public static final Object LOCK = new Object();
  public static volatile AppInitializer instance;
  public final Context appContext;
  public final HashSet discovered;
  public final HashMap initialized;

  public AppInitializer(Context context) {
    this.appContext = context.getApplicationContext();
    this.discovered = new HashSet();
    this.initialized = new HashMap();
  }

  public static AppInitializer getInstance(Context context) {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new AppInitializer(context);
        }
      }
    }
    return instance;
  }

  public final void discoverAndInitialize(Bundle bundle) {
    // The marker is read before the null check, so the resource lookup happens even when bundle is
    // null.
    String startupMarker = this.appContext.getString(2131820578);
    if (bundle == null) {
      return;
    }
    try {
      HashSet initializing = new HashSet();
      // Metadata keys whose value equals the marker string name initializer classes.
      for (String key : bundle.keySet()) {
        if (startupMarker.equals(bundle.getString(key, null))) {
          Class cls = Class.forName(key);
          if (Initializer.class.isAssignableFrom(cls)) {
            // discovered is a field, so classes found by earlier calls are passed to initialize
            // again, which returns their cached results instead of recreating them.
            this.discovered.add(cls);
          }
        }
      }
      for (Object cls : this.discovered) {
        initialize((Class) cls, initializing);
      }
    } catch (ClassNotFoundException e) {
      // A key that names no loadable class aborts the whole pass, including initializers not yet
      // run.
      throw new StartupException(e);
    }
  }

  public final Object initialize(Class cls, HashSet initializing) {
    HashMap initializedMap = this.initialized;
    boolean tracing = com.bumptech.glide.c_2.t();
    try {
      if (tracing) {
        String sectionName = com.bumptech.glide.c_2.R(cls.getSimpleName());
        Trace.beginSection(sectionName);
      }
      // Example: A depends on B and B on A. initialize(A) adds A and recurses into B, and B
      // recurses into A. That call finds A in progress and throws, and B's catch and then A's
      // catch each wrap the error in StartupException.
      if (initializing.contains(cls)) {
        throw new IllegalStateException("Cannot initialize ".concat(cls.getName()).concat(". Cycle detected."));
      }
      if (!initializedMap.containsKey(cls)) {
        initializing.add(cls);
        try {
          // Needs a declared no-argument constructor; reflection failures are caught below and
          // wrapped.
          Initializer initializer = (Initializer) cls.getDeclaredConstructor(null).newInstance(null);
          List dependencies = initializer.dependencies();
          // Dependencies run first, so their results are cached before this initializer's create() is
          // called.
          if (!dependencies.isEmpty()) {
            Iterator it = dependencies.iterator();
            while (it.hasNext()) {
              Class dependency = (Class) it.next();
              if (!initializedMap.containsKey(dependency)) {
                initialize(dependency, initializing);
              }
            }
          }
          Object result = initializer.create(this.appContext);
          // The class is cleared from the in-progress set only on success. Any failure is rethrown
          // wrapped in StartupException.
          initializing.remove(cls);
          initializedMap.put(cls, result);
          return result;
        } catch (Throwable th) {
          throw new StartupException(th);
        }
      }
      // Already created: return the cached result without rebuilding.
      return initializedMap.get(cls);
    } finally {
      Trace.endSection();
    }
  }

}
