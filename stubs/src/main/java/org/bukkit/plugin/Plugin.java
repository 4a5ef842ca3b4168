// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    PluginDescriptionFile getDescription();

    Server getServer();
}
