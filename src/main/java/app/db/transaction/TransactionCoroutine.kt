package app.db.transaction

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection

/**
 * Runs block on the raw connection, inside a transaction only when transactional is set; only
 * IMMEDIATE (write) transactions sync and refresh the invalidation tracker.
 */
suspend fun <R> Transactor.transactionCoroutine(
    transactional: Boolean,
    deferred: Boolean,
    database: RoomDatabase,
    block: (SQLiteConnection) -> R
): R {
    // Without a transaction the block runs directly on the raw connection
    if (!transactional) {
        return block((this as RawConnectionAccessor).rawConnection)
    }

    val mode =
        if (deferred) Transactor.SQLiteTransactionType.DEFERRED else Transactor.SQLiteTransactionType.IMMEDIATE

    // Write transactions that are not nested sync the invalidation tracker first
    if (!deferred && !inTransaction()) {
        database.invalidationTracker.sync()
    }

    val result = withTransaction(mode) { block((this as RawConnectionAccessor).rawConnection) }

    // A deferred transaction returns here without scheduling any refresh.
    if (deferred) {
        return result
    }

    // Once the outermost write transaction is done, schedule an invalidation refresh
    if (!inTransaction()) {
        database.invalidationTracker.refreshAsync()
    }
    return result
}
