package tasks;

import data.VideoRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that marks a video watched in the local videos table, with the time it was
 * watched ("yyyy-MM-dd HH:mm:ss"), so the list shows it as earned.
 */
public final class MarkWatchedTask implements Function2<Object, Continuation<Object>, Object> {
    public final int videoId;
    public final VideoRepository repository;
    public final String watchedAt;

    public MarkWatchedTask(int videoId, VideoRepository repository, Continuation<?> completion, String watchedAt) {
        this.videoId = videoId;
        this.repository = repository;
        this.watchedAt = watchedAt;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        return this.repository.videoDao.markWatched(this.videoId, this.watchedAt, continuation);
    }
}
