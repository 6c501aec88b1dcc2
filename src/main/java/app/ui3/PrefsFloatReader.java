package app.ui3;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to SharedPreferences.getFloat(String, float)
public final class PrefsFloatReader extends FunctionReferenceImpl implements Function3 {
   /**
    * An arity of 3 matches the three arguments of invoke: the preferences, the key and the default.
    */
   public static final PrefsFloatReader INSTANCE = new PrefsFloatReader(3, SharedPreferences.class, "getFloat", "getFloat(Ljava/lang/String;F)F", 0);

   public PrefsFloatReader(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object receiver, Object key, Object defaultValue) {
      SharedPreferences preferences = (SharedPreferences)receiver;
      String name = (String)key;
      // The default may be any Number and is narrowed to float, so a Double 0.5 becomes 0.5f.
      float fallback = ((Number)defaultValue).floatValue();
      return preferences.getFloat(name, fallback);
   }
}
