// Stand-in for the mcstats Metrics library: it contacts nothing and reports nothing.
package org.mcstats;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
    public Metrics(Plugin plugin) throws IOException {
    }

    /** Returns false: this stand-in never starts sending. */
    public boolean start() {
        return false;
    }
}
