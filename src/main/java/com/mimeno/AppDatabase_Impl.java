/*
 * Supplies Room's hooks for AppDatabase: the open delegate holding the schema, an invalidation
 * tracker over the nine tables, table clearing, converter requirements and the nine DAO getters.
 * Each DAO is built by DatabaseDaoFactory from an index 0 to 8 the first time its getter runs. The
 * same instance is returned after that.
 */
package com.mimeno;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import app.sqlite.ConnectionWrapper;
import app.ui3.AppDatabaseOpenDelegate;
import app.ui3.CoinRepository;
import app.ui3.DatabaseDaoFactory;
import app.ui3.GroupDao;
import app.ui3.GroupMessageDao;
import app.ui3.VideoDao;
import app.ui3.MessageDao;
import app.ui3.RecordDao;
import app.ui3.WithdrawalDao;
import app.ui3.TransactionDao;
import app.ui3.UserDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * What Room's annotation processor would generate for AppDatabase, written by hand: Room loads it
 * by name. The schema lives in AppDatabaseOpenDelegate, the DAOs come from DatabaseDaoFactory.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The tracker and clearAllTables share this array, so a table left out of it would neither
     * trigger LiveData refreshes nor be cleared.
     */
    private static final String[] TABLES = {"messages", "users", "pending_read_receipts", "groups", "group_messages", "transactions", "withdrawals", "videos", "stories"};

    /**
     * Fields are tied to getters by index, not by name. For example, index 1 is returned by
     * syncDao as a VideoDao, and index 2 by pendingDao as a WithdrawalDao.
     */
    private final Lazy<Object> coinRepository = dao(0);
    private final Lazy<Object> messageRepository = dao(1);
    private final Lazy<Object> storyRepository = dao(2);
    private final Lazy<Object> userRepository = dao(3);
    private final Lazy<Object> groupMessageDao = dao(4);
    private final Lazy<Object> groupDao = dao(5);
    private final Lazy<Object> recordDao = dao(6);
    private final Lazy<Object> userRepositoryV2 = dao(7);
    private final Lazy<Object> messageRepository2 = dao(8);

    private Lazy<Object> dao(int index) {
        // kotlin's lazy is synchronized by default, so concurrent first calls to a getter still
        // build one DAO.
        return LazyKt.lazy(new DatabaseDaoFactory(this, index));
    }

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        // false is performClear's hasForeignKeys argument.
        performClear(false, TABLES);
    }

    @Override
    protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        // GroupMessageDao makes its own TimestampConverter; none has to be provided.
        Map<KClass<?>, List<KClass<?>>> map = new HashMap<>();
        // Every DAO is listed with an empty list, which tells Room none needs an externally
        // provided converter.
        for (Class<?> dao : new Class<?>[]{CoinRepository.class, VideoDao.class, WithdrawalDao.class, TransactionDao.class, GroupMessageDao.class, GroupDao.class, RecordDao.class, UserDaoImpl.class, MessageDao.class}) {
            map.put(JvmClassMappingKt.getKotlinClass(dao), Collections.emptyList());
        }
        return map;
    }

    // The open delegate's onOpen: start tracking the observed tables on this connection.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        // Room sets up its tracking on its own connection, not on the app's wrapper of it.
        internalInitInvalidationTracker(connection instanceof ConnectionWrapper ? ((ConnectionWrapper) connection).connection : connection);
    }

    @Override
    public CoinRepository storyDao() {
        // A getter's cast fails with ClassCastException if DatabaseDaoFactory builds a different
        // type for that index.
        return (CoinRepository) coinRepository.getValue();
    }

    @Override
    public VideoDao syncDao() {
        return (VideoDao) messageRepository.getValue();
    }

    @Override
    public WithdrawalDao pendingDao() {
        return (WithdrawalDao) storyRepository.getValue();
    }

    @Override
    public TransactionDao cacheDao() {
        return (TransactionDao) userRepository.getValue();
    }

    @Override
    public GroupMessageDao groupMessageDao() {
        return (GroupMessageDao) groupMessageDao.getValue();
    }

    @Override
    public GroupDao groupDao() {
        return (GroupDao) groupDao.getValue();
    }

    @Override
    public RecordDao pendingReceiptDao() {
        return (RecordDao) recordDao.getValue();
    }

    @Override
    public UserDaoImpl userDao() {
        return (UserDaoImpl) userRepositoryV2.getValue();
    }

    @Override
    public MessageDao messageDao() {
        return (MessageDao) messageRepository2.getValue();
    }
}
