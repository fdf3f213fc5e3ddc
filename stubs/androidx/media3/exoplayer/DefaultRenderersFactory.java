// Stand-in for media3's DefaultRenderersFactory (not served): the stand-in player renders nothing.
package androidx.media3.exoplayer;

import android.content.Context;

public final class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }

    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) {
        return this;
    }
}
