package tk.dalritia.safepet;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Asks the player profile web service, set as profile-api in config.yml, for the UUID of a name.
 */
public class UUIDFetcher {

	public static UUID getUUIDOf(String name) throws Exception {
		return fromHex(ask("/users/profiles/minecraft/" + name).get("id").getAsString());
	}

	// Any answer but 200 is a failure.
	static JsonObject ask(String path) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(Main.getPlugin().getConfig().getString("profile-api") + path).openConnection();
		if(con.getResponseCode() != 200) {
			throw new IOException("The profile service answered " + con.getResponseCode() + " for " + path);
		}
		try(InputStreamReader in = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	// The service writes a UUID as 32 hex digits, without dashes.
	private static UUID fromHex(String id) {
		return UUID.fromString(id.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
	}

}
