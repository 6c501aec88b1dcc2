package compat;

import androidx.appcompat.app.AppCompatActivity;

/** Stands for androidx.appcompat.app.AppCompatActivity under the name the activities extend. */
public class BaseActivity extends AppCompatActivity {
}
