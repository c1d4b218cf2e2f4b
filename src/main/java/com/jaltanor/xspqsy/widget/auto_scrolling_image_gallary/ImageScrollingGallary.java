/*
 * Shows one large image through a window that slides across it, decoding only the visible region
 * with BitmapRegionDecoder. setImageByte reads the image size, builds the decoder and requests
 * layout. onMeasure then records the view size and calls initImageViewPortRect, which sets the
 * window mRect and the scroll bounds. Drags pass from onTouch to the GestureDetector and onScroll,
 * which move mRect; walk animates one step through the Scroller and computeScroll, and walkTo
 * jumps to a position ratio. onDraw decodes the region under mRect on every frame, and listeners
 * receive the raw touch events and a 0–1 position ratio when a drag ends.
 */
package com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jaltanor.xspqsy.R;

import java.io.IOException;
import java.util.List;

/*
自动画廊控件
依赖RelativeLayout, GestureDetector, View:

文件布局：
1. 常量区
2. 成员变量区
3. 控件初始化函数区
4. 对外暴露的接口函数区
5. 重写的接口函数区
6. 系统重载函数区
 */
public class ImageScrollingGallary extends RelativeLayout implements GestureDetector.OnGestureListener, View.OnTouchListener {

    //*********方向常量部分***************
    public static final int HORIZONAL = 1,  VERTICAL=2;

    //*********破损像素和动画常量部分***************
    public static final int DEFAULT_STEP_DISTANCE=100,
                            DEFAULT_ITEM_WIDTH=80;

    //********** 图片开始位置常量部分********************
    public static final int POS_LEFT=1,
                            POS_CENTER=2,
                            POS_RIGHT=3,
                            POS_TOP=4,
                            POS_BOTTOM=5;

    //***********滑动及滚动所需部分*********************
    private GestureDetector mGestureDetector;//手势识别
    /**
     * isMoving is set on each ACTION_MOVE and cleared on the next ACTION_UP, so the position is
     * reported after a drag but not after a plain tap.
     */
    private Scroller mScroller; boolean isMoving;//判断是否单手指移动

    //***********滑动距离上下边界部分*******************
    int m_minBoundaryValue, m_maxBoundaryValue;

    //*************图片渲染部分************************
    private Bitmap mBitmap;//待显示的图片
    private BitmapRegionDecoder mBitmapRegionDecoder;//初始化图片对象，可以先拿到图片的属性，本例拿到宽和高
    /**
     * onMeasure compares this with mBitmapRegionDecoder, so a newly set image resets the window
     * even when the view size has not changed.
     */
    private BitmapRegionDecoder mMeasuredDecoder;//上次 onMeasure 据以设置 ViewPort 的 decoder
    /**
     * Holds image pixel coordinates. left or top may be negative, for example -viewWidth/2 when
     * the gallery starts centered.
     */
    private Rect mRect;//区域Rect，可以看成ViewPort, 实现滑动效果，就是当前图片Rect的上下左右的移动
    private BitmapFactory.Options mOptions; //用于初始化图片过程中对图片的设置
    private int mViewHeight, mViewWidth;//viewport的宽度
    private int mImageHeight, mImageWidth;//Image的宽度

    //*************Property部分***********************************************************************************************
    float m_dividerWidth = 0;//间隔长度
    int m_dividerColor = Color.WHITE;//间隔颜色

    float m_itemWidth, m_itemHeight; //画廊中每一项的宽和高
    float m_itemBorderWidth = 0.0f;//画廊中每一项的边宽
    int m_itemBorderColor = Color.WHITE;//画廊中每一项的边框颜色

    int m_direction;//画廊的方向, DEFAULT = HORIZONAL;
    int m_startPosition = POS_LEFT;//画廊的初始显示位置

    /**
     * When positive, initImageViewPortRect derives m_stepDistance from this value, but only for a
     * centered start.
     */
    double m_duration = -1;//-1 means no duration.
    /**
     * A value of 0 makes walk and canMove use DEFAULT_STEP_DISTANCE, which is 100 px.
     */
    double m_stepDistance = 0;//默认的破损像素值

    boolean m_autoPlay = true;//是否自动播放

    /**
     * Set once the first region has been decoded and drawn; isInited reads it.
     */
    boolean m_initFinished = false;//判断是否图片画廊的渲染是否完毕了

    //********************* Events 部分**************************************************************************************************
    IOnPositionChangedListener onPositionChangedListener;//监听位置变化事件
    IOnStateChangedListener onStateChangedListener;//监听状态变化事件

    //********************** 构造函数部分 **************************************************************************************************
    public ImageScrollingGallary(Context context) {

        this(context, null);
    }

    public ImageScrollingGallary(Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * The one-, two- and three-argument constructors all chain into this one, so the attributes
     * are read in a single place.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImageScrollingGallary(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        // Reads the ASIG styleable. Item width and height default to DEFAULT_ITEM_WIDTH (80),
        // direction to HORIZONAL and the start position to POS_LEFT.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ASIG);
        m_dividerWidth = a.getDimension(R.styleable.ASIG_dividerWidth, 0);//必须是Dimension，可以获得资源文件中的值
        m_dividerColor = a.getColor(R.styleable.ASIG_dividerColor, 0);//可以是color

        m_itemBorderWidth = a.getDimension(R.styleable.ASIG_itemBorderWidth, 0);//可以是dimension
        m_itemBorderColor = a.getColor(R.styleable.ASIG_itemBorderColor, 0);//可以是color

        m_direction = a.getInt(R.styleable.ASIG_direction, HORIZONAL);//可以是integer
        m_startPosition = a.getInt(R.styleable.ASIG_startPosition, POS_LEFT);//可以是integer
        m_autoPlay = a.getBoolean(R.styleable.ASIG_autoPlay, true);//可以是boolean

        m_itemWidth = a.getDimension(R.styleable.ASIG_itemWidth, DEFAULT_ITEM_WIDTH);//可以是dimension
        m_itemHeight = a.getDimension(R.styleable.ASIG_itemHeight, DEFAULT_ITEM_WIDTH);//可以是dimension
        // The TypedArray is recycled only after all values have been copied into fields.
        a.recycle();

        // At this point only the origin is reset; the size and bounds wait for onMeasure, when the
        // view size is known.
        initImageViewPortRect(false);

        mOptions = new BitmapFactory.Options();

        mGestureDetector = new GestureDetector(context, this);

        // The view is its own touch listener, so onTouch sees every event before forwarding it to
        // the gesture detector.
        this.setOnTouchListener(this);
        mScroller = new Scroller(context);//初始化实例
        setWillNotDraw(false);//ViewGroup 默认不调用 onDraw

    }

    public ImageScrollingGallary(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        this(context, attrs, defStyleAttr, 0);
    }

    // ******************** 控件初始化部分 *******************************************************************************************
    //判断是否还能继续移动
    private boolean canMove() {
        // Returns false until the window, options and decoder all exist. Vertically it then
        // returns true. Horizontally, one more step must keep the right edge within
        // m_maxBoundaryValue: right 900, step 100 and max 1000 give true, while right 950 gives
        // false.
        if (mRect != null && mOptions != null && mBitmapRegionDecoder != null) {
            int delta = (int)(m_stepDistance == 0 ? DEFAULT_STEP_DISTANCE:m_stepDistance);
            return m_direction != HORIZONAL || mRect.right + delta <= m_maxBoundaryValue;
        }
        return false;
    }

    //初始化ViewPort Rect
    private void initImageViewPortRect(boolean initBitmap) {

        // With initBitmap false, only the origin is reset. With true, the window takes the view's
        // size and the bounds follow m_startPosition.
        if(mRect== null) {
            mRect = new Rect();
        }
        mRect.left = 0;
        mRect.top = 0;

        //对于已正确获得Viewport之后
        if(initBitmap) {

            if (m_direction == HORIZONAL) {

                mRect.bottom = mViewHeight;
                mRect.right = mViewWidth;
            }
            else {
                mRect.right = mViewWidth;
                mRect.bottom = mViewHeight;
            }
            //根据start position设置Rect

            //设置左右边界的具体数值
            if(m_startPosition == POS_CENTER){
                // A centered start puts the image's left edge in the middle of the view. With view
                // width 1000 and image width 4000, the window left is -500 and the bounds are
                // -500..4500.
                if(m_direction == HORIZONAL) {
                    m_minBoundaryValue = -mViewWidth/2;
                    m_maxBoundaryValue = mImageWidth + mViewWidth/2;

                    mRect.left = -mViewWidth/2;
                    mRect.top = 0;

                    if(m_duration > 0) {
                        // The step is sized so the whole image passes in m_duration*10 steps:
                        // width 4000 and duration 20 give 4000/200 = 20 px per step.
                        m_stepDistance = mImageWidth / (m_duration * 10);
                    }

                }
                else if (m_direction == VERTICAL) {
                    m_minBoundaryValue = -mViewHeight/2;
                    m_maxBoundaryValue = mImageHeight + mViewHeight/2;

                    mRect.top = -mViewHeight/2;
                    mRect.left = 0;
                    if(m_duration > 0) {
                        m_stepDistance = mImageHeight /  (m_duration * 10);
                    }
                }
            }
            else if(m_startPosition == POS_LEFT){
                // For the non-centered starts, only the bounds change, and the window stays at the
                // origin set above.
                m_minBoundaryValue = 0;
                m_maxBoundaryValue = mImageWidth;
            }
            else if(m_startPosition == POS_RIGHT){
                m_minBoundaryValue = -mViewWidth;
                m_maxBoundaryValue = mImageWidth;
            }
            else if(m_startPosition == POS_TOP){
                m_minBoundaryValue = 0;
                m_maxBoundaryValue = mImageHeight;
            }
            else if(m_startPosition == POS_BOTTOM){
                m_minBoundaryValue = - mImageHeight ;
                m_maxBoundaryValue = mImageHeight ;
            }
        }
    }

    //重载draw部分实现渲染
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Nothing is drawn until setImageByte has produced a decoder.
        if(mBitmapRegionDecoder == null) return;
        //核心代码就是使用 BitmapRegionDecoder 根据滑动的位置，解码出新的bitmap
        //设置复用内存，避免不断的创建、销毁造成内存浪费或OOM崩溃，这是BitmapRegionDecoder 解码新图片是可以复用现有的bitmap的内存空间
        mOptions.inBitmap = mBitmap;
        //拿到此次要绘制的内容，根据当前的Rect属性
        try {
            // Decodes only the mRect region, reusing the previous bitmap's memory through
            // inBitmap. If the decode throws, the exception is printed and the previous mBitmap,
            // if any, is drawn again.
            mBitmap = mBitmapRegionDecoder.decodeRegion(mRect, mOptions);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        if (mBitmap == null) return;
        Matrix m = new Matrix();

        // When the window's left edge lies inside the image, black fills the view from x =
        // mImageWidth - mRect.left to the right edge. For example, with left 3500, image 4000 and
        // view 1000, black covers x 500..1000.
        if (mRect.left > 0) {//画布过大
            canvas.drawBitmap(mBitmap, m, null);
            Rect r1 = new Rect();

            r1.left = mImageWidth - mRect.left;//已绘制出来
            r1.top = 0;
            r1.right = mViewWidth;
            r1.bottom = mViewHeight;
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);

            canvas.drawRect(r1, paint); //剩余部分补足为黑色
        } else {
            canvas.drawBitmap(mBitmap, m, null);//都能显示出来，那就直接显示即可

        }

        //解析出bmp之后，标记渲染完毕
        if(mBitmap != null) {
            if(!m_initFinished) m_initFinished =true;
        }

    }

    //更新ViewPort Rect，Params值
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The previous size is kept so that a resize alone also rebuilds the window.
        int oldWidth = mViewWidth, oldHeight = mViewHeight;

        //拿到视图部分宽和高
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();

        //当从null设置为已有值，或者换一个值，或者视图大小改变
        if(mBitmapRegionDecoder != null && (mBitmapRegionDecoder != mMeasuredDecoder || mViewWidth != oldWidth || mViewHeight != oldHeight)) {
            // Remembering the decoder means later measures with the same image and size keep the
            // current scroll position instead of resetting it.
            mMeasuredDecoder = mBitmapRegionDecoder;
            initImageViewPortRect(true);
        }
    }

    //*******************所有 接口的重载函数 ************************************************************************************************************
    @Override
    public void computeScroll() {
        // The framework calls this while drawing. On each frame of a running Scroller animation,
        // the window moves to the scroller's current position at the view's size, and invalidate
        // asks for the next frame until the animation finishes.
        if (mScroller.isFinished()) {
            return;
        }

        //如果还在移动中
        if (mScroller.computeScrollOffset()) {
            if(m_direction == HORIZONAL) {
                mRect.left = mScroller.getCurrX();
                mRect.right = mRect.left + mViewWidth;
            }
            else if(m_direction == VERTICAL) {
                mRect.top = mScroller.getCurrY();
                mRect.bottom = mRect.top + mViewHeight;
            }
            invalidate();
        }
    }

    //销毁函数
    public void destory(){
        //回收所有需要回收的资源
        if (mBitmap != null) {
            // Frees the current bitmap and the region decoder; any exception thrown by recycling
            // is ignored.
            try {
                mBitmap.recycle();
            }  catch (Exception ex){

            }
        }

        if(mBitmapRegionDecoder!=null){
            try {
                mBitmapRegionDecoder.recycle();
            }  catch (Exception ex){

            }
        }
    }

    /**
     * These return the screen size from the display metrics, not the view's own size.
     */
    public int getScreenHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public boolean isInited(){
        return m_initFinished; }

    /**
     * A touch stops a running walk animation. Returning true for every down makes onTouch report
     * the gesture as handled, so the rest of the gesture keeps reaching the detector.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        //当手指摁下之后，判断是否还在滑动中，如果在滑动中，则：
        if (mScroller.isFinished()) {
            return true;
        }
        //如果在动画中，请停下来
        mScroller.forceFinished(true);

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;//不处理
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // distanceX is the change since the last scroll event, positive when the finger moves
        // left, so the window moves right by the same amount.
        if(m_direction == HORIZONAL) {
            //当向左滑动到边界时候
            if (distanceX < 0) {
                // A move is dropped if it would push the window's left edge more than half a view
                // width before the image start.
                if (mRect.left + distanceX < -mViewWidth/2) {
                    return false;
                }
                //向右滑动到边界时候
            } else if (distanceX > 0) {
                // A move is likewise dropped if less than half a view width of image would remain
                // to the right of the new left edge.
                if ((mImageWidth - (mRect.left + distanceX)) < mViewWidth/2) {
                    return false;
                }
            }

            //更新当前 mRect 的 left 和 right值
            mRect.offset((int) distanceX, 0);

            //高度一样，不变
            //left 和 right的正常滑动已经完成，如果触碰到边界，需要修正
            if (mRect.right >= m_maxBoundaryValue) {
                // The window is then clamped to the bounds at its full width. With max 4500 and
                // view 1000, a right edge of 4520 becomes 4500 and the left edge becomes 3500.
                mRect.right = m_maxBoundaryValue;
                mRect.left = m_maxBoundaryValue - mViewWidth;
            }
            if (mRect.left <= m_minBoundaryValue) {
                mRect.left = m_minBoundaryValue;
                mRect.right = m_minBoundaryValue + mViewWidth;
            }
        }
        else{
            //更新当前 mRect 的 top 和 bottom 值
            mRect.offset(0, (int) distanceY);

            // Vertical drags clamp the bottom to the image height, and reset the window to the top
            // once it has moved entirely above the image.
            if (mRect.bottom >= mImageHeight) {
                mRect.bottom = mImageHeight;
                mRect.top = mImageHeight - mViewHeight / 1;
            }
            //滑出顶部时需要修正
            if (mRect.bottom <= 0) {
                mRect.top = 0;
                mRect.bottom = mViewHeight/1;
            }

        }

        //刷新屏幕，draw图片
        invalidate();

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;//不处理
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        /**
         * 处理：
         * 1. 单手指移动，位置变更，会出发这个方法，此时调用 event.getAction()  //> MotionEvent.ACTION_MOVE,
         * 2. 多手指移动，什么都不会做，但是需要处理一般的操作。
         */
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                //isMoving 判断是否多手指移动
                isMoving=true;
                if(onStateChangedListener!=null)
                    onStateChangedListener.onStateChanged(event);
                break;
            case MotionEvent.ACTION_UP:
                //isMoving 判断是否多手指移动
                if(isMoving){
                    //真正的手指拖动上下滑动结束
                    isMoving=false;
                    if(onPositionChangedListener!=null){
                        //获取到currentlocation.x 之后，重新计算一遍 location的比例，调用变化的位置函数即可
                        double ratio = 0;
                        // Maps the window's left edge from -viewWidth/2 (ratio 0) to imageWidth -
                        // viewWidth/2 (ratio 1), which is where the view's center sits across the
                        // image. With view 1000, image 4000 and left 1500, the ratio is (1500 +
                        // 500) / 4000 = 0.5.
                        if(mRect.left<=-mViewWidth/2) {
                            ratio = 0.0;
                        }
                        else if((mImageWidth-mRect.left)<= mViewWidth/2){
                            ratio = 1;
                        }
                        else {
                            ratio = Math.abs(mRect.left- (new Double(mViewWidth) /-2)) / new Double(mImageWidth);
                        }

                        onPositionChangedListener.onPositionChanged(ratio);
                    }
                    if(onStateChangedListener!=null)
                        onStateChangedListener.onStateChanged(event);
                }
                break;
        }
        // Every event, including moves and ups, also goes to the gesture detector, which drives
        // onDown and onScroll.
        return mGestureDetector.onTouchEvent(event);



    }

    // ************************** 成员变量 交互单元部分 *****************************************************************************************

    //********************  Property 绑定部分 *************************************************************************************************
    public void setBitmaps(List<Bitmap> bitmaps){ }
    public void setImageDrawables(List<Integer> drawables){ }
    /**
     * The duration is read only when initImageViewPortRect runs for a centered start, which
     * happens at the next qualifying onMeasure.
     */
    public void setDuration(double duration){
        m_duration = duration;
    }
    public void setDirection(int direction){
        m_direction = direction;
    }
    public void setDividerWidth(float width){
        m_dividerWidth = width;
    }
    public void setDividerColor(int colorResource){

        // Takes a color resource id, not a color value, and resolves it against the context's
        // theme.
        m_dividerColor = getContext().getResources().getColor(colorResource, this.getContext().getTheme());
    }
    public void setItemBorderWidth(float borderWidth){
        m_itemBorderWidth = borderWidth;
    }
    public void setItemBorderColor(int colorResource){

        m_itemBorderColor = getContext().getResources().getColor(colorResource, this.getContext().getTheme());
    }

    public void setImageByte(byte[] imgByte){
        // The first pass decodes bounds only, to get the image size. The options are then switched
        // to mutable RGB_565 full decodes, which onDraw uses and reuses through inBitmap.
        mOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imgByte,0,imgByte.length, mOptions);

        //拿到图片的实际宽和高
        mImageWidth = mOptions.outWidth;
        mImageHeight = mOptions.outHeight;
        //允许复用内存
        mOptions.inMutable = true;
        /**
         * 如果不支持透明度，可以设置为RGB_565，降低一半内存
         */
        mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        //是否只允许解析图片的尺寸
        mOptions.inJustDecodeBounds = false;

        //待显示的图片
        try {
            // The new decoder is built before the old one is recycled, so if creation fails, the
            // previous decoder stays in place.
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(imgByte, 0, imgByte.length, false);
            if (mBitmapRegionDecoder != null) mBitmapRegionDecoder.recycle();//释放上一张图片的 decoder
            mBitmapRegionDecoder = decoder;
        } catch (IOException e) {
            e.printStackTrace();
        }

        //重新请求view大小，触发 onMeasure()
        this.requestLayout();

        //刷新视图
        this.postInvalidate();
    }

    public void setImage(Bitmap bitmap){
    }

    //********************  Events 绑定部分 *************************************************************************************************
    public void setOnPositionChangedListener(IOnPositionChangedListener onPositionChangedListener){
        this.onPositionChangedListener=onPositionChangedListener;

    }


    /**
     * ratio runs from 0 to 1 and is computed in onTouch when a drag ends.
     */
    public interface IOnPositionChangedListener{

        void onPositionChanged(double ratio);
    }

    /**
     * Receives the raw MotionEvent for each move and for the up event that ends a drag.
     */
    public interface IOnStateChangedListener{

        void onStateChanged(MotionEvent motionEvent);
    }


    //******************** Provider 绑定部分 ********************************************************************************
    public void setOnStateChangedListener(IOnStateChangedListener onStateChangedListener){
        this.onStateChangedListener=onStateChangedListener;

    }

    //******************** Action 行为单元 功能性函数部分 ***************************************************************************
    public void walk(){
        // Starts a Scroller animation of one step from the current window origin, and
        // computeScroll then moves mRect on each frame. With the default step of 100 px from left
        // 200, the window ends at left 300.
        int delta = (int)(m_stepDistance == 0 ? DEFAULT_STEP_DISTANCE:m_stepDistance);
        if(m_direction == HORIZONAL){
            mScroller.startScroll(mRect.left, 0, delta, 0);
        }
        else if (m_direction == VERTICAL){
            mScroller.startScroll(0, mRect.top, 0, delta);
        }

        invalidate();
    }

    //走到一个 指定的位置点, 相当于可控播放进度
    public void walkTo(double ratio){
        // Does the reverse of the onTouch ratio: it centers the view on ratio × image width, so
        // ratio 0.5 with image 4000 and view 1000 gives left 2000 - 500 = 1500. It works
        // horizontally only, resets top to 0 and applies no bounds.
        mRect.bottom = mViewHeight;
        mRect.right = mViewWidth;

        //完成全部内容为1
        // currentX / mImageWidth  = ratio--> currentX = ratio * mImageWidth,
        int currentX =  Double.valueOf(ratio * mImageWidth).intValue() ;
        //减去半个视图宽度，使该位置居中
        currentX = (int) Math.round(currentX - mViewWidth/2.0);

        mRect.left = currentX; //定位到对应的位置
        mRect.top = 0;
        mRect.right = mRect.left + mViewWidth;
        mRect.bottom = 0 + mViewHeight;

        //刷新操作
        invalidate();
    }
}
