/*
 * A plain mutable holder for one seat's user, display and audio state, read and written through
 * its getters and setters.
 */
package com.qz.voiceroomsdk.voiceroom.ui.entity;

import android.text.TextUtils;

/** One seat of the voice room's grid; a seat with a user is used. */
public class VoiceRoomSeatEntity {
    /**
     * The fields start at Java's default values: null ids, names and score, false flags, and
     * indexes of 0. A freshly made seat is therefore unused until setUserId gives it an id.
     */
    private String userId;
    private String nickname;
    private boolean liveStealth;
    private String userAvatar;
    private boolean userMute;
    private boolean talk;
    private int seatIndex;
    private int seatRecordId;
    /**
     * The score is kept as text, not as a number, and stays null until set.
     */
    private String score;
    private boolean enableAudio;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public boolean getLiveStealth() { return liveStealth; }
    public void setLiveStealth(boolean liveStealth) { this.liveStealth = liveStealth; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public boolean isUserMute() { return userMute; }
    public void setUserMute(boolean userMute) { this.userMute = userMute; }
    public boolean isTalk() { return talk; }
    public void setTalk(boolean talk) { this.talk = talk; }
    public int getSeatIndex() { return seatIndex; }
    public void setSeatIndex(int seatIndex) { this.seatIndex = seatIndex; }
    public int getSeatRecordId() { return seatRecordId; }
    public void setSeatRecordId(int seatRecordId) { this.seatRecordId = seatRecordId; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public boolean getEnableAudio() { return enableAudio; }
    public void setEnableAudio(boolean enableAudio) { this.enableAudio = enableAudio; }
    /**
     * A seat counts as used once userId is non-null and non-empty. Setting the id to null or ""
     * frees it, whatever the other fields still hold.
     */
    public boolean isUsed() { return !TextUtils.isEmpty(userId); }
}
