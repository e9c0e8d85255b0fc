/*
 * Wraps a JSONObject of player options whose toString is the JSON text; DEFAULT is built once, in
 * the static initializer, from a JsonObjectBuilder.
 */
package app.player;

import app.json.JsonObjectBuilder;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PlayerOptions {
   public final JSONObject playerOptions;
   public static final PlayerOptions DEFAULT;

   static {
      JsonObjectBuilder builder = new JsonObjectBuilder(15);
      builder.put(1, "controls");
      DEFAULT = new PlayerOptions((JSONObject) builder.json);
   }

   public PlayerOptions(JSONObject json) {
      this.playerOptions = json;
   }

   @Override
   public String toString() {
      String result = this.playerOptions.toString();
      // Throws if JSONObject.toString returns null instead of text.
      Intrinsics.checkNotNullExpressionValue(result, "playerOptions.toString()");
      return result;
   }
}
