package app.ui;

/**
 * Adds nothing to androidx.appcompat.app.AppCompatActivity; subclasses inherit its behaviour unchanged.
 */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
