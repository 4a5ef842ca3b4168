// Stand-in for Bukkit's PluginDescriptionFile: the name, main class and commands of a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String main;
    /**
     * Bukkit keeps each declared command as its raw YAML map, not as a Command object.
     */
    private final Map<String, Command> commands = new LinkedHashMap<String, Command>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = (Map<String, Object>) new Yaml().load(stream);
        // A missing name or main becomes the text "null" here, where Bukkit throws
        // InvalidDescriptionException.
        name = String.valueOf(map.get("name"));
        main = String.valueOf(map.get("main"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) map.get("commands");
        if (declared != null) {
            for (Map.Entry<String, Map<String, Object>> e : declared.entrySet()) {
                Map<String, Object> c = e.getValue() == null ? Collections.<String, Object>emptyMap() : e.getValue();
                Object aliases = c.get("aliases");
                List<String> list = new ArrayList<String>();
                if (aliases instanceof List) {
                    list.addAll((List<String>) aliases);
                } else if (aliases != null) {
                    list.add(aliases.toString());
                }
                Object usage = c.get("usage");
                commands.put(e.getKey(), new Command(e.getKey(), usage == null ? "" : usage.toString(), list));
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    /** The command declared under the given name or alias, any case, or null. */
    public Command getCommand(String label) {
        for (Command command : commands.values()) {
            if (command.getName().equalsIgnoreCase(label)) {
                return command;
            }
            for (String alias : command.getAliases()) {
                if (alias.equalsIgnoreCase(label)) {
                    return command;
                }
            }
        }
        return null;
    }
}
