package androidx.lifecycle;

/** Stands for androidx.lifecycle.Observer whose onChanged is written {@code b}. */
public interface M_2 extends Observer<Object> {
    void b(Object value);

    @Override
    default void onChanged(Object value) {
        b(value);
    }
}
