// Stand-in for Firebase Remote Config's ConfigContainer under its minified name: the config values
// as a JSONObject (field b). config.ConfigContainer is the same container with its builder.
package g4;

import org.json.JSONObject;

public class f_2 {
    public final JSONObject b;

    public f_2(JSONObject configs) {
        this.b = configs;
    }
}
