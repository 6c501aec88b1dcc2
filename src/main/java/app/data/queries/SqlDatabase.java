package app.data.queries;

/**
 * Room's RoomDatabase under a second name (MessageRepository2 keeps its database as this).
 */
public abstract class SqlDatabase extends A_2 {
}
