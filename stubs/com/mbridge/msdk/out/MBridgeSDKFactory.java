// Stand-in for MBridge's SDK factory: setting the consent status does nothing.
package com.mbridge.msdk.out;

import android.content.Context;

public final class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static final class MBridgeSDK {
        public void setConsentStatus(Context context, int status) {
        }
    }
}
