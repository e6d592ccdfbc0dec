/*
 * Bridges a PendingTask to coroutines: await returns the task's result or throws its error,
 * reading an already finished task at once and otherwise suspending until a completion listener
 * resumes the coroutine.
 */
package task.await

import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import taskapi.CancellationHandle
import taskapi.CompletionListener
import taskapi.PendingTask

abstract class TaskAwaiter {

    companion object {

        suspend fun <T> await(task: PendingTask<T>): T {

            return awaitInternal(task, null)

        }

        private suspend fun <T> awaitInternal(task: PendingTask<T>, cancellationTokenSource: CancellationHandle?): T {

            // For a finished task an error wins over cancellation, so a task that is both failed
            // and cancelled throws its error.
            if (task.isFinished()) {
                val error = task.getError()

                if (error != null) {
                    throw error
                } else if (task.isCancelled()) {
                    throw CancellationException("Task $task was cancelled normally.")
                } else {
                    return task.getResult()
                }
            } else {
                return suspendCancellableCoroutine { cont ->
                    task.addCompletionListener(ImmediateExecutor, CompletionListener { t ->

                        val error = t.getError()

                        if (error == null) {
                            if (t.isCancelled()) {
                                // Cancelling the continuation makes the awaiting caller see a
                                // CancellationException, matching the finished-task branch.
                                cont.cancel()
                            } else {
                                cont.resume(t.getResult())
                            }
                        } else {
                            cont.resumeWithException(error)
                        }

                    })
                }
            }
        }

    }

}
