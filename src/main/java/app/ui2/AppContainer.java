package app.ui2;

import app.ui3.GroupDao;

/** Holds the groups DAO for the group repository calls; TaskRunnable reads it as c. */
public final class AppContainer {
    public final GroupDao groupDao;
    public final GroupDao c;

    public AppContainer(GroupDao groupDao) {
        this.groupDao = groupDao;
        this.c = groupDao;
    }

    /** The users DAO, for the story screen (set by the Context form). */
    public app.ui3.UserDaoImpl userDao;

    /** The story screen's form: the groups and users DAOs of the app database. */
    public AppContainer(android.content.Context context) {
        this(com.mimeno.AppDatabase.Companion.getDatabase(context).groupDao());
        this.userDao = com.mimeno.AppDatabase.Companion.getDatabase(context).userDao();
    }
}
