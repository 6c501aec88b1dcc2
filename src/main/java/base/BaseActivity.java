package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base: an AppCompatActivity (result launchers, action bar, back dispatcher). */
public abstract class BaseActivity extends AppCompatActivity {
}
