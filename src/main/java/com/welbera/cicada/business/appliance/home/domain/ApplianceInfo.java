/*
 * Holds one application module entry for a school: ids, code and display name, sort position, link
 * and icon URLs, and the type and frequently values. It is a plain data carrier. The no-argument
 * constructor with a setter per field lets it be filled one field at a time, and the full
 * constructor sets all eleven fields at once.
 */
package com.welbera.cicada.business.appliance.home.domain;

public class ApplianceInfo {
    /**
     * Boxed Long, so it can be null, unlike the primitive schoolId, which defaults to 0.
     */
    private Long id;

    private String moduleCode;

    private String moduleName;

    private int sortNum;

    private long schoolId;

    private int frequently;

    private String moduleUniqueKey;

    /**
     * Also a boxed Long, so getModuleId may return null when the no-argument constructor was used.
     */
    private Long moduleId;

    private String linkUrl;

    private String iconUrl;

    private int moduleType;

    /**
     * Leaves the String and Long fields null and the int and long fields 0 until the setters run.
     */
    public ApplianceInfo() {
    }

    /**
     * The parameter order differs from the field order: moduleId comes before id, and both are
     * Long, so swapped arguments still compile.
     */
    public ApplianceInfo(Long moduleId, Long id, String moduleUniqueKey, String moduleCode, String moduleName, int sortNum, long schoolId, int frequently, String linkUrl, String iconUrl,int moduleType) {
        this.moduleId = moduleId;
        this.id = id;
        this.moduleUniqueKey = moduleUniqueKey;
        this.moduleCode = moduleCode;
        this.moduleName = moduleName;
        this.sortNum = sortNum;
        this.schoolId = schoolId;
        this.frequently = frequently;
        this.linkUrl = linkUrl;
        this.iconUrl = iconUrl;
        this.moduleType=moduleType;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }


    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public int getFrequently() {
        return frequently;
    }

    public void setFrequently(int frequently) {
        this.frequently = frequently;
    }


    public String getModuleUniqueKey() {
        return moduleUniqueKey;
    }

    public void setModuleUniqueKey(String moduleUniqueKey) {
        this.moduleUniqueKey = moduleUniqueKey;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
