package com.welbera.startup.common.domain;

/**
 * Answer of the version check. updateType 0 means no newer version, 1 an optional update and 2 an
 * update the user cannot skip.
 */
public class VersionUpdate {
    private int updateType;
    private String versionName;
    /** What the new version brings, shown in the update dialog. */
    private String updateDesc;
    /** Where the new package is downloaded from. */
    private String downloadUrl;

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
