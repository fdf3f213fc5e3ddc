// R.xml under the name the minified code uses for it.
package splash;

import com.priveria.radioukraine.R;

public final class RemoteConfigRes {
    public static final int remote_config_defaults = R.xml.remote_config_defaults;
}
