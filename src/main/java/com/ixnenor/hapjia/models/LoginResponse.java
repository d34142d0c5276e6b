/*
 * Holds login results: user id, session id, nickname, avatar and phone. nickName and phone are
 * write-only here, with setters but no getters.
 */
package com.ixnenor.hapjia.models;

public class LoginResponse {
    private String userId;
    private String sessionId;
    private String nickName;
    private String avatarUrl;
    private String phone;
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public void setPhone(String phone) { this.phone = phone; }
}
