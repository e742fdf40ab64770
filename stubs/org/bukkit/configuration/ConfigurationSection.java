// Stand-in for the Bukkit server API: a section of a configuration, holding values and nested sections by dotted path.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	protected ConfigurationSection defaults;

	public Object get(String path) {
		String[] parts = path.split("\\.", 2);
		Object value = values.get(parts[0]);
		if(parts.length > 1) value = value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(parts[1]) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void set(String path, Object value) {
		String[] parts = path.split("\\.", 2);
		if(parts.length > 1) section(parts[0]).set(parts[1], value);
		else if(value == null) values.remove(path);
		else values.put(path, value);
	}

	public ConfigurationSection createSection(String path) {
		String[] parts = path.split("\\.", 2);
		if(parts.length > 1) return section(parts[0]).createSection(parts[1]);
		ConfigurationSection section = new ConfigurationSection();
		values.put(path, section);
		return section;
	}

	// The section under this key, made in place of any other value there.
	private ConfigurationSection section(String key) {
		if(!(values.get(key) instanceof ConfigurationSection)) return createSection(key);
		return (ConfigurationSection) values.get(key);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public Set<String> getKeys(boolean deep) {
		// The deep flag is ignored, so only this section's own keys are given. In Bukkit, true
		// also lists the paths of nested sections.
		return new LinkedHashSet<String>(values.keySet());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object o : (List<?>) value) list.add(String.valueOf(o));
		}
		return list;
	}
}
