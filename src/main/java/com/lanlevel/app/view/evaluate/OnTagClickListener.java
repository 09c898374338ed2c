/*
 * Told of a tap on a tag when FlowTagLayout checks nothing.
 */
package com.lanlevel.app.view.evaluate;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
