/*
 * Told the index of the tapped page of an AbSlidingPlayView.
 */
package com.lanlevel.app.view.abview;

public interface AbOnItemClickListener {
    void onClick(int position);
}
