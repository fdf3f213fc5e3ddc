// Stand-in for media3's CueGroup (not served): only a listener parameter type here; carries nothing.
package androidx.media3.common.text;

public final class CueGroup {
}
