package c.f.a;

/**
 * Turns the 1-based mode numbers that ConfirmDialog is given into 0-based switch cases.
 */
public final class g_2 {
    public static int c(int mode) {
        return mode - 1;
    }
}
