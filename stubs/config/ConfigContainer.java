// Stand-in for Firebase Remote Config's ConfigContainer (also g4.f_2, whose field b holds the
// configs): made through its builder.
package config;

import org.json.JSONObject;

public class ConfigContainer extends g4.f_2 {
    public ConfigContainer(JSONObject configs) {
        super(configs);
    }

    public static ConfigContainerBuilder newBuilder() {
        return new ConfigContainerBuilder();
    }
}
