package data;

import app.ui3.VideoDao;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/**
 * The reward videos of the coins screen: the videos table (its DAO, {@link VideoDao}) and
 * the scope its writes run in, which outlives the screen so a mark is not lost when it closes.
 */
public final class VideoRepository {
    public final VideoDao videoDao;
    public final CoroutineScope scope;

    public VideoRepository(VideoDao videoDao) {
        this.videoDao = videoDao;
        CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
        this.scope = () -> context;
    }
}
