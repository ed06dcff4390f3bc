// Stand-in for Firebase Crashlytics' controller: holds the worker its log tasks run on.
package d.c.c.m.j.j;

public final class o {
    public final k f = new k();
}
