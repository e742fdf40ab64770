package tk.dalritia.safepet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Asks the player profile web service for the current name of each UUID.
 */
public class NameFetcher implements Callable<Map<UUID, String>> {

	private final List<UUID> uuids;

	public NameFetcher(List<UUID> uuids) {
		this.uuids = uuids;
	}

	public Map<UUID, String> call() throws Exception {
		Map<UUID, String> names = new HashMap<UUID, String>();
		for(UUID uuid : uuids) {
			names.put(uuid, UUIDFetcher.ask("/user/profile/" + uuid.toString().replace("-", "")).get("name").getAsString());
		}
		return names;
	}

}
