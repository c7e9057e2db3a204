/*
 * Stand-in for SlideAndDragListView's Menu (com.yydcdut.sdlv): the library is not served by any
 * registry, so this small version is written from the app's callers. A Menu holds the swipe buttons of
 * the rows whose adapter view type equals its viewType.
 */
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {

    final int viewType;
    final List<MenuItem> items = new ArrayList<>();

    /** The callers always pass true as the first argument; this stand-in has no use for it. */
    public Menu(boolean flag, int viewType) {
        this.viewType = viewType;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
