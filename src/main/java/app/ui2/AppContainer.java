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
}
