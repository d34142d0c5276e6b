/*
 * Holds a login result with id, sessionId, nickname, headimgurl and openid, all Strings; being
 * Serializable, it can be put in an Intent or Bundle.
 */
package com.ixnenor.hapjia.models;

import java.io.Serializable;

public class WXLoginResponse implements Serializable {
    private String id;
    private String sessionId;
    private String nickname;
    private String headimgurl;
    private String openid;
    public String getId() { return id; }
    public String getSessionId() { return sessionId; }
    public String getNickname() { return nickname; }
    public String getHeadimgurl() { return headimgurl; }
    public String getOpenid() { return openid; }
}
