package b4;

import kotlin.Unit;

/**
 * kotlin.Unit under an obfuscated name: a = Unit.INSTANCE.
 */
public final class m_2 {
    public static final Unit a = Unit.INSTANCE;

    private m_2() {
    }
}
