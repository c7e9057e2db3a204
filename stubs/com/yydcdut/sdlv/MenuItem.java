/*
 * Stand-in for SlideAndDragListView's MenuItem (com.yydcdut.sdlv): the library is not served by any
 * registry, so this small version is written from the app's callers. One swipe button: its width in px,
 * its side (-1: shown at the row's right end after a swipe to the left, 1: at the left end after a swipe
 * to the right), an icon or a text, and a background.
 */
package com.yydcdut.sdlv;

import android.graphics.drawable.Drawable;

public class MenuItem {

    final int width;
    final int direction;
    final Drawable icon;
    final Drawable background;
    final String text;

    private MenuItem(Builder b) {
        width = b.width;
        direction = b.direction;
        icon = b.icon;
        background = b.background;
        text = b.text;
    }

    public static class Builder {
        private int width;
        private int direction;
        private Drawable icon;
        private Drawable background;
        private String text;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
