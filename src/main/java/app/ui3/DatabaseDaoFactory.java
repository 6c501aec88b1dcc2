/*
 * Builds one DAO object on each call, all bound to the same AppDatabase_Impl, with the index fixed
 * at construction choosing which of nine classes is made. Nothing is cached, so two calls on one
 * factory return two separate instances.
 */
package app.ui3;

import app.ui3.WithdrawalDao;

import com.mimeno.AppDatabase_Impl;

public final class DatabaseDaoFactory implements kotlin.jvm.functions.Function0 {
    public final AppDatabase_Impl database;
    /**
     * Set once in the constructor, so a given factory always yields the same DAO class.
     */
    public final int index;

    public DatabaseDaoFactory(AppDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    // Builds the DAO implementation selected by index.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return new CoinRepository(this.database);
            case 1:
                return new VideoDao(this.database);
            case 2:
                return new WithdrawalDao(this.database);
            case 3:
                return new TransactionDao(this.database);
            case 4:
                return new GroupMessageDao(this.database);
            case 5:
                return new GroupDao(this.database);
            case 6:
                return new RecordDao(this.database);
            case 7:
                return new UserDaoImpl(this.database);
            // Any index outside 0 to 7 falls through to MessageDao.
            default:
                return new MessageDao(this.database);
        }
    }
}
