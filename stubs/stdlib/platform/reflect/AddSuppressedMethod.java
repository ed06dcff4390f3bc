// Stand-in for the Kotlin stdlib's internal cached Throwable.addSuppressed method lookup.
package stdlib.platform.reflect;

import java.lang.reflect.Method;

public final class AddSuppressedMethod {
    public static final Method method;

    static {
        Method found;
        try {
            found = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            found = null;
        }
        method = found;
    }
}
