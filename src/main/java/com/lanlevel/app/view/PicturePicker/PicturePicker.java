package com.lanlevel.app.view.PicturePicker;

import androidx.fragment.app.Fragment;

/**
 * Picks a picture for a fragment, cropped when asked. The fragment implements OnPickListener.
 */
public class PicturePicker {

    public interface OnPickListener {
    }

    private final Fragment fragment;
    private final boolean crop;

    public PicturePicker(Fragment fragment, boolean crop) {
        this.fragment = fragment;
        this.crop = crop;
    }
}
