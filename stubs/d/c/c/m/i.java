// Stand-in for Firebase Crashlytics' entry class: the single instance and its core.
package d.c.c.m;

import d.c.c.m.j.j.a0;

public final class i {
    private static i instance;

    public final a0 a = new a0();

    public static synchronized i a() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }
}
