package scopes;

import kotlinx.coroutines.CoroutineScope;

/** Stands for kotlinx.coroutines.CoroutineScope under the name PlayerListener casts to. */
public interface LaunchScope extends CoroutineScope {
}
