package com.welbera.cicada.business.pickupassistant.domain;

import java.io.Serializable;

/**
 * One attendance card (a child's pickup card or a teacher's card), as the server sends it and as
 * it is kept in the local database (table BASE_ATTENDANCE_CARD, see AttendanceCardInfoDao; the
 * card number is unique there, so storing a card again replaces its old row). An empty card
 * number marks the "add card" row of the card lists, which is never stored.
 * Serializable because ChildInfo, which holds a list of cards, is saved in the preferences and
 * parcelled with writeList.
 */
public class AttendanceCardInfo implements Serializable {

    /**
     * Local row key; null until the card is stored.
     */
    private Long id;
    private String schoolName;
    private String schoolAddress;
    /**
     * 卡号
     */
    private String cardNumber;
    /**
     * Owner of the card: the child's id for a pickup card, the teacher's id for a teacher card.
     */
    private long userId;
    /**
     * 持卡人姓名; on the add row, the add label.
     */
    private String userName;
    /**
     * Local link to the child row the card belongs to; set only when the card is stored.
     */
    private Long cacid;
    /**
     * School the add row binds a new card in; not stored.
     */
    private long schoolId;

    public AttendanceCardInfo() {
    }

    /**
     * Every stored column, in table order; used by the DAO when it reads a row.
     */
    public AttendanceCardInfo(Long id, String schoolName, String schoolAddress, String cardNumber,
                              long userId, String userName, Long cacid) {
        this.id = id;
        this.schoolName = schoolName;
        this.schoolAddress = schoolAddress;
        this.cardNumber = cardNumber;
        this.userId = userId;
        this.userName = userName;
        this.cacid = cacid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getCacid() {
        return cacid;
    }

    public void setCacid(Long cacid) {
        this.cacid = cacid;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }
}
