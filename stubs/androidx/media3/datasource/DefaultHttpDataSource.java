// Stand-in for media3's DefaultHttpDataSource (not served): the app only builds its Factory for DRM
// requests, which the stand-in player never makes.
package androidx.media3.datasource;

public final class DefaultHttpDataSource {
    public static final class Factory {
    }
}
