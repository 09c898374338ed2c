/*
 * Given a copy of the checked tag positions after each check.
 */
package com.lanlevel.app.view.evaluate;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
