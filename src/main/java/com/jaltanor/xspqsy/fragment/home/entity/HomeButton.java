/*
 * Data holder for a home-screen button: an id, a left part with background, icon and title
 * strings, and a right part with a title and content text. Left and Right are static nested
 * classes, so each can be created and filled on its own before being attached through setLeft and
 * setRight.
 */
package com.jaltanor.xspqsy.fragment.home.entity;

/**
 * 首页按钮：左侧的图标和标题，右侧的标题和说明
 */
public class HomeButton {
    /**
     * Fields are package-private; code outside this package reaches them only through the
     * accessors.
     */
    String id;
    Left left;
    Right right;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Left getLeft() {
        return left;
    }

    public void setLeft(Left left) {
        this.left = left;
    }

    public Right getRight() {
        return right;
    }

    public void setRight(Right right) {
        this.right = right;
    }

    public static class Left {
        /**
         * Background and icon are kept as strings rather than resource ids.
         */
        String background;
        String icon;
        String title;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class Right {
        String title;
        String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
