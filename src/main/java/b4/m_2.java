package b4;

import kotlin.Unit;

/** Stands for kotlin.Unit: {@code a} is Unit.INSTANCE itself. */
public final class m_2 {
    public static final Unit a = Unit.INSTANCE;

    private m_2() {
    }
}
