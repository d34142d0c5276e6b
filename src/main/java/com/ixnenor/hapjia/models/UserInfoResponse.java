package com.ixnenor.hapjia.models;

public class UserInfoResponse {
    private String nickName;
    private String realName;
    private String phoneNumber;
    private String avatarUrl;
    private String birthday;
    private String verifyStatus;
    private int merchant;
    private int distributor;
    private String firstCommissionRatio;
    private String secondCommissionRatio;
    private String areaId;
    private String buildingId;
    private String buildingName;
    private String blockId;
    private String building;
    private String unitId;
    private String unit;
    private String roomId;
    private String room;
    private String userType;
    public String getNickName() { return nickName; }
    public String getRealName() { return realName; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getAvatarUrl() { return avatarUrl; }
    public String getBirthday() { return birthday; }
    public String getVerifyStatus() { return verifyStatus; }
    public int getMerchant() { return merchant; }
    public int getDistributor() { return distributor; }
    public String getFirstCommissionRatio() { return firstCommissionRatio; }
    public String getSecondCommissionRatio() { return secondCommissionRatio; }
    public String getAreaId() { return areaId; }
    public String getBuildingId() { return buildingId; }
    public String getBuildingName() { return buildingName; }
    public String getBlockId() { return blockId; }
    public String getBuilding() { return building; }
    public String getUnitId() { return unitId; }
    public String getUnit() { return unit; }
    public String getRoomId() { return roomId; }
    public String getRoom() { return room; }
    public String getUserType() { return userType; }
}
