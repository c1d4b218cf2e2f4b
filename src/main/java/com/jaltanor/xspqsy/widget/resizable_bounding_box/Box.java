/*
 * A rectangular box that is drawn on a canvas, can be moved and resized by touch, and is filled
 * with either a paint or an optional bitmap. It keeps two rects: the outer area, and an inner area
 * inset from it by the corner radius on every side. Drawing and hit tests use the inner rect,
 * while move and scale compute a new outer rect and rebuild the inner one through initBoxRect.
 * Resizing is a two-step sequence. First, isInScallingCorner records in currentDragPoint which
 * corner circle a touch landed in; then each scale call moves that corner toward the touch.
 * clearDragPoint ends the gesture.
 */
package com.jaltanor.xspqsy.widget.resizable_bounding_box;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Box {

    public static final int DEFAULT_BOX_BACKGROUND_COLOR = Color.WHITE;
    public static final int DEFAULT_BOX_ALPHA = 80;
    public static final int DEFAULT_BOX_EDGE_WIDTH = 150;
    /**
     * Minimum outer width and height enforced by isOverlapMinRegion. scale rejects any change that
     * would make either side narrower than this.
     */
    private static final int MIN_BOX_EDGE_WIDTH = 60;
    public static final int DEFAULT_CORNER_RADIUS = 20;
    public static final int DEFAULT_BOX_CLOSE_BTN_BACKGROUND_COLOR = Color.rgb(67, 149, 255);

    /**
     * Written by isInScallingCorner and read by scale. While it is null, no corner is grabbed, and
     * scale does nothing and returns false.
     */
    PointType currentDragPoint;
    /**
     * When set through initBoxRect, innerBoxArea equals this rect shrunk by cornerRadius on each
     * side. The public setters at the end assign either rect alone, so they do not keep that
     * relation.
     */
    Rect outerBoxArea;
    Rect innerBoxArea;

    private boolean mShowRemoveButton;
    private boolean mShowBoxEdgeLine;
    private boolean mShowBoxCorner;

    private Bitmap bitmap;
    private int cornerRadius;

    public Box(Rect boxRect, int boxCornerRadius, boolean showRemoveButton, boolean showBoxEdgeLine, boolean showBoxCorner) {

        // Only -1 selects the default of 20; any other value, including 0, is used as given.
        cornerRadius = boxCornerRadius == -1 ? DEFAULT_CORNER_RADIUS : boxCornerRadius;
        mShowRemoveButton = showRemoveButton;
        mShowBoxEdgeLine = showBoxEdgeLine;
        mShowBoxCorner = showBoxCorner;
        initBoxRect(boxRect.left, boxRect.top, boxRect.right, boxRect.bottom);
    }

    public Box(Rect boxRect, int boxCornerRadius, boolean showRemoveButton, boolean showBoxEdgeLine,
               boolean showBoxCorner, Bitmap bitmap) {

        this(boxRect, boxCornerRadius, showRemoveButton, showBoxEdgeLine, showBoxCorner);
        this.bitmap = bitmap;
    }

    /**
     * bitmap转base64
     */
    private static String bitmap2Base64(Bitmap imgBitmap) {
        if (imgBitmap == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Returns the x of whichever inner corner is being dragged, or 0 if there is none. scale
     * returns before calling this when currentDragPoint is null.
     */
    private int getDragPointX() {
        if (currentDragPoint == PointType.LEFT_TOP) {
            return innerBoxArea.left;
        } else if (currentDragPoint == PointType.RIGHT_TOP) {
            return innerBoxArea.right;
        } else if (currentDragPoint == PointType.LEFT_BOTTOM) {
            return innerBoxArea.left;
        } else if (currentDragPoint == PointType.RIGHT_BOTTOM) {
            return innerBoxArea.right;
        } else {
            return 0;
        }
    }

    /**
     * Same as getDragPointX but for y: the top corners use the inner top, and the bottom corners
     * use the inner bottom.
     */
    private int getDragPointY() {
        if (currentDragPoint == PointType.LEFT_TOP) {
            return innerBoxArea.top;
        } else if (currentDragPoint == PointType.RIGHT_TOP) {
            return innerBoxArea.top;
        } else if (currentDragPoint == PointType.LEFT_BOTTOM) {
            return innerBoxArea.bottom;
        } else if (currentDragPoint == PointType.RIGHT_BOTTOM) {
            return innerBoxArea.bottom;
        } else {
            return 0;
        }
    }

    /**
     * Corners are tested in the order left-top, right-top, left-bottom, right-bottom. On a small
     * box the circles can overlap, and then the first match wins.
     */
    private PointType getPointType(float x, float y) {
        if (isLeftTopCircle(x, y)) {
            return PointType.LEFT_TOP;
        } else if (isRightTopCircle(x, y)) {
            return PointType.RIGHT_TOP;
        } else if (isLeftBottomCircle(x, y)) {
            return PointType.LEFT_BOTTOM;
        } else if (isRightBottomCircle(x, y)) {
            return PointType.RIGHT_BOTTOM;
        } else {
            return null;
        }
    }

    /**
     * Compares outer coordinates. For example, left 100 and right 150 give a width of 50, which is
     * under 60, so the size is rejected.
     */
    private boolean isOverlapMinRegion(float left, float top, float right, float bottom) {
        return MIN_BOX_EDGE_WIDTH > right - left || MIN_BOX_EDGE_WIDTH > bottom - top;
    }

    /**
     * Each call allocates new Rect objects, so rects obtained earlier from the getters are not
     * updated. With radius 20 and outer (0,0,150,150), the inner rect is (20,20,130,130), so each
     * corner circle centred on an inner corner touches the outer edges.
     */
    private void initBoxRect(int left, int top, int right, int bottom) {
        this.outerBoxArea = new Rect(left, top, right, bottom);
        this.innerBoxArea = new Rect(outerBoxArea.left + cornerRadius,
                outerBoxArea.top + cornerRadius,
                outerBoxArea.right - cornerRadius,
                outerBoxArea.bottom - cornerRadius);
    }

    /**
     * The scale factors are target size over source size. For example, resizing 200x100 to 100x100
     * gives scaleX 0.5 and scaleY 1. Wrapping the width in a Float makes the division
     * floating-point rather than integer.
     */
    public static Bitmap scaleImage(Bitmap org, int newWidth, int newHeight) {
        int width = org.getWidth();
        int height = org.getHeight();
        float scaleX = new Float(newWidth) / width;
        float scaleY = new Float(newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(org, 0, 0, width, height, matrix, true);
    }

    public void clearDragPoint() {
        currentDragPoint = null;
    }

    /**
     * Any exception thrown by recycle is swallowed. The bitmap field keeps its reference
     * afterwards.
     */
    public void destory() {
        if (null != bitmap) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Layers are painted in order: fill or bitmap, edge lines, corner circles, then the remove
     * button. Because the remove button comes last, it covers the right-top corner circle. Nothing
     * is drawn while innerBoxArea is null.
     */
    public void draw(Canvas canvas, Paint paintFill, Paint paintBorderLine, Paint paintCorner, Paint paintRemove) {
        if (null != innerBoxArea) {

            if (bitmap == null) {
                canvas.drawRect(this.innerBoxArea, paintFill);
            } else {
                // The bitmap is rescaled to the current inner size on every draw, which creates a
                // new Bitmap for each call.
                Bitmap opbitmap = scaleImage(bitmap, innerBoxArea.right - innerBoxArea.left, innerBoxArea.bottom - innerBoxArea.top);
                canvas.drawBitmap(opbitmap, innerBoxArea.left, innerBoxArea.top, null);
            }

            if (mShowBoxEdgeLine) {
                // The top, left, bottom and right edges are drawn as four separate segments, one
                // path each, resetting the path between them.
                Path path = new Path();
                path.moveTo(innerBoxArea.left, innerBoxArea.top);
                path.lineTo(innerBoxArea.right, innerBoxArea.top);
                canvas.drawPath(path, paintBorderLine);
                path.reset();
                path.moveTo(innerBoxArea.left, innerBoxArea.top);
                path.lineTo(innerBoxArea.left, innerBoxArea.bottom);
                canvas.drawPath(path, paintBorderLine);
                path.reset();
                path.moveTo(innerBoxArea.left, innerBoxArea.bottom);
                path.lineTo(innerBoxArea.right, innerBoxArea.bottom);
                canvas.drawPath(path, paintBorderLine);
                path.reset();
                path.moveTo(innerBoxArea.right, innerBoxArea.top);
                path.lineTo(innerBoxArea.right, innerBoxArea.bottom);
                canvas.drawPath(path, paintBorderLine);
            }

            if (mShowBoxCorner) {
                canvas.drawCircle(innerBoxArea.left, innerBoxArea.top, cornerRadius, paintCorner);
                canvas.drawCircle(innerBoxArea.right, innerBoxArea.top, cornerRadius, paintCorner);
                canvas.drawCircle(innerBoxArea.left, innerBoxArea.bottom, cornerRadius, paintCorner);
                canvas.drawCircle(innerBoxArea.right, innerBoxArea.bottom, cornerRadius, paintCorner);
            }

            if (mShowRemoveButton) {
                canvas.drawCircle(innerBoxArea.right, innerBoxArea.top, cornerRadius, paintRemove);

                Paint removeRightCornerPaint = new Paint();
                removeRightCornerPaint.setColor(Color.WHITE);

                // r divided by √2 places the ends of the cross on the circle at 45°. With a radius
                // of 20, halfX is about 14.14.
                float halfX = (float) cornerRadius / (float) Math.sqrt(2);
                canvas.drawLine(innerBoxArea.right - halfX,
                        innerBoxArea.top - halfX,
                        innerBoxArea.right + halfX,
                        innerBoxArea.top + halfX,
                        removeRightCornerPaint);

                canvas.drawLine(innerBoxArea.right + halfX,
                        innerBoxArea.top - halfX,
                        innerBoxArea.right - halfX,
                        innerBoxArea.top + halfX,
                        removeRightCornerPaint);
            }
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Compresses to PNG, where the quality argument of 100 has no effect because PNG is lossless.
     * Base64.DEFAULT inserts line breaks into the output. Returns null when there is no bitmap.
     */
    public String getImageBase64() {
        if (bitmap != null) {
            return bitmap2Base64(bitmap);
        }
        return null;
    }

    public Rect getInnerBoxArea() {
        return innerBoxArea;
    }

    public Rect getOuterBoxArea() {
        return outerBoxArea;
    }

    /**
     * All four edges count as inside. The parts of the corner circles that extend beyond the inner
     * rect do not count.
     */
    public boolean isInBoxArea(float x, float y) {
        if (null != innerBoxArea) {
            if (innerBoxArea.left <= x
                    && innerBoxArea.right >= x
                    && innerBoxArea.top <= y
                    && innerBoxArea.bottom >= y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same circle as the right-top scaling corner, so the caller's order of checks
     * decides whether a touch there removes or resizes.
     */
    public boolean isInRemoveCorner(float x, float y) {
        if (mShowRemoveButton) {
            return isRightTopCircle(x, y);
        } else {
            return false;
        }
    }

    /**
     * Overwrites currentDragPoint on every call, setting it back to null when the touch misses all
     * corners.
     */
    public boolean isInScallingCorner(float x, float y) {
        currentDragPoint = getPointType(x, y);
        return null != currentDragPoint ? true : false;
    }

    /**
     * Hit if the Euclidean distance from the touch to the inner left-bottom corner is at most
     * cornerRadius. The other three circle tests work the same way.
     */
    public boolean isLeftBottomCircle(float x, float y) {
        double distance = Math
                .sqrt((y - innerBoxArea.bottom) * (y - innerBoxArea.bottom)
                        + (x - innerBoxArea.left) * (x - innerBoxArea.left));
        return distance <= cornerRadius;
    }

    public boolean isLeftTopCircle(float x, float y) {
        double distance = Math.sqrt((y - innerBoxArea.top) * (y - innerBoxArea.top)
                + (x - innerBoxArea.left) * (x - innerBoxArea.left));
        return distance <= cornerRadius;
    }

    /**
     * Tests the inner rect shifted by the offset, without changing any state. For example, inner
     * left 10 with offsetX -15 against a boundary left of 0 gives -5, which is out of bounds, so
     * it returns true.
     */
    public boolean isOutOffBoundary(Rect boundary, float offsetX, float offsetY) {
        float left = innerBoxArea.left + offsetX;
        float top = innerBoxArea.top + offsetY;
        float right = innerBoxArea.right + offsetX;
        float bottom = innerBoxArea.bottom + offsetY;

        if (left < boundary.left || right > boundary.right
                || top < boundary.top || bottom > boundary.bottom) {
            return true;
        }

        return false;
    }

    public boolean isRightBottomCircle(float x, float y) {
        double distance = Math.sqrt((y - innerBoxArea.bottom) * (y - innerBoxArea.bottom)
                + (x - innerBoxArea.right) * (x - innerBoxArea.right));
        return distance <= cornerRadius;
    }

    public boolean isRightTopCircle(float x, float y) {
        double distance = Math.sqrt((y - innerBoxArea.top) * (y - innerBoxArea.top)
                + (x - innerBoxArea.right) * (x - innerBoxArea.right));
        return distance <= cornerRadius;
    }

    /**
     * Shifts the outer rect and rebuilds the inner one. It does no bounds or size check and
     * returns true in every case.
     */
    public boolean move(int offsetX, int offsetY) {
        initBoxRect(outerBoxArea.left + offsetX,
                outerBoxArea.top + offsetY,
                outerBoxArea.right + offsetX,
                outerBoxArea.bottom + offsetY);
        return true;
    }

    /**
     * The offset is the touch position minus the current position of the grabbed inner corner. It
     * is added to the outer edges that belong to that corner. For example, with RIGHT_BOTTOM, an
     * inner right of 130 and a touch at x 150 give offsetX 20, so the outer right moves from 150
     * to 170. The int casts truncate toward zero. A rejected size leaves the box and
     * currentDragPoint unchanged and returns false.
     */
    public boolean scale(float x, float y) {
        if (null == currentDragPoint) {
            return false;
        }

        float offsetX = x - getDragPointX();
        float offsetY = y - getDragPointY();
        if (currentDragPoint == PointType.LEFT_TOP) {
            float left = outerBoxArea.left + offsetX;
            float top = outerBoxArea.top + offsetY;
            float right = outerBoxArea.right;
            float bottom = outerBoxArea.bottom;
            if (isOverlapMinRegion(left, top, right, bottom)) {
                return false;
            }

            initBoxRect((int) left, (int) top, (int) right, (int) bottom);

        } else if (currentDragPoint == PointType.RIGHT_TOP) {
            float left = outerBoxArea.left;
            float top = outerBoxArea.top + offsetY;
            float right = outerBoxArea.right + offsetX;
            float bottom = outerBoxArea.bottom;
            if (isOverlapMinRegion(left, top, right, bottom)) {
                return false;
            }

            initBoxRect((int) left, (int) top, (int) right, (int) bottom);

        } else if (currentDragPoint == PointType.LEFT_BOTTOM) {
            float left = outerBoxArea.left + offsetX;
            float top = outerBoxArea.top;
            float right = outerBoxArea.right;
            float bottom = outerBoxArea.bottom + offsetY;
            if (isOverlapMinRegion(left, top, right, bottom)) {
                return false;
            }

            initBoxRect((int) left, (int) top, (int) right, (int) bottom);

        } else if (currentDragPoint == PointType.RIGHT_BOTTOM) {
            float left = outerBoxArea.left;
            float top = outerBoxArea.top;
            float right = outerBoxArea.right + offsetX;
            float bottom = outerBoxArea.bottom + offsetY;
            if (isOverlapMinRegion(left, top, right, bottom)) {
                return false;
            }

            initBoxRect((int) left, (int) top, (int) right, (int) bottom);
        }
        return true;
    }

    /**
     * Replaces the inner rect directly, without reference to the outer rect or cornerRadius.
     */
    public void setInnerBoxArea(Rect boxArea) {
        this.innerBoxArea = boxArea;
    }

    public void setOuterBoxArea(Rect boxArea) {
        this.outerBoxArea = boxArea;
    }
}
