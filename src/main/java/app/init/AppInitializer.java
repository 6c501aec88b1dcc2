package app.init;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide singleton that runs each discovered initializer once and caches its result by
 * class.
 */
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

  /**
   * This is double-checked locking: the volatile field makes the built instance visible to other
   * threads. Only the first caller's context is kept.
   */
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
    String string = this.appContext.getString(2131820578);
    // A null bundle discovers and initializes nothing. The marker string has already been read by
    // then.
    if (bundle == null) {
      return;
    }
    try {
      HashSet hashSet = new HashSet();
      // Metadata keys whose value equals the marker string name initializer classes.
      for (String str : bundle.keySet()) {
        if (string.equals(bundle.getString(str, null))) {
          Class cls = Class.forName(str);
          if (b_2.class.isAssignableFrom(cls)) {
            this.discovered.add(cls);
          }
        }
      }
      // One in-progress set is shared across every root, so a cycle that passes through two
      // discovered classes is still caught.
      for (Object cls : this.discovered) {
        initialize((Class) cls, hashSet);
      }
    } catch (ClassNotFoundException e) {
      throw new c_2(e);
    }
  }

  public final Object initialize(Class cls, HashSet hashSet) {
    HashMap hashMap = this.initialized;
    boolean zT = com.bumptech.glide.c_2.t();
    try {
      if (zT) {
        String strR = com.bumptech.glide.c_2.R(cls.getSimpleName());
        Trace.beginSection(strR);
      }
      // A class still in the in-progress set has been reached again through its own dependencies.
      if (hashSet.contains(cls)) {
        throw new IllegalStateException("Cannot initialize ".concat(cls.getName()).concat(". Cycle detected."));
      }
      if (!hashMap.containsKey(cls)) {
        hashSet.add(cls);
        try {
          b_2 initializer = (b_2) cls.getDeclaredConstructor(null).newInstance(null);
          List listA = initializer.a();
          // Dependencies run first, so their results are cached before this initializer's b() is
          // called.
          if (!listA.isEmpty()) {
            Iterator it = listA.iterator();
            while (it.hasNext()) {
              Class cls2 = (Class) it.next();
              if (!hashMap.containsKey(cls2)) {
                initialize(cls2, hashSet);
              }
            }
          }
          Object objB = initializer.b(this.appContext);
          // The class is cleared from the in-progress set only on success. Any failure is rethrown
          // wrapped in c_2.
          hashSet.remove(cls);
          hashMap.put(cls, objB);
          return objB;
        } catch (Throwable th) {
          throw new c_2(th);
        }
      }
      return hashMap.get(cls);
    } finally {
      Trace.endSection();
    }
  }

}
