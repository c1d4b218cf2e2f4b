/*
 * Gives the start and stop tracking callbacks empty bodies, so subclasses only need
 * onProgressChanged.
 */
package com.jaltanor.core.widget.seekbar;

import android.widget.SeekBar;

public abstract class AbstractSeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
