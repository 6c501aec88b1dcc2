package collections;

/** Stands for kotlin.collections.AbstractCollection under the name ResultCallback uses. */
public abstract class BaseCollection<E> extends kotlin.collections.AbstractCollection<E> {
}
