/*
 * Holds an update check's answer: needUpdate and isForceUpdate flags, newVersion, describe and
 * downloadUrl. Both flags read false when not set.
 */
package com.ixnenor.hapjia.models;

public class UpdateVersionResponse {
    private boolean needUpdate;
    private String newVersion;
    private String describe;
    private boolean isForceUpdate;
    private String downloadUrl;
    public boolean isNeedUpdate() { return needUpdate; }
    public String getNewVersion() { return newVersion; }
    public String getDescribe() { return describe; }
    public boolean isIsForceUpdate() { return isForceUpdate; }
    public String getDownloadUrl() { return downloadUrl; }
}
