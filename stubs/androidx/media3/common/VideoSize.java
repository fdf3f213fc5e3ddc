// Stand-in for media3's VideoSize (not served): only a listener parameter type here; carries nothing.
package androidx.media3.common;

public final class VideoSize {
}
