// Stand-in for XPage's CoreAnim (XPage isn't served): how a page comes in.
package com.xuexiang.xpage.enums;

public enum CoreAnim {
    none, slide
}
