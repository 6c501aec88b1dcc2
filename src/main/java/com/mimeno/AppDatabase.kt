package com.mimeno

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.ui3.CoinRepository
import app.ui3.GroupDao
import app.ui3.GroupDatabaseMigration
import app.ui3.GroupMessageDao
import app.ui3.VideoDao
import app.ui3.MessageDao
import app.ui3.RecordDao
import app.ui3.WithdrawalDao
import app.ui3.TransactionDao
import app.ui3.UserDaoImpl
import database.DatabaseHolder

/**
 * The app's Room database (version 8, nine tables). Room loads the hand-written AppDatabase_Impl
 * by name; each DAO below is one of its lazily built implementations.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun storyDao(): CoinRepository          // stories
    abstract fun syncDao(): VideoDao        // videos
    abstract fun pendingDao(): WithdrawalDao       // withdrawals
    abstract fun cacheDao(): TransactionDao          // transactions
    abstract fun groupMessageDao(): GroupMessageDao  // group_messages
    abstract fun groupDao(): GroupDao                // groups
    abstract fun pendingReceiptDao(): RecordDao      // pending_read_receipts
    abstract fun userDao(): UserDaoImpl         // users
    abstract fun messageDao(): MessageDao    // messages

    // The users DAO under the name the friends screen uses.
    fun userRepository(): UserDaoImpl = userDao()

    companion object : DatabaseHolder {
        const val NAME = "app_database"

        // Each step adds what its migration id creates or alters, in the order the schema grew:
        // version 1 held messages, users and pending_read_receipts.
        val MIGRATIONS = arrayOf(
            GroupDatabaseMigration(1, 2, 0),
            GroupDatabaseMigration(2, 3, 1),
            GroupDatabaseMigration(3, 4, 2),
            GroupDatabaseMigration(4, 5, 3),
            GroupDatabaseMigration(5, 6, 4),
            GroupDatabaseMigration(6, 7, 5),
            GroupDatabaseMigration(7, 8, 6),
        )

        @Volatile
        private var instance: AppDatabase? = null

        override fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                    .addMigrations(*MIGRATIONS)
                    .build()
                    .also { instance = it }
            }

        fun getInstance(context: Context): AppDatabase = getDatabase(context)
    }
}
