/*
 * Shows a picture fitted inside this frame and stacks two drawing layers over it: a box-annotation
 * layer and a freehand sketch layer. setImage stores the URI and, once the frame has been
 * measured, loads the bitmap, computes a fitted size with scaleImage and gives that size to the
 * image and every overlay. If setImage runs before the first measure, onMeasure posts it again
 * once a size exists. showDrawBoxPanel and showDrawBrushPanel switch which layer is visible, and
 * the getters expose the boxes, the sizes and the sketch as Base64.
 */
package com.jaltanor.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.Box;
import com.jaltanor.xspqsy.widget.resizable_bounding_box.BoxView;
import com.xuexiang.xutil.display.ImageUtils;

import java.util.List;

/**
 * 实现图片显示和绘制（使用画笔画或者标注框的方式）
 * 实现容器视图
 */


public class ScatchImageViewWrapper extends FrameLayout {
    ImageView imageView;
    BoxView boxContainer;
    SketchCanvasView sketchCanvas;
    LinearLayout boxWrapper;
    LinearLayout scatchWrapper;
    /**
     * Kept so that a picture set before the first measure can still be applied once the frame has
     * a size.
     */
    private String picUri = null;
    /**
     * Null until the first onMeasure, which is how setImage and onMeasure tell whether a size is
     * known yet; imageSourceSize holds the bitmap's pixel size and scaledImageSize the fitted size
     * shared by all layers.
     */
    Size viewSize;
    Size imageSourceSize;
    Size scaledImageSize;
    /**
     * Every constructor calls init after super, so the child references exist before any setter is
     * used.
     */
    public ScatchImageViewWrapper(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ScatchImageViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScatchImageViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScatchImageViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        // With this frame as root, inflate attaches the layout's children here and returns this
        // frame, so lookups through view or this search the same tree.
        View view = inflate(context, R.layout.view_scatch_image_wrapper,this);

        imageView = findViewById(R.id.image);
        boxWrapper = findViewById(R.id.boxWrapper);
        scatchWrapper = findViewById(R.id.scatchWrapper);
        boxContainer = view.findViewById(R.id.boxContainer);
        sketchCanvas = view.findViewById(R.id.sketchCanvas);
    }

    public List<Box> getBoxes(){
        // Returns null when the box layer is absent from the layout.
        return this.boxContainer == null ? null : boxContainer.getBoxes();
    }

    public Size getImageSourceSize() {
        return imageSourceSize;
    }

    public Size getScaledSize(){
        return this.scaledImageSize;
    }

    public String getSketchCanvasAsBase64(){
        // Delegates to the sketch layer and asks for PNG output.
        return this.sketchCanvas.getBase64("png",true,false,false,false);
    }
    public Size getViewSize(){
        return this.viewSize;
    }


    public boolean isPaiting(){
        return this.sketchCanvas.isPaiting();
    }


    /*
     * 测量完成后记录视图尺寸
     * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A picture set before the first measure is fitted once this pass has given the size.
        if (viewSize == null && picUri != null) post(() -> setImage(picUri));
        // Assigned after the null check, so the deferred setImage is posted on the first measure
        // only; later passes update viewSize but do not refit the image until setImage runs again.
        viewSize = new Size(getMeasuredWidth(),getMeasuredHeight());
    }

    /**
     * Fits the source size into the view size while keeping the aspect ratio, and needs
     * imageSourceSize and viewSize to be set first, as setImage does; a zero or negative source
     * side leaves the result at 0x0.
     */
    public void scaleImage(){

        int finalWidth = 0, finalHeight = 0;

        if( imageSourceSize.getWidth() > 0 &&  imageSourceSize.getHeight() > 0){
            Float imageRatio = new Float( imageSourceSize.getWidth()) / new Float( imageSourceSize.getHeight());
            Float viewRatio = new Float(viewSize.getWidth()) / new Float(viewSize.getHeight());

            //横向尺寸一致
            if( imageRatio > viewRatio){
                // When the image is wider than the view, it takes the view's width and its height
                // is scaled by the same factor: 2000x1000 in 1000x1000 gives ratios 2 > 1, a
                // factor of 2 and a height of 500, while 400x100 is enlarged by 2.5 to a height of
                // 250; the int cast truncates.
                finalWidth =  viewSize.getWidth();

                if ( imageSourceSize.getWidth() > viewSize.getWidth()){
                    //说明在进行缩小操作
                    float ratio = new Float( imageSourceSize.getWidth())/viewSize.getWidth();
                    float height = imageSourceSize.getHeight() / ratio;
                    finalHeight = (int)height;
                }else {
                    float ratio = new Float(viewSize.getWidth()) / imageSourceSize.getWidth();
                    float height = imageSourceSize.getHeight() * ratio;
                    finalHeight = (int)height;
                }

            }else if(imageRatio < viewRatio){
                // This mirrors the wide case: 500x1000 in 1000x800 gives ratios 0.5 < 1.25, a
                // height of 800, a factor of 1.25 and a width of 400.
                finalHeight = viewSize.getHeight();
                if ( imageSourceSize.getHeight() > viewSize.getHeight()){
                    //说明在进行缩小操作
                    float ratio = new Float( imageSourceSize.getHeight())/viewSize.getHeight();
                    float width = imageSourceSize.getWidth() / ratio;
                    finalWidth = (int)width;
                }else {
                    float ratio = new Float(viewSize.getHeight()) / imageSourceSize.getHeight();
                    float width = imageSourceSize.getWidth() * ratio;
                    finalWidth = (int)width;
                }
            }else{
                //大小一致
                finalHeight = viewSize.getHeight();
                // With equal ratios, the image fills the view exactly.
                finalWidth = viewSize.getWidth();
            }
        }
        // Always assigned, even when it is 0x0, so callers of getScaledSize see the result of the
        // latest fit.
        scaledImageSize = new Size(finalWidth,finalHeight);

    }

    public void setImage(String picUri){
        this.picUri = picUri;
        // Without a view size there is nothing to fit the image into yet; onMeasure sets it then.
        if (viewSize == null) return;
        // The bitmap is loaded only once a view size exists, because the fit needs both sizes.
        Bitmap bitmap = ImageUtils.getBitmap(picUri);
        imageSourceSize = new Size(bitmap.getWidth(),bitmap.getHeight());
        imageView.setImageBitmap(bitmap);

        // Must run after imageSourceSize is set for this bitmap, since the layout sizes below read
        // its result.
        scaleImage();

        // Existing layout params are edited in place, and new ones are created only when the view
        // has none.
        ViewGroup.LayoutParams params = this.imageView.getLayoutParams();
        if(params != null){
            params.width = scaledImageSize.getWidth();
            params.height = scaledImageSize.getHeight();
        }else{
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    scaledImageSize.getWidth(),scaledImageSize.getHeight());
            imageView.setLayoutParams(frameParams);
        }

        // Each overlay gets the same width and height as the image, so all layers cover the same
        // area; the null checks skip any layer missing from the layout.
        if(this.boxWrapper!=null){
            ViewGroup.LayoutParams boxParams = this.boxWrapper.getLayoutParams();
            if(boxParams != null){
                boxParams.width = scaledImageSize.getWidth();
                boxParams.height = scaledImageSize.getHeight();
                this.boxWrapper.requestLayout();
            }else{
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        scaledImageSize.getWidth(),scaledImageSize.getHeight());
                this.boxWrapper.setLayoutParams(linearParams);
            }
        }

        if(this.boxContainer!=null){
            ViewGroup.LayoutParams boxContainerParams = this.boxContainer.getLayoutParams();
            if(boxContainerParams != null){
                boxContainerParams.width = scaledImageSize.getWidth();
                boxContainerParams.height = scaledImageSize.getHeight();
                this.boxContainer.requestLayout();
            }else{
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        scaledImageSize.getWidth(),scaledImageSize.getHeight());
                this.boxContainer.setLayoutParams(linearParams);
            }
        }

        if(this.scatchWrapper!=null){
            ViewGroup.LayoutParams scatchWrapperParams = this.scatchWrapper.getLayoutParams();
            if(scatchWrapperParams != null){
                scatchWrapperParams.width = scaledImageSize.getWidth();
                scatchWrapperParams.height = scaledImageSize.getHeight();
                this.scatchWrapper.requestLayout();
            }else{
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        scaledImageSize.getWidth(),scaledImageSize.getHeight());
                this.scatchWrapper.setLayoutParams(linearParams);
                this.scatchWrapper.requestLayout();
            }
        }

        if(this.sketchCanvas !=null){
            ViewGroup.LayoutParams scatchParams = this.sketchCanvas.getLayoutParams();
            if(scatchParams != null){
                scatchParams.width = scaledImageSize.getWidth();
                scatchParams.height = scaledImageSize.getHeight();
                this.sketchCanvas.requestLayout();
            }else{
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        scaledImageSize.getWidth(),scaledImageSize.getHeight());
                this.sketchCanvas.setLayoutParams(linearParams);
                this.sketchCanvas.requestLayout();
            }
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the hidden layer's size in the layout, so switching panels
     * does not move the visible layer; this method changes only visibility, not the content of
     * either layer.
     */
    public void showDrawBoxPanel(){
        this.boxWrapper.setVisibility(View.VISIBLE);
        this.boxContainer.setVisibility(View.VISIBLE);

        this.scatchWrapper.setVisibility(View.INVISIBLE);
        this.sketchCanvas.setVisibility(View.INVISIBLE);

    }

    /**
     * This is the reverse of showDrawBoxPanel: the sketch layer and its wrapper are shown and the
     * box layer is hidden while keeping its space.
     */
    public void showDrawBrushPanel(){
        this.boxWrapper.setVisibility(View.INVISIBLE);
        this.boxContainer.setVisibility(View.INVISIBLE);

        this.scatchWrapper.setVisibility(View.VISIBLE);
        this.sketchCanvas.setVisibility(View.VISIBLE);

    }

    /**
     * Passes the width straight to the sketch layer with no range check here.
     */
    public void updateBrushWidth(int width){
        this.sketchCanvas.setStrokeWidth(width);
    }



}
