// Stand-in for media3's Assertions (not served): checkNotNull as media3 has it.
package androidx.media3.common.util;

public final class Assertions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
