/*
 * Declares no members of its own beyond Y3.a_2, and ObjectHolder implements it.
 */
package app.di;

public interface ScopedProvider extends Y3.a_2 {
}
