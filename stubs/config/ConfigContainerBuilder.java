// Stand-in for Firebase Remote Config's ConfigContainer.Builder.
package config;

import org.json.JSONObject;

public final class ConfigContainerBuilder {
    public JSONObject configs = new JSONObject();

    public ConfigContainer build() throws org.json.JSONException {
        return new ConfigContainer(configs);
    }
}
