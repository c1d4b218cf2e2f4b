/*
 * A page where the user styles a sample text view: text colour and opacity, background colour and
 * opacity, shadow colour, opacity, angle and distance, bold, italic, underline and letter spacing.
 * It then returns a PNG snapshot of that view to the page that opened it. The fields hold the
 * current choices. Each picker listener writes one field and reapplies the matching style to the
 * sample, and onStart pushes the fields back into the pickers. A "text" panel and a "color" panel
 * are shown one at a time, and the colour panel has three mutually exclusive sub-panels. Both the
 * title bar finish action and the confirm button end in textDesignFinished.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.utils.ColorUtils;
import com.jaltanor.core.utils.NumberUtils;
import com.jaltanor.core.widget.seekbar.AbstractSeekBarChangeAdapter;
import com.jaltanor.core.widget.slide_color_picker.SlideColorPicker;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.databinding.FragmentTextDesignBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xutil.display.ImageUtils;

@Page(name = "文字设计")
public class TextDesignFragment extends BaseFragment<FragmentTextDesignBinding> implements View.OnClickListener {


    /**
     * Set to "color" or "text" by whichever top panel was shown last.
     */
    private String editModel = "color";

    /**
     * Blur radius passed to setShadowLayer. The pickers change only the offset and colour.
     */
    public static final int DEFAULT_SHADOW_RADIUS = 4;

    public static final int RESULT_CODE = 25;
    /**
     * Bundle key under which the PNG bytes of the snapshot are returned.
     */
    public static final String RESULT_DATA = "result_data";

    String textColor;
    /**
     * A fraction from 0 to 1. It becomes the view's alpha, and at finish it is scaled by 255 into
     * a paint alpha.
     */
    double textOpacity;

    String textBackgroundColor;
    double textBackgroundOpacity;

    String textShadowColor;
    /**
     * Degrees. 0 and 360 both mean no shadow offset.
     */
    int shadowAngle;
    int shadowDistance;
    double textShadowOpacity;

    Typeface sampleTextTypeface;


    /**
     * Keeps the current background opacity, so changing the colour does not reset transparency.
     * The background starts at opacity 0 and stays invisible until the opacity is raised.
     */
    private void setTextBackgroundColor(String s) {
        textBackgroundColor = s;
        binding.textSample.setBackgroundColor(ColorUtils.alpha(s, (float) textBackgroundOpacity).toInt());
    }


    /**
     * The mirror of setTextBackgroundColor: the stored colour is reused with the new opacity.
     */
    private void setTextBackgroundOpacity(double opacity) {
        textBackgroundOpacity = opacity;
        binding.textSample.setBackgroundColor(ColorUtils.alpha(textBackgroundColor, (float) opacity).toInt());
    }

    /**
     * The shadow setters store one value each, then rebuild the whole shadow from all four fields.
     */
    private void setTextShadowColor(String s) {
        textShadowColor = s;
        applyTextShadow();
    }

    /**
     * Turns angle and distance into an offset, the angle counted anticlockwise from the right;
     * Android's y axis grows downward, so y = -sin. The defaults, 330° and 15, give x ≈ 12.99 and
     * y = +7.5. An angle of 0 or 360 removes the offset.
     */
    private void applyTextShadow() {
        // Shadow colour with the shadow opacity applied, the same way the background colour is
        // built.
        int alphaColor = ColorUtils.alpha(textShadowColor, (float) textShadowOpacity).toInt();
        double x = 0;
        double y = 0;
        if (shadowAngle != 0 && shadowAngle != 360) {
            x = shadowDistance * Math.cos(Math.toRadians(shadowAngle));
            y = -shadowDistance * Math.sin(Math.toRadians(shadowAngle));
        }
        binding.textSample.setShadowLayer(DEFAULT_SHADOW_RADIUS, (float) x, (float) y, alphaColor);
    }


    /**
     * Tapping the container around the sample hides the cursor. The view argument is not used.
     */
    private void hideSampleCursor(View view) {
        binding.textSample.setCursorVisible(false);
    }

    /**
     * The cursor is shown only while the sample has focus.
     */
    private void onSampleFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.textSample.setCursorVisible(false);
        } else {
            binding.textSample.setCursorVisible(true);
        }
    }


    private void setTextShadowOpacity(double opacity) {
        textShadowOpacity = opacity;
        applyTextShadow();
    }

    private void setShadowAngle(int angle) {
        shadowAngle = angle;
        applyTextShadow();
    }

    /**
     * The cast truncates toward zero, so a distance of 12.7 is stored as 12.
     */
    private void setShadowDistance(double distance) {
        shadowDistance = (int) distance;
        applyTextShadow();
    }


    /**
     * Bold is drawn by the paint, not chosen through the typeface. That keeps it separate from the
     * italic toggle, and the layout is requested again because the text width can change.
     */
    private void toggleBoldStyle(SmoothCheckBox checkBox, boolean isChecked) {
        if (isChecked) {
            binding.textSample.getPaint().setFakeBoldText(true);
        } else {
            binding.textSample.getPaint().setFakeBoldText(false);
        }
        binding.textSample.requestLayout();
        binding.textSample.postInvalidate();
    }

    private void toggleItalicStyle(SmoothCheckBox checkBox, boolean isChecked) {
        Typeface textTypeface = binding.textSample.getTypeface();
        // The first typeface seen is captured once. Every later italic toggle derives from that
        // base, so styles do not pile up on a typeface that has already been styled.
        if (sampleTextTypeface == null) {
            sampleTextTypeface = textTypeface;
        }
        if (isChecked) {
            binding.textSample.setTypeface(sampleTextTypeface, Typeface.ITALIC);
        } else {
            binding.textSample.setTypeface(sampleTextTypeface, Typeface.NORMAL);

        }
        // setTypeface resets the paint's fake bold, so the bold choice is applied again.
        binding.textSample.getPaint().setFakeBoldText(binding.btnFontStyleBold.isChecked());
    }

    private void toggleUnderlineStyle(SmoothCheckBox checkBox, boolean isChecked) {
        if (isChecked) {
            // The underline bit is set or cleared with a mask so that other paint flags on the
            // sample are kept.
            binding.textSample.setPaintFlags(binding.textSample.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.textSample.postInvalidate();
        } else {
            binding.textSample.setPaintFlags(binding.textSample.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        binding.textSample.requestLayout();
        binding.textSample.postInvalidate();
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden panel's space, so the layout does not jump. The
     * active tab is tinted with the theme colour and the other tab is white.
     */
    private void showEditColorPanel() {
        editModel = "color";
        binding.editTextPanel.setVisibility(View.INVISIBLE);
        binding.editColorPanel.setVisibility(View.VISIBLE);
        binding.btnText.setTextColor(Color.WHITE);
        binding.btnColor.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
    }

    private void showEditTextPanel() {
        editModel = "text";
        binding.editTextPanel.setVisibility(View.VISIBLE);
        binding.editColorPanel.setVisibility(View.INVISIBLE);
        binding.btnText.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.btnColor.setTextColor(Color.WHITE);
    }

    /**
     * Unlike the top panels, the colour sub-panels use GONE, so only the visible one takes space.
     * The three show methods differ only in which button is tinted and which panel is visible.
     */
    private void showEditTextColorPanel() {
        binding.btnEditTextColor.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.btnEditTextBackgroundColor.setTextColor(Color.WHITE);
        binding.btnEditTextShadowColor.setTextColor(Color.WHITE);

        binding.textColorEditPanel.setVisibility(View.VISIBLE);
        binding.textBackgroundColorEditPanel.setVisibility(View.GONE);
        binding.textShadowColorEditPanel.setVisibility(View.GONE);

    }

    private void showEditTextBackgroundColorPanel() {
        binding.btnEditTextColor.setTextColor(Color.WHITE);
        binding.btnEditTextBackgroundColor.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));
        binding.btnEditTextShadowColor.setTextColor(Color.WHITE);

        binding.textColorEditPanel.setVisibility(View.GONE);
        binding.textBackgroundColorEditPanel.setVisibility(View.VISIBLE);
        binding.textShadowColorEditPanel.setVisibility(View.GONE);
    }

    private void showEditTextShadowColorPanel() {
        binding.btnEditTextColor.setTextColor(Color.WHITE);
        binding.btnEditTextBackgroundColor.setTextColor(Color.WHITE);
        binding.btnEditTextShadowColor.setTextColor(getResources().getColor(R.color.app_color_theme_6, getContext().getTheme()));

        binding.textColorEditPanel.setVisibility(View.GONE);
        binding.textBackgroundColorEditPanel.setVisibility(View.GONE);
        binding.textShadowColorEditPanel.setVisibility(View.VISIBLE);
    }

    final void textDesignFinished() {
        // Snapshots the sample view without its cursor. The PNG bytes are encoded before the drawing
        // cache is destroyed, because destroying it frees the bitmap. The cache leaves out the
        // view's own alpha (the text opacity), so it is applied to the copy that is encoded.
        binding.textSample.setCursorVisible(false);
        binding.textSample.setDrawingCacheEnabled(true);
        Bitmap bitmap = binding.textSample.getDrawingCache();
        Bitmap faded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint opacityPaint = new Paint();
        // For example, an opacity of 0.5 gives 127.5, which rounds to 128. The cast to int is
        // needed because Math.round on a double returns a long.
        opacityPaint.setAlpha((int) Math.round(textOpacity * 255));
        new Canvas(faded).drawBitmap(bitmap, 0, 0, opacityPaint);
        byte[] bitmapBytes = ImageUtils.bitmap2Bytes(faded, Bitmap.CompressFormat.PNG);
        binding.textSample.setDrawingCacheEnabled(false);
        binding.textSample.destroyDrawingCache();
        // The bytes travel in the result intent under RESULT_DATA with RESULT_OK. The fragment
        // then pops itself, so the page below receives the result.
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putByteArray(RESULT_DATA, bitmapBytes);
        i.putExtras(bundle);
        this.setFragmentResult(Activity.RESULT_OK, i);
        popToBack();
    }


    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        /*
         * 初始化标题栏信息
         */
        titleBar.addAction(new TextDesignFragment$1(this, R.string.menu_finish));
        return titleBar;
    }

    @Override
    protected void initViews() {

        // Underlines the label of the underline option so that it shows its own effect.
        binding.labelUnderline.setPaintFlags(binding.labelUnderline.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.btnClose.setOnClickListener(this);
        binding.btnText.setOnClickListener(this);
        binding.btnColor.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.btnEditTextColor.setOnClickListener(this);
        binding.btnEditTextBackgroundColor.setOnClickListener(this);
        binding.btnEditTextShadowColor.setOnClickListener(this);
        binding.sampleTextContainer.setOnClickListener(this::hideSampleCursor);
        binding.textSample.setOnFocusChangeListener(this::onSampleFocusChanged);
        binding.btnFontStyleBold.setOnCheckedChangeListener(this::toggleBoldStyle);
        binding.btnFontStyleItalic.setOnCheckedChangeListener(this::toggleItalicStyle);
        binding.btnFontStyleUnderline.setOnCheckedChangeListener(this::toggleUnderlineStyle);

        binding.fontLetterSpacingPicker.setOnSeekBarChangeListener(new AbstractSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so progress 25 sets a letter spacing of 0.25 em.
                binding.textSample.setLetterSpacing(progress / 100f);
                binding.labelTextLetterSpacing.setText("字体间距" + NumberUtils.keep1BitFloat(progress / 100d));
            }
        });



        // Default choices. onStart hands these fields to the pickers. The text colour is an entry
        // of SlideColorPicker.colorArray.
        textColor = SlideColorPicker.colorArray[7];
        textOpacity = 0.9;

        textBackgroundColor = SlideColorPicker.colorArray[0];
        textBackgroundOpacity = 0;

        textShadowColor = "#ea412a";
        textShadowOpacity = 0.9;
        shadowAngle = 330;
        shadowDistance = 15;


        // Each listener only forwards the new value to a setter, and the setter updates both the
        // field and the sample.
        binding.textColorPicker.setColorChangedListener(color -> setTextColor(color));
        binding.textColorPicker.setOpacityChangedListener(opacity -> setTextOpacity(opacity));


        binding.textBackgroundColorPicker.setColorChangedListener(color -> setTextBackgroundColor(color));
        binding.textBackgroundColorPicker.setOpacityChangedListener(opacity -> setTextBackgroundOpacity(opacity));

        binding.textShadowColorPicker.setColorChangedListener(color -> setTextShadowColor(color));
        binding.textShadowColorPicker.setOpacityChangedListener(opacity -> setTextShadowOpacity(opacity));
        binding.textShadowColorPicker.setAngleChangedListener(angle -> setShadowAngle(angle));
        // The distance listener method name is used as the picker class spells it.
        binding.textShadowColorPicker.seAngletDistanceChangedListener(v -> setShadowDistance(v));

        // The page opens on the text panel.
        showEditTextPanel();
    }

    private void setTextOpacity(double opacity) {
        textOpacity = opacity;
        // The alpha fades the whole view on screen, background and shadow included, not just the
        // glyphs.
        binding.textSample.setAlpha((float) opacity);
    }

    private void setTextColor(String color) {
        textColor = color;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.textSample.setTextColor(Color.parseColor(color));
    }


    @Override
    public void onClick(View view) {
        // btnColor opens the colour panel and also resets it to the text-colour sub-panel. Ids not
        // listed here are ignored.
        switch (view.getId()) {
            case R.id.btnClose:
                popToBack();
                break;
            case R.id.btnText:
                showEditTextPanel();
                break;
            case R.id.btnColor:
                showEditColorPanel();
                showEditTextColorPanel();
                break;
            case R.id.btnConfirm:
                textDesignFinished();
                break;
            case R.id.btnEditTextColor:
                showEditTextColorPanel();
                break;
            case R.id.btnEditTextBackgroundColor:
                showEditTextBackgroundColorPanel();
                break;
            case R.id.btnEditTextShadowColor:
                showEditTextShadowColorPanel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the pickers are re-seeded from the current fields rather than
        // the first defaults. Only the shadow picker uses the angle and distance arguments.
        binding.textColorPicker.initValue(textColor, textOpacity, 0, 0);
        binding.textBackgroundColorPicker.initValue(textBackgroundColor, textBackgroundOpacity, 0, 0);
        binding.textShadowColorPicker.initValue(textShadowColor, textShadowOpacity, shadowAngle, shadowDistance);
    }

    @NonNull
    @Override
    protected FragmentTextDesignBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment returns the root view and its container
        // attaches it.
        return FragmentTextDesignBinding.inflate(inflater, container, false);
    }
}
