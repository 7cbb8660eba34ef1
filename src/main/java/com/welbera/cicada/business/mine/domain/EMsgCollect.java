/*
 * Pairs an article id with an int collect flag. The two-argument constructor sets both, while the
 * empty one leaves the id null and the flag 0.
 */
package com.welbera.cicada.business.mine.domain;

public class EMsgCollect {
    private String articleId;
    private int isCollect;

    public EMsgCollect() {
    }

    public EMsgCollect(String articleId, int isCollect) {
        this.articleId = articleId;
        this.isCollect = isCollect;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
