/*
 * Builds a Snapshot from theme settings and a JSON object, with JSON errors surfacing as
 * JSONException.
 */
package app.config;

import settings.ThemeSettings;

import org.json.JSONException;
import org.json.JSONObject;

public interface Parser {
    Snapshot parse(ThemeSettings themeSettings, JSONObject jSONObject) throws JSONException;
}
