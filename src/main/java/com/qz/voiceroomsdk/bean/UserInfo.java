package com.qz.voiceroomsdk.bean;

/** A room member as the rooms show them: name (the user id), nickname, avatar, and whether hidden. */
public class UserInfo {
    private String name;
    private String nickname;
    private String logoUrl;
    private boolean liveStealth;

    public UserInfo(String name, String nickname, String logoUrl) {
        this.name = name;
        this.nickname = nickname;
        this.logoUrl = logoUrl;
    }

    public String getName() { return name; }
    public String getNickname() { return nickname; }
    public String getLogoUrl() { return logoUrl; }
    public boolean getLiveStealth() { return liveStealth; }
}
