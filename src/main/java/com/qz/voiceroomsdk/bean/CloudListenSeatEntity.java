package com.qz.voiceroomsdk.bean;

import android.text.TextUtils;

/** One mic seat as the backend gives it; a seat with a user is used. */
public class CloudListenSeatEntity {
    private String userId;
    private String nickname;
    private String userAvatar;
    private String score;
    private boolean liveStealth;
    private boolean userMute;
    private boolean hasAudio;
    private boolean talk;
    private int soundWaveUiLevel;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public String getUserAvatar() { return userAvatar; }
    public String getScore() { return score; }
    public boolean getLiveStealth() { return liveStealth; }
    public boolean isUserMute() { return userMute; }
    public void setUserMute(boolean userMute) { this.userMute = userMute; }
    public boolean getHasAudio() { return hasAudio; }
    public void setHasAudio(boolean hasAudio) { this.hasAudio = hasAudio; }
    public boolean isTalk() { return talk; }
    public void setTalk(boolean talk) { this.talk = talk; }
    public int getSoundWaveUiLevel() { return soundWaveUiLevel; }
    public boolean isUsed() { return !TextUtils.isEmpty(userId); }
}
