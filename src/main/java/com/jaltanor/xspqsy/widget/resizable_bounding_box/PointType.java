/*
 * Names the four corners of a box, one constant each.
 */
package com.jaltanor.xspqsy.widget.resizable_bounding_box;

public enum PointType {
    /**
     * 顶点
     */
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
