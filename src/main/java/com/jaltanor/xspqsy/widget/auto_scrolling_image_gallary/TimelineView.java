/*
 * A RelativeLayout that inflates view_timeline into itself and shows two texts, the current time
 * and the total duration. Each text is set from milliseconds through formatMillis as HH:MM:SS.
 * Every constructor runs init, so both TextViews are looked up before any update call can use
 * them.
 */
package com.jaltanor.xspqsy.widget.auto_scrolling_image_gallary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltanor.xspqsy.R;

public class TimelineView extends RelativeLayout {

    public TimelineView(Context context) {
        super(context);
        init(context);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    TextView currentTime;
    TextView totalDuration;

    private void init(Context context){
        // Passing this as the root attaches the inflated layout directly, and the returned view is
        // this layout, where both TextViews are then found.
        View view = RelativeLayout.inflate(getContext(), R.layout.view_timeline, this);
        currentTime = view.findViewById(R.id.currentTime);
        totalDuration = view.findViewById(R.id.totalDuration);
    }

    public void updateCurrentTime(long mills){
        currentTime.setText(formatMillis(mills));
    }

    public void updateTotalDuration(long mills){
        totalDuration.setText(formatMillis(mills));
    }

    public static String formatMillis(long mills){
        // Hours are not wrapped at 24 and can take more than two digits, while minutes and seconds
        // wrap at 60. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 =
        // 5 seconds, shown as 01:02:05.
        int hours = (int) (mills / (1000 * 60 * 60));
        int min = (int) (mills / (1000 * 60) % 60);
        int sec = (int) (mills / (1000) % 60);

        return (hours<10?"0"+hours:String.valueOf(hours))+":"+ (min<10?"0"+min:String.valueOf(min))+":"+ (sec<10?"0"+sec:String.valueOf(sec));
    }
}
