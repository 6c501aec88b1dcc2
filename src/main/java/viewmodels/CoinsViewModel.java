package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.mimeno.AppDatabase;

import data.VideoRepository;

/** The coins screen's state holder: the reward-video repository over the app's database. */
public final class CoinsViewModel extends AndroidViewModel {
    public final VideoRepository repository;

    public CoinsViewModel(Application application) {
        super(application);
        this.repository = new VideoRepository(AppDatabase.Companion.getDatabase(application).syncDao());
    }
}
