package com.talteren.network.bean;

/** A room seat's user (level1: name, levels, stealth and guardian type), as the anchor room caches it. */
public class SeatInfoEntity {
    public Level1 level1;

    public static class Level1 {
        public String name;
        public int vip_level;
        public boolean live_stealth;
        public int noble_level;
        public Integer gt;

        public boolean isLive_stealth() {
            return live_stealth;
        }
    }
}
