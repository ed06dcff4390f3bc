package app.ui;

/**
 * Adds nothing to c.b.c.g_2; subclasses inherit its behaviour unchanged.
 */
public class BaseActivity extends c.b.c.g_2 {
}
