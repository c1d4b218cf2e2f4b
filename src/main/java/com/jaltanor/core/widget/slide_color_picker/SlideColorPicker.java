/*
 * Builds a color, opacity and shadow picker by inflating a layout into itself and wiring its child
 * widgets to callbacks. A ColorPointer picks a palette entry by position, and a seek bar sets
 * opacity. A second ColorPointer and seek bar set the shadow angle and distance. Each change
 * updates its label where one exists, then calls the matching listener if it is set. Styled
 * attributes decide whether the shadow panel and opacity row are shown. onMeasure splits the width
 * evenly among one block per palette entry, so the pointer's fraction roughly lands on the block
 * beneath it.
 */
package com.jaltanor.core.widget.slide_color_picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.jaltanor.core.widget.seekbar.AbstractSeekBarChangeAdapter;
import com.jaltanor.xspqsy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideColorPicker extends LinearLayout {
    public static final int DEFAULT_COLOR_PERCENT=7;
    public static final double DEFAULT_OPACITY=0.9;
    public static final int DEFAULT_SHADOW_ANGLE=330;
    public static final int DEFAULT_SHADOW_DISTANCE =15;
    /**
     * Palette in display order: a block is built for each entry, and both the pointer fraction and
     * initValue index into it. Entries must stay lowercase for initValue's lookup to match.
     */
    public static final  String colorArray[]={
            "#ffffff",//白
            "#000000",//黑
            "#ea412a",//红
            "#e9b257",//橙
            "#f2e53f",//黄
            "#bcf04e",//浅绿
            "#40ab2a",//深绿
            "#5bc7f6",//浅蓝
            "#3676f4",//蓝
            "#1434c3",//深蓝
            "#8d57f7",//紫色
            "#f398f7",//粉红
            "#f26b8b",//粉色
            "#ed38bb",//洋红色
    };
    LinearLayout colorBlockContainer;
    List<LinearLayout> colorBlocks;
    int viewWidth;
    int viewHeight;
    /**
     * Recomputed from the measured width in onMeasure; 50 holds until the first measure.
     */
    float colorBlockWidth=50;
    /**
     * Set by changeOpacity as a fraction, so seek bar progress 90 gives 0.9; it starts at 100
     * until then.
     */
    double opacity = 100;
    boolean showShadowAdvanceSetting = false;
    boolean showOpacityPicker=true;
    boolean blockWidthInited = false;

    IColorChangedListener colorChangedListener;
    IOpacityChangedListener opacityChangedListener;
    IAngleChangedListener angleChangedListener;
    IAngleDistanceChangedListener angleDistanceChangedListener;


    AppCompatSeekBar opcityBar;
    AppCompatSeekBar shadowAngleDistancePicker;
    ColorPointer colorPointer;
    ColorPointer shadowAnglePicker;
    TextView opcityLabel;

    LinearLayout shadowAdvanceSettingPanel;
    LinearLayout opacityPicker;
    TextView txtShadowAngle;
    TextView txtShadowDistance;

    String currentColor;//当前色


    public SlideColorPicker(Context context) {
        super(context);
        initView(context, null);
    }

    public SlideColorPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SlideColorPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    public SlideColorPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public interface IColorChangedListener{
        void onColorChanged(String color);
    }

    public interface IOpacityChangedListener{
        void onOpacityChanged(double opacity);
    }

    public interface IAngleChangedListener{
        void onAngleChanged(int angle);
    }

    public interface IAngleDistanceChangedListener{
        void onAngleDistanceListener(double angleDistance);
    }

    private  void onColorPointerChanged(double percent){
        changeColor(percent);
    }
    private  void onShadowAnglePointerChanged(double percent){
        changeShadowAngle(percent);
    }

    private  void changeColor(double percent){
        // Maps the fraction to a palette index by truncation: with 14 entries, 0.5 gives index 7
        // and 0.99 gives 13.86, truncated to 13.
        int colorIndex=(int)(colorArray.length * percent);
        // A fraction of exactly 1.0 would give index 14, one past the end, so it is clamped to the
        // last entry.
        colorIndex=colorIndex==colorArray.length?colorArray.length-1:colorIndex;
        currentColor=colorArray[colorIndex];
        if(colorChangedListener!=null){
            colorChangedListener.onColorChanged(currentColor);
        }
    }

    private LinearLayout createColorBlock(LinearLayout parent,String color){
        LinearLayout ll=new LinearLayout(getContext());
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so palette
        // entries must stay valid color strings.
        ll.setBackgroundColor(Color.parseColor(color));
        parent.addView(ll);
        return  ll;
    }

    private void initView(Context context, AttributeSet attrs) {
        if(attrs!=null){
            // Index 1 feeds showShadowAdvanceSetting (default false) and index 0 feeds
            // showOpacityPicker (default true); recycle releases the array once both are read.
            TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.SlideColorPicker);
            showShadowAdvanceSetting =typedArray.getBoolean(1,false);
            showOpacityPicker=typedArray.getBoolean(0,true);
            typedArray.recycle();
        }
        // Inflating with this as root attaches the layout's views to this picker and returns this
        // view, so the lookups below search the inflated children.
        View root= LinearLayout.inflate(getContext(), R.layout.view_color_picker,this);
        colorBlockContainer=root.findViewById(R.id.colorBlockContainer);
        opcityBar=root.findViewById(R.id.opcityBar);
        colorPointer=root.findViewById(R.id.colorPointer);

        shadowAnglePicker=root.findViewById(R.id.shadowAnglePicker);
        shadowAngleDistancePicker= root.findViewById(R.id.shadowAngleDistancePicker);
        opcityLabel=root.findViewById(R.id.opcityLabel);
        shadowAdvanceSettingPanel=root.findViewById(R.id.shadowAdvanceSettingPanel);
        txtShadowAngle=root.findViewById(R.id.txtShadowAngle);
        txtShadowDistance=root.findViewById(R.id.txtShadowDistance);
        opacityPicker=root.findViewById(R.id.opacityPicker);

        // The color pointer reports a width fraction, which changeColor turns into a palette
        // entry.
        colorPointer.setPointerChangedListener(percent-> onColorPointerChanged(percent));
        opcityBar.setOnSeekBarChangeListener(new AbstractSeekBarChangeAdapter(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled by 0.01, so progress 90 becomes opacity 0.9.
                changeOpacity(progress * 0.01d);
            }
        });

        // The angle pointer's fraction is turned into degrees by changeShadowAngle.
        shadowAnglePicker.setPointerChangedListener(percent-> onShadowAnglePointerChanged(percent));
        shadowAngleDistancePicker.setOnSeekBarChangeListener(new AbstractSeekBarChangeAdapter(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The distance is the raw progress value, with no scaling.
                changeShadowAngleDistance(progress);

            }
        });



        colorBlocks=new ArrayList<>();

        if(!showShadowAdvanceSetting){
            shadowAdvanceSettingPanel.setVisibility(GONE);
        }else {
            shadowAdvanceSettingPanel.setVisibility(VISIBLE);
        }
        if(!showOpacityPicker){
            opacityPicker.setVisibility(GONE);
        }
        // Blocks are added in palette order, so their positions match the indices changeColor
        // computes.
        for(String color:colorArray){
            colorBlocks.add(createColorBlock(colorBlockContainer,color));
        }
    }

    void changeOpacity(double opacity){
        // The field is stored before the listener runs, and the label is updated after it.
        this.opacity=opacity;
        if(this.opacityChangedListener!=null){
            this.opacityChangedListener.onOpacityChanged(opacity);
        }
        // The label shows whole percent: 0.5 gives 50.
        opcityLabel.setText("不透明度"+(int)(this.opacity*100)+"%");
    }

    void changeShadowAngle(double percent){
        // Degrees are truncated: 0.5 gives 180 and 0.999 gives 359.
        int angle=(int)(percent*360);
        txtShadowAngle.setText("角度"+angle+"°");
        if(angleChangedListener!=null){
            angleChangedListener.onAngleChanged(angle);
        }
    }

    void changeShadowAngleDistance(double distance){
        // The label drops the fraction, but the listener receives the full value.
        txtShadowDistance.setText("距离"+(int)(distance));
        if(angleDistanceChangedListener!=null ){
            angleDistanceChangedListener.onAngleDistanceListener(distance);
        }
    }


    /**
     * The opacity bar is always moved; each other part runs only if its listener is already set, so
     * register listeners first. The color is found in the palette whatever its case; one outside
     * it leaves the color pointer where it is. The pointer positions only take effect before the
     * pointers' first measure.
     */
    public void initValue(String color,double opacity,int shadowAngle,int shadowAngleDistance){
        // A null color throws NullPointerException here, before any widget changes.
        int colorIndex = Arrays.asList(colorArray).indexOf(color.toLowerCase());
        if(colorChangedListener!=null && colorIndex >= 0) {
            // Index over palette length puts the pointer's center at the block's left edge: index
            // 7 of 14 gives 0.5, which changeColor maps back to index 7.
            colorPointer.setLeftPercent(new Double(colorIndex) / colorArray.length);
            changeColor(new Double(colorIndex) / colorArray.length);
        }
        // setProgress fires the seek bar listener, and so changeOpacity, when the progress
        // differs, so an opacity listener can hear the value twice.
        opcityBar.setProgress((int) (opacity * 100));

        if(opacityChangedListener!=null){
            changeOpacity(opacity);
        }

        if(angleChangedListener!=null){
            // Degrees become a fraction of a turn: 90 gives 0.25.
            shadowAnglePicker.setLeftPercent(shadowAngle/360d);
            changeShadowAngle(shadowAngle/360d);
        }
        if(this.shadowAngleDistancePicker!=null){
            // setProgress can already reach changeShadowAngleDistance through the seek bar
            // listener; the direct call below also updates the label when the progress is
            // unchanged.
            this.shadowAngleDistancePicker.setProgress(shadowAngleDistance);
            changeShadowAngleDistance(shadowAngleDistance);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Integer division floors the block width: width 1000 over 14 entries gives 71, leaving 6
        // pixels unfilled.
        colorBlockWidth=viewWidth/colorArray.length;

        if(colorBlocks!=null&&colorBlocks.size()>0){
            // Each block gets new layout params at every measure: one block width wide and the
            // picker's full measured height.
            for(LinearLayout ll:colorBlocks){
                ll.setLayoutParams(new LayoutParams((int)(colorBlockWidth),viewHeight));
            }
        }
    }

    public void seAngletDistanceChangedListener(IAngleDistanceChangedListener listener){
        // Replaces any earlier distance listener; null stops distance callbacks.
        this.angleDistanceChangedListener=listener;
    }

    public void setAngleChangedListener(IAngleChangedListener listener){
        this.angleChangedListener=listener;
    }

    public void setColorChangedListener(IColorChangedListener listener){
        this.colorChangedListener=listener;
    }

    public void setOpacityChangedListener(IOpacityChangedListener listener){
        this.opacityChangedListener=listener;
    }
}
