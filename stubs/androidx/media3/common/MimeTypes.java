// Stand-in for media3's MimeTypes (not served): the one constant the app reads.
package androidx.media3.common;

public final class MimeTypes {
    public static final String APPLICATION_MPD = "application/dash+xml";
}
