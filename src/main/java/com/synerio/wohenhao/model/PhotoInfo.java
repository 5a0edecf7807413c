package com.synerio.wohenhao.model;

/**
 * One image of a MultiImageView: its url and, where known, its width and height (0 when not).
 */
public class PhotoInfo {

    public String url;
    public int w;
    public int h;
}
