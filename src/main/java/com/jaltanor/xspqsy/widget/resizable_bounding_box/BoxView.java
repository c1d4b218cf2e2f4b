/*
 * A touch-driven overlay that keeps a list of boxes, draws them in list order with four shared
 * Paints, and lets the user drag a box, resize it from a corner, remove it by tapping its remove
 * corner, or add one with a double tap. Each touch event goes from onTouchEvent into a
 * GestureDetector, whose listener hit-tests on down and then moves or scales on scroll, and into a
 * DoubleClickDetector that calls back onDoubleClick. Shared state set on down (the scaling box,
 * the moving box, isScalling and the drag anchor) steers what each later scroll does. The boundary
 * that boxes are kept inside is rebuilt on every measure pass.
 */
package com.jaltanor.xspqsy.widget.resizable_bounding_box;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own DoubleClickListener, so a detected double tap adds a default box.
 */
public class BoxView extends View implements DoubleClickListener {

    /**
     * 记录所有框的List
     * */
    private List<Box> boxes = new ArrayList<>();

    private Paint paintBox;

    private Paint paintBoxEdge;

    private Paint paintCorner;

    private Paint paintCloseBtn;



    private DoubleClickDetector doubleClickDetector;



    private boolean mShowRemoveButton = true;

    private boolean mShowBoxCorner = true;

    private boolean mShowBoxEdgeLine = true;



    private int mViewWidth;

    private int mViewHeight;

    private Rect mBoundary;

    private Rect mGivenBoundary;


    private int mBoxEdgeLineStrokeWidth = -1;

    private int mBoxEdgeLineColor;

    private Rect mInitBoxRect;

    private int mBoxCornerRadius;

    private int mBoxBackgroundColor;

    private int mBoxAlpha;



    private int mBoxCornerBackgroundColor;

    private int mBoxCloseCornerBackgroundColor;


    private boolean mDisableDoubleClickToAddBox;

    private boolean mCanRemoveBox;

    /**
     * 框不能移出边界
     */
    private boolean mCannotRemoveOutofBoundary;

    private PathEffect mEdgeLineEffect = null;


    /**
     * Box whose scaling corner was hit on the latest down, set by checkInScallingCircle, or null
     * when no corner was hit.
     */
    private Box currentScallingBox = null;

    /**
     * Topmost box containing the latest down point, or null; this is the target of drag moves.
     */
    private Box currentMovingBox = null;

    /**
     * Chooses between the scaling and moving branches in onScroll; set on each down and cleared by
     * an up that ends a scale.
     */
    private boolean isScalling = false;

    /**
     * Last accepted drag position; -1,-1 means there is no anchor yet, so the next scroll takes it
     * from the down event.
     */
    private float currentMouseDownPointX = -1;

    private float currentMouseDownPointY = -1;


    /**
     * 手势探测器
     */
    private GestureDetector mGestureDetector;


    public BoxView(Context context) {
        super(context);

        initView(context, null);
    }

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public BoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public BoxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context, attrs);
    }

    /**
     * Run for every box after the corner hit-test: each box except the one being scaled drops its
     * drag point, and when no corner was hit that is all of them.
     */
    private void clearNonScalingDragPoint(Box box) {
       if(box!=currentScallingBox) {
           box.clearDragPoint();
       }
    }

    private void checkInBoxArea(MotionEvent motionEvent) {
        currentMovingBox = null;
        if (boxes != null && boxes.size() > 0) {
            // Walks from the end of the list, which is the box drawn last and so on top, so
            // overlapping boxes resolve to the visible one.
            for (int i = boxes.size() - 1; i >= 0; i--) {
                Box box = boxes.get(i);
                if (box.isInBoxArea(motionEvent.getX(), motionEvent.getY())) {
                    currentMovingBox = box;
                    break;
                }
            }
        }
    }

    private boolean checkInScallingCircle(MotionEvent motionEvent) {
        currentScallingBox = null;
        if (boxes != null && boxes.size() > 0) {
            // Same topmost-first order as checkInBoxArea; the first box whose scaling corner holds
            // the point wins.
            for (int i = boxes.size() - 1; i >= 0; i--) {
                Box box = boxes.get(i);
                if (box.isInScallingCorner(motionEvent.getX(), motionEvent.getY())) {
                    currentScallingBox = box;
                    break;
                }
            }

            boxes.forEach(this::clearNonScalingDragPoint);

        }

        // onDown ignores this return value; the isScalling flag is what onScroll reads.
        if (currentScallingBox != null) {
            isScalling = true;
            return true;
        } else {
            isScalling = false;
            return false;
        }
    }

    /**
     * @param context:   用于初始GestureDetector ，无则传 null
     * @param attrs:用于设置 Paint 的属性， 暂时未启用
     */
    private void initView(Context context, AttributeSet attrs) {

        // The default new-box rect starts at the view origin; setBoundary later moves its left and
        // top.
        mInitBoxRect = new Rect(0, 0, Box.DEFAULT_BOX_EDGE_WIDTH, Box.DEFAULT_BOX_EDGE_WIDTH);


        mBoxAlpha = Box.DEFAULT_BOX_ALPHA;
        mBoxCornerRadius = Box.DEFAULT_CORNER_RADIUS;
        mBoxBackgroundColor = Box.DEFAULT_BOX_BACKGROUND_COLOR;
        mShowRemoveButton = true;

        mShowBoxCorner = true;
        mShowBoxEdgeLine = true;


        mBoxEdgeLineColor = Color.WHITE;
        mBoxEdgeLineStrokeWidth = 1;
        // Edge line dashes are 10 px drawn, then 5 px gap.
        mEdgeLineEffect = new DashPathEffect(new float[]{10, 5}, 0);


        mBoxCornerBackgroundColor = Color.WHITE;
        mBoxCloseCornerBackgroundColor = Box.DEFAULT_BOX_CLOSE_BTN_BACKGROUND_COLOR;


        mDisableDoubleClickToAddBox = false;
        mCanRemoveBox = true;
        mCannotRemoveOutofBoundary = true;

        setClickable(true);
        // The listener field is initialised at its declaration, which runs before any constructor
        // body, so it is ready here.
        mGestureDetector = new GestureDetector(context, onGestureListener);


        // Here two downs less than 500 ms apart count as a double tap, instead of the detector's
        // 900 ms default.
        doubleClickDetector = new DoubleClickDetector(context, 500, this);

        paintBox = new Paint();
        // Color is set before alpha because Paint.setColor also replaces the alpha with the
        // color's own.
        paintBox.setColor(mBoxBackgroundColor);
        paintBox.setAlpha(mBoxAlpha);

        paintBoxEdge = new Paint();
        paintBoxEdge.setColor(mBoxEdgeLineColor);
        paintBoxEdge.setStyle(Paint.Style.STROKE);
        paintBoxEdge.setStrokeWidth(mBoxEdgeLineStrokeWidth);
        paintBoxEdge.setPathEffect(mEdgeLineEffect);

        paintCorner = new Paint();
        paintCorner.setColor(mBoxCornerBackgroundColor);


        paintCloseBtn = new Paint();
        paintCloseBtn.setColor(mBoxCloseCornerBackgroundColor);

    }


    /**
     * requestLayout leads to onMeasure again, which rebuilds mBoundary; invalidate schedules
     * onDraw.
     */
    private void refreshView() {
        requestLayout();
        invalidate();
    }


    /**
     * Built from the current default fields, so setters such as setBoxCornerRadius or
     * setShowRemoveButton only affect boxes added after them.
     */
    public void addBox() {
        Box box = new Box(this.mInitBoxRect, this.mBoxCornerRadius, this.mShowRemoveButton, this.mShowBoxEdgeLine, this.mShowBoxCorner);
        boxes.add(box);
        refreshView();
    }

    public void addBox(Rect rect, int boxCornerRadius, boolean showRemoveButton, boolean showBoxEdgeLine, boolean showBoxCorner) {
        Box box = new Box(rect, boxCornerRadius, showRemoveButton, showBoxEdgeLine, showBoxCorner);
        boxes.add(box);
        refreshView();
    }


    public void addImageBox(Bitmap bitmap) {
        Box box = new Box(this.mInitBoxRect, this.mBoxCornerRadius, this.mShowRemoveButton, this.mShowBoxEdgeLine, this.mShowBoxCorner, bitmap);
        boxes.add(box);
        refreshView();
    }

    /**
     * Takes its position from rect but every other setting from the defaults.
     */
    public void addImageBox(Bitmap bitmap, Rect rect) {
        Box box = new Box(rect, this.mBoxCornerRadius, this.mShowRemoveButton, this.mShowBoxEdgeLine, this.mShowBoxCorner, bitmap);
        boxes.add(box);
        refreshView();
    }


    private final GestureDetector.OnGestureListener onGestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onContextClick(MotionEvent e) {
            return super.onContextClick(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Both checks run on every down, corner first, so a corner press can set
            // currentMovingBox as well; isScalling decides which one onScroll uses.
            checkInScallingCircle(e);
            checkInBoxArea(e);
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (e2.getAction() == MotionEvent.ACTION_MOVE) {
                // Move branch: taken when no corner was hit and mCanRemoveBox is true; in every
                // other case control goes to the scaling branch.
                if (!isScalling && mCanRemoveBox) {  // 将要移动Box
                    if (currentMovingBox != null) {
                        // The anchor comes from the gesture's down event only on the first scroll
                        // after a reset.
                        if (currentMouseDownPointX == -1 && currentMouseDownPointY == -1) {
                            currentMouseDownPointX = e1.getX();
                            currentMouseDownPointY = e1.getY();
                        }
                        // Delta from the last accepted point: down at (100,100) and a move to
                        // (110,105) give moveX 10 and moveY 5, then the anchor becomes (110,105),
                        // so each delta is incremental. The cast truncates toward zero.
                        int moveX = (int) (e2.getX() - currentMouseDownPointX);
                        int moveY = (int) (e2.getY() - currentMouseDownPointY);

                        boolean isOut = mCannotRemoveOutofBoundary ? currentMovingBox.isOutOffBoundary(mBoundary, moveX, moveY) : false;
                        // When the move would leave mBoundary the anchor stays put, so the next
                        // delta is measured from the last accepted position.
                        if (!isOut) { // 没有超出范围, 正常移动框
                            currentMouseDownPointX = e2.getX();
                            currentMouseDownPointY = e2.getY();

                            if (currentMovingBox.move(moveX, moveY)) {
                                refreshView();
                            }
                        }
                    }
                } else { // scalling
                    if (currentScallingBox != null) {
                        // Checks the finger position itself, not the box: while the finger is
                        // outside mBoundary the box is not rescaled.
                        boolean isOut = mCannotRemoveOutofBoundary ? e2.getX() < mBoundary.left || e2.getX() > mBoundary.right || e2.getY() < mBoundary.top || e2.getY() > mBoundary.bottom : false;
                        if (!isOut) {
                            if (currentScallingBox != null) {
                                if (currentScallingBox.scale(e2.getX(), e2.getY())) {
                                    refreshView();
                                }
                            }
                        }
                    }
                }
            }
            // Reports the scroll as handled whether or not anything changed.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // Only the topmost box whose remove corner holds the tap is deleted; the break stops
            // after one removal, which also keeps the index valid.
            if (mShowRemoveButton && mCanRemoveBox) {
                if (boxes != null && boxes.size() > 0) {
                    for (int i = boxes.size() - 1; i >= 0; i--) {
                        Box box = boxes.get(i);
                        if (box.isInRemoveCorner(e.getX(), e.getY())) {
                            boxes.remove(i);
                            refreshView();
                            break;
                        }
                    }
                }
            }

            return super.onSingleTapUp(e);
        }
    };


    @Override
    public void onDoubleClick(MotionEvent e) {
        addBox();
    }

    @Override
    protected void onDraw(Canvas canvas) {


        super.onDraw(canvas);

        if (boxes != null && boxes.size() > 0) {
            // Drawn in list order, so later boxes paint over earlier ones; every box shares the
            // same four paints.
            for (int i = 0; i < boxes.size(); i++) {
                Box box = boxes.get(i);
                box.draw(canvas, paintBox, paintBoxEdge, paintCorner, paintCloseBtn);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewWidth =getMeasuredWidth();

        mViewHeight =getMeasuredHeight();

        // Each measure pass, including one started by refreshView through requestLayout, sets the
        // boundary to the whole view unless setBoundary gave one.
        mBoundary=mGivenBoundary!=null?mGivenBoundary:new Rect(0,0,mViewWidth,mViewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // State is reset only on an up that the gesture detector does not report as handled: an
        // ended scale clears isScalling, an ended move clears the drag anchor.
        boolean isMoveFinish = event.getAction() == MotionEvent.ACTION_UP;
        if (!this.mGestureDetector.onTouchEvent(event) && isMoveFinish) {
            if (isScalling) {
                isScalling = false;
            } else {
                currentMouseDownPointX = -1;
                currentMouseDownPointY = -1;
            }
        }


        // The double-tap detector sees every event after the gesture detector, unless double tap
        // to add is disabled.
        if (!mDisableDoubleClickToAddBox) {
            doubleClickDetector.onTouchEvent(event);
        }

        // Because initView makes the view clickable, the base handler returns true, so the view
        // keeps receiving the rest of each gesture.
        return super.onTouchEvent(event);
    }

    /**
     * Releases every box and drops the list and both detectors; afterwards boxes is null, so
     * onDraw draws nothing and getBoxes returns null, and the view should receive no more touch
     * events since onTouchEvent dereferences mGestureDetector.
     */
    public void destory() {

        if (boxes != null && boxes.size() > 0) {
            for (Box box : boxes) {
                box.destory();
            }
            boxes.clear();
        }
        boxes = null;
        mEdgeLineEffect = null;
        if (currentScallingBox != null) {
            currentScallingBox.destory();
        }

        if (currentMovingBox != null) {
            currentMovingBox.destory();
        }
        mGestureDetector = null;
        doubleClickDetector = null;
    }


    /**
     * Keeps the given rect object itself until replaced; null brings back the whole-view boundary
     * on the next measure. A non-null boundary also moves the left and top of the default new-box
     * rect to its corner.
     */
    public void setBoundary(Rect boundary) {
        this.mGivenBoundary = boundary;
        this.mBoundary = boundary;
        if(this.mBoundary!=null){
            mInitBoxRect.left= mBoundary.left;
            mInitBoxRect.top= mBoundary.top;
        }
    }

    /**
     * Paint changes reach every existing box on the next draw, but nothing here calls invalidate;
     * a later setBoxBackgroundColor overwrites this alpha.
     */
    public void setBoxAlpha(int alpha) {
        this.mBoxAlpha = alpha;
        paintBox.setAlpha(alpha);
    }

    public void setBoxBackgroundColor(int boxBackgroundColor) {
        this.mBoxBackgroundColor = boxBackgroundColor;
        paintBox.setColor(boxBackgroundColor);
    }

    public void setBoxCornerBackgroundColor(int boxCornerBackgroundColor) {
        this.mBoxCornerBackgroundColor = boxCornerBackgroundColor;
        paintCorner.setColor(boxCornerBackgroundColor);
    }

    /**
     * Read only when a box is added, so existing boxes keep their radius.
     */
    public void setBoxCornerRadius(int boxCornerRadius) {
        this.mBoxCornerRadius = boxCornerRadius;
    }

    public void setBoxEdgeLineColor(int boxEdgeLineColor) {
        this.mBoxEdgeLineColor = boxEdgeLineColor;
        paintBoxEdge.setColor(boxEdgeLineColor);
    }

    public void setBoxEdgeLineStrokeWidth(int boxEdgeLineStrokeWidth) {
        this.mBoxEdgeLineStrokeWidth = boxEdgeLineStrokeWidth;
        paintBoxEdge.setStrokeWidth(boxEdgeLineStrokeWidth);
    }

    public void setDisableDoubleClickToAddBox(boolean disableDoubleClickToAddBox) {
        this.mDisableDoubleClickToAddBox = disableDoubleClickToAddBox;
    }


    public void setEdgeLineEffect(PathEffect edgeLineEffect) {
        this.mEdgeLineEffect = edgeLineEffect;
        paintBoxEdge.setPathEffect(edgeLineEffect);
    }

    /**
     * Replaces the default new-box rect; a later setBoundary writes into this object's left and
     * top.
     */
    public void setInitBoxRect(Rect initBoxRect) {
        this.mInitBoxRect = initBoxRect;
    }

    public void setShowBoxCorner(boolean showBoxCorner) {
        this.mShowBoxCorner = showBoxCorner;
    }

    public void setShowRemoveButton(boolean showRemoveButton) {
        this.mShowRemoveButton = showRemoveButton;
    }

    public void setShowBoxEdgeLine(boolean showBoxEdgeLine) {
        this.mShowBoxEdgeLine = showBoxEdgeLine;
    }


    /**
     * Returns the live list, so changes the caller makes affect drawing and hit-testing.
     */
    public List<Box> getBoxes() {
        return boxes;
    }
}
