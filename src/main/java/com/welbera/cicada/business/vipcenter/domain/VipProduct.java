package com.welbera.cicada.business.vipcenter.domain;

/**
 * One VIP package the user can buy. Prices come as display text.
 */
public class VipProduct {

    private long productId;

    private String productionName;

    private String comment;

    private String vipIcon;

    /**
     * Original price, shown struck through when it differs from the discount price.
     */
    private String price;

    /**
     * Price actually paid.
     */
    private String discount;

    /**
     * Selection state on the purchase screen; not part of the server's answer.
     */
    private boolean check;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductionName() {
        return productionName;
    }

    public void setProductionName(String productionName) {
        this.productionName = productionName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVipIcon() {
        return vipIcon;
    }

    public void setVipIcon(String vipIcon) {
        this.vipIcon = vipIcon;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
