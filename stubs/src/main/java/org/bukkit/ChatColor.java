// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, with their chat codes.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return new String(new char[] {COLOR_CHAR, code});
    }

    /** Removes every colour code from a line. */
    public static String stripColor(String line) {
        return line == null ? null : line.replaceAll(COLOR_CHAR + ".", "");
    }
}
