// Stand-in for XUI's FocusShape (XUI isn't served): the outline of the guide's highlighted area.
package com.xuexiang.xui.widget.guidview;

public enum FocusShape {
    ROUNDED_RECTANGLE
}
