/*
 * Mutable product bean that the Alipay and WeChat payment classes read for id, name, price and
 * goods type when they build their single-item carts. The rating, comment-count, hot, thumbnail,
 * detail-URL and refund getters return fixed values rather than stored data. isSelected is a
 * selection flag kept only on this object and is set freely through setSelected.
 */
package com.jaltanor.core.pay.entity;

import java.math.BigDecimal;
import java.util.Date;

public class Product {
    protected String corpId;
    protected String desc;

    /**
     * goodsType and originalPrice are package-private while the other data fields are protected,
     * so subclasses in other packages reach these two only through their accessors.
     */
    String goodsType;
    protected String id;
    protected String name;
    BigDecimal originalPrice;
    protected BigDecimal price;
    protected Integer saleNum;
    protected String siteId;
    protected Date upShelfTime;

    boolean isSelected = false;

    public String getCorpId() {
        return corpId;
    }

    public String getDesc() {
        return desc;
    }


    /**
     * Always null rather than a URL, as are getGoodsRefundCondition and getThumbnail, so callers
     * must handle null.
     */
    public String getGoodsDetailAPIUrl() {
        return null;
    }

    public String getGoodsRefundCondition() {
        return null;
    }

    public String getGoodsType() {
        return goodsType;
    }

    /**
     * Fixed at zero; like the count getters below and getIsHot returning false, it reflects no
     * stored data.
     */
    public Float getGrade() {
        return 0f;
    }

    public Integer getHighNum() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsHot() {
        return false;
    }

    public Integer getLowNum() {
        return 0;
    }

    public Integer getMediumNum() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Sent by the payment classes both as the order total and as the single item's price; it stays
     * null if never set.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public Integer getSaleNum() {
        return saleNum;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getThumbnail() {
        return null;
    }

    public Integer getTotalCommentNum() {
        return 0;
    }

    public Date getUpShelfTime() {
        return upShelfTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSaleNum(Integer saleNum) {
        this.saleNum = saleNum;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUpShelfTime(Date upShelfTime) {
        this.upShelfTime = upShelfTime;
    }
}
