/*
 * Holds one house as String ids and names for building, block, unit and room, plus userType and
 * enabled. UserInfoResponse carries the same eight location fields and userType, and this class is
 * Serializable.
 */
package com.ixnenor.hapjia.models;

import java.io.Serializable;

public class UserHouseResponse implements Serializable {
    private String id;
    private String buildingId;
    private String buildingName;
    private String blockId;
    private String building;
    private String unitId;
    private String unit;
    private String roomId;
    private String room;
    private String userType;
    /**
     * enabled is a String, not a boolean, so compare its text rather than testing truth.
     */
    private String enabled;
    public String getId() { return id; }
    public String getBuildingId() { return buildingId; }
    public String getBuildingName() { return buildingName; }
    public String getBlockId() { return blockId; }
    public String getBuilding() { return building; }
    public String getUnitId() { return unitId; }
    public String getUnit() { return unit; }
    public String getRoomId() { return roomId; }
    public String getRoom() { return room; }
    public String getUserType() { return userType; }
    public String getEnabled() { return enabled; }
}
