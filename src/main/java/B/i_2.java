package B;

import java.util.Comparator;

/** Stands for java.util.Comparator under its obfuscated name. */
public interface i_2 extends Comparator<Object> {
}
