/*
 * Plain data holder for one entry: a title, an ordering index and left and right text, each
 * exposed through a getter and setter with no checks.
 */
package com.jaltanor.xspqsy.fragment.membership.entity;

public class Advantage {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String title;
    int index;
    String leftContent;
    String rightContent;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLeftContent() {
        return leftContent;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public String getRightContent() {
        return rightContent;
    }

    public void setRightContent(String rightContent) {
        this.rightContent = rightContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
