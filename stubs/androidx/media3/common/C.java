// Stand-in for media3's C (not served): the audio attribute constants the app reads.
package androidx.media3.common;

public final class C {
    public static final int AUDIO_CONTENT_TYPE_MUSIC = 2;
    public static final int USAGE_MEDIA = 1;
}
