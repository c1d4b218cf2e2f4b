// Stand-in for XUI's DialogAction (XUI isn't served): which button of a MaterialDialog was pressed.
package com.xuexiang.xui.widget.dialog.materialdialog;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
