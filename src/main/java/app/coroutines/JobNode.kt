/*
 * A job handler node kept in a lock-free linked list. dispose reads the job's state in a loop:
 * when the state is this node, it compare-and-sets the state back and retries on failure; when it
 * is an incomplete state with a list, it unlinks this node; otherwise it returns.
 */
package app.coroutines

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.NodeList
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Removed

abstract class JobNode : LockFreeLinkedListNode(), app.coroutines.Y_2, DisposableHandle, Incomplete {
    override val isActive: Boolean get() = true

    override fun dispose() {
        val node = job
        while (true) {
            val state = node.H()
            if (state !is JobNode) {
                if (state !is Incomplete || state.list == null) return
                // Unlink this node from the job's handler list
                while (true) {
                    val next = h()
                    if (next is Removed) return
                    // A Removed marker or a link back to this node leaves nothing to unlink.
                    if (next === this) return
                    next as LockFreeLinkedListNode
                    val removedRefUpdater = LockFreeLinkedListNode.d
                    var removed = removedRefUpdater.get(next) as Removed?
                    if (removed == null) {
                        removed = Removed(next)
                        removedRefUpdater.set(next, removed)
                    }
                    val nextUpdater = LockFreeLinkedListNode.b
                    do {
                        if (nextUpdater.compareAndSet(this, next, removed)) {
                            next.f()
                            return
                        }
                    } while (nextUpdater.get(this) === next)
                }
            }
            if (state !== this) return
            // This node is the job's only handler: reset the job to its empty state
            if (JobSupport.b.compareAndSet(node, state, z4.z_2.j)) return
        }
    }

    override val list: NodeList? get() = null

    open val parent: z4.a0_2 get() = job

    /**
     * Must be set before dispose, parent or toString run; reading it unset throws.
     */
    lateinit var job: JobSupport

    override fun toString(): String = "${javaClass.simpleName}@${z4.z_2.j(this)}[job@${z4.z_2.j(job)}]"
}
