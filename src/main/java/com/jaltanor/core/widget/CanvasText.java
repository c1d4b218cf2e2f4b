/*
 * Plain holder for one text item's drawing settings: string, font, alignment and line spacing,
 * placement as anchor, position and draw point, size, color, overlay, plus its Paint and measured
 * bounds.
 */
package com.jaltanor.core.widget;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

class CanvasText {
        public String text;
        public String font;
        public String alignment;
        public double lineHeightMultiple;

        public boolean isAbsoluteCoordinate;
        public String coordinate;
        public PointF anchor;
        public PointF position;
        public PointF drawPosition;

        public float fontSize;
        public int fontColor;
        public String overlay;
        public PointF lineOffset;
        public float height;

        public Paint paint;
        public Rect textBounds;
    }
