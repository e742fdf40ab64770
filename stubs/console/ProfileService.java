// Stand-in for the player profile web service that UUIDFetcher and NameFetcher ask: it knows the players
// that joined the console, found by name in any case or by UUID as 32 hex digits, and answers 404 for any other.
package console;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

class ProfileService {

	static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String wanted = path.substring(path.lastIndexOf('/') + 1);
			JsonObject found = null;
			for(Entity e : Console.named.values()) {
				if(!(e instanceof Player)) continue;
				String id = e.getUniqueId().toString().replace("-", "");
				String name = ((Player) e).getName();
				if(path.startsWith("/users/profiles/minecraft/") ? name.equalsIgnoreCase(wanted) : path.startsWith("/user/profile/") && id.equalsIgnoreCase(wanted)) {
					found = new JsonObject();
					found.addProperty("id", id);
					found.addProperty("name", name);
				}
			}
			byte[] body = found == null ? new byte[0] : found.toString().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(found == null ? 404 : 200, found == null ? -1 : body.length);
			try(OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}
