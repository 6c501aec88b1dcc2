package data;

import app.ui3.MessageRepository;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/**
 * The reward videos of the coins screen: the videos table (its DAO, {@link MessageRepository}) and
 * the scope its writes run in, which outlives the screen so a mark is not lost when it closes.
 */
public final class VideoRepository {
    public final MessageRepository videoDao;
    public final CoroutineScope scope;

    public VideoRepository(MessageRepository videoDao) {
        this.videoDao = videoDao;
        CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
        this.scope = () -> context;
    }
}
