/*
 * An event that wraps one BookMark, passed in at construction and kept as given.
 */
package com.lanlevel.app.event;

import com.lanlevel.app.fragment.core.bean.support.BookMark;

public class PayBookMarkClickEvent {
    private BookMark bookMark;

    public PayBookMarkClickEvent(BookMark bookMark) {
        this.bookMark = bookMark;
    }
}
