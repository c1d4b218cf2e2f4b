// Stand-in for AndroidAutoSize's CancelAdapt (AutoSize isn't served): a marker interface.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
