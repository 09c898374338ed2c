package com.lanlevel.app.view.PicturePicker;

import androidx.fragment.app.Fragment;

/**
 * A picture picker for a fragment that implements OnPickListener. The fragment makes one and
 * calls none of its methods, so it keeps nothing.
 */
public class PicturePicker {

    public interface OnPickListener {
    }

    public PicturePicker(Fragment fragment, boolean crop) {
    }
}
