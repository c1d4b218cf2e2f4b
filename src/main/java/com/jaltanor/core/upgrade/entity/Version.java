/*
 * Bean for one app release record, filled from the response "data" object by
 * JsonUtils.JSONObject2Bean in HuxgUpdateParser. Of its fields only isForce, versionCode,
 * versionName, upgradeDesc, url and size are read there; the rest are carried as plain getters and
 * setters.
 */
package com.jaltanor.core.upgrade.entity;

import java.util.Date;

public class Version   {

    protected String appName;
    protected String boundleId;
    protected Date createTime;
    protected Integer enable;

    /**
     * id has package access, unlike the protected fields around it; outside code reaches it
     * through getId and setId.
     */
    String id;
    /**
     * HuxgUpdateParser treats only the value 1 as a mandatory update; any other value, or null,
     * makes the update skippable.
     */
    protected Integer isForce;
    protected Integer platform;
    protected String projectId;
    protected String qrCodeImageUrl;
    /**
     * Primitive long, so a missing size reads as 0, whereas the Integer fields stay null when
     * absent.
     */
    protected long size;
    protected Date updateTime;
    protected String upgradeDesc;
    protected String url;
    protected Integer versionCode;
    /**
     * Passed unchanged to UpdateEntity.setVersionName.
     */
    protected String versionName;

    public String getAppName() {
        return appName;
    }

    public String getBoundleId() {
        return boundleId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getEnable() {
        return enable;
    }

    public String getId() {
        return id;
    }

    public Integer getIsForce() {
        return isForce;
    }

    public Integer getPlatform() {
        return platform;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getQrCodeImageUrl() {
        return qrCodeImageUrl;
    }

    public long getSize() {
        return size;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBoundleId(String boundleId) {
        this.boundleId = boundleId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsForce(Integer isForce) {
        this.isForce = isForce;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setQrCodeImageUrl(String qrCodeImageUrl) {
        this.qrCodeImageUrl = qrCodeImageUrl;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
