package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * Size of the tapped image view, handed to the image pager.
 */
public class ImageSize implements Serializable {

    private int width;
    private int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
