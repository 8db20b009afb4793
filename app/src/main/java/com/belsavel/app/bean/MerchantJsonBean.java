/*
 * Merchant application record that is both read back and filled through setters for sending. The
 * region is kept as four id and name pairs (province, city, county, town), but only the ids and
 * the free-text address have setters, so the names are read-only. Identity card name and number,
 * the two card image strings, licence and cover are each set one by one.
 */
package com.belsavel.app.bean;

public class MerchantJsonBean {
    /**
     * status has no setter and the class never changes it, so its value comes only from the data
     * this object is read from; a new instance holds 0.
     */
    private int status;
    private String name;
    private String contactName;
    private String mobile;
    private String content;
    /**
     * Only categoryId can be set; categoryName has no setter, so after setCategoryId the name
     * still holds whatever was last read and may not match the new id.
     */
    private int categoryId;
    private String categoryName;
    /**
     * The four region ids are set independently; nothing here checks that a city lies in the
     * chosen province or that lower levels follow upper ones.
     */
    private int provinceId;
    private int cityId;
    private int countyId;
    private int townId;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String townName;
    private String address;
    private String idCardName;
    private String idCardNo;
    /**
     * licence, coverUrl and the two card image fields are plain strings with no format check, so
     * whatever a setter receives is kept as is.
     */
    private String licence;
    private String coverUrl;
    private String idCardFront;
    private String idCardBack;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    public int getTownId() {
        return townId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getTownName() {
        return townName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }
}
