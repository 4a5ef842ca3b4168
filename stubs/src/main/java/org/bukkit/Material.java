// Stand-in for Bukkit's Material: the materials the plug-in and the stand-in world use, with
// their Minecraft 1.6 ids.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), GRAVEL(13), LAPIS_BLOCK(22), WEB(30), WOOL(35), FIRE(51),
    WOODEN_DOOR(64), IRON_DOOR_BLOCK(71), ICE(79), GLOWSTONE(89),
    IRON_AXE(258), FLINT_AND_STEEL(259), BOW(261), ARROW(262), IRON_SWORD(267), WOOD_SWORD(268),
    WOOD_AXE(271), STONE_SWORD(272), STONE_AXE(275), DIAMOND_SWORD(276), DIAMOND_AXE(279),
    GOLD_SWORD(283), GOLD_AXE(286),
    LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301),
    CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304), CHAINMAIL_BOOTS(305),
    IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309),
    DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313),
    GOLD_HELMET(314), GOLD_CHESTPLATE(315), GOLD_LEGGINGS(316), GOLD_BOOTS(317),
    LEATHER(334), GHAST_TEAR(370);

    private static final Map<Integer, Material> BY_ID = new HashMap<Integer, Material>();
    private final int id;

    static {
        for (Material m : values()) {
            BY_ID.put(m.id, m);
        }
    }

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        // An id that Bukkit knows but this enum lacks, such as cobblestone's, gives null here.
        return BY_ID.get(id);
    }
}
