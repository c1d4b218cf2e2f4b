/*
 * Single no-argument notice that a sketch canvas has changed.
 */
package com.jaltanor.core.widget;

interface ISketchCanvasUpdateListener {
    void onCanvasUpdated();
}
