// Stand-in for Bukkit's FileConfiguration: a tree of values read by dotted paths
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {
    protected Map<?, ?> root;

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Every item is kept through String.valueOf, nulls and maps included, while Bukkit keeps only
     * strings and primitive wrappers.
     */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public abstract void load(File file) throws IOException;
    public abstract void save(File file) throws IOException;
}
