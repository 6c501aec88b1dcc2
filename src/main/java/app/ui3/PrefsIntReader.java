package app.ui3;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to SharedPreferences.getInt(String, int)
public final class PrefsIntReader extends FunctionReferenceImpl implements Function3 {
   /**
    * An arity of 3 matches the three arguments of invoke: the preferences, the key and the default.
    */
   public static final PrefsIntReader INSTANCE = new PrefsIntReader(3, SharedPreferences.class, "getInt", "getInt(Ljava/lang/String;I)I", 0);

   public PrefsIntReader(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object receiver, Object key, Object defaultValue) {
      SharedPreferences preferences = (SharedPreferences)receiver;
      String name = (String)key;
      // The default may be any Number and is narrowed to int, so a Long 5 becomes 5.
      int fallback = ((Number)defaultValue).intValue();
      return preferences.getInt(name, fallback);
   }
}
