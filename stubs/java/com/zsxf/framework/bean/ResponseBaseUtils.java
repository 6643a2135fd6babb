// Small working replacement of the framework's ResponseBaseUtils, written from the app's calls:
// it takes the plain {"payload": {...}} envelope of the replacement server's answers off.
package com.zsxf.framework.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ResponseBaseUtils {

    /**
     * Returns the inner object of an enveloped answer as a JSON string; anything that is not an
     * envelope (or not JSON at all) comes back unchanged.
     */
    public static String getRealResponse(String response) {
        if (response == null) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(response);
            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                if (object.has("payload")) {
                    JsonElement payload = object.get("payload");
                    if (payload.isJsonPrimitive()) {
                        return payload.getAsString();
                    }
                    return payload.toString();
                }
            }
        } catch (RuntimeException e) {
            // not JSON: given back as it came
        }
        return response;
    }
}
