// Stand-in for Bukkit's Metadatable.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's Metadatable, this stub declares no getMetadata method.
 */
public interface Metadatable {
    void setMetadata(String key, MetadataValue value);

    boolean hasMetadata(String key);

    void removeMetadata(String key, Plugin owner);
}
