/*
 * Suspends on TaskRunner.execute for the given owner and returns its result.
 */
package app.tasks2

suspend fun resumeContinuation(owner: TaskRunner) = TaskRunner.execute(owner)
