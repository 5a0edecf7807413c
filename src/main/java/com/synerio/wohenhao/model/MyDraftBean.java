package com.synerio.wohenhao.model;

import com.synerio.wohenhao.DraftBean;

import java.util.ArrayList;

/**
 * A saved draft with its row id and the paths of its photos, as the draft box lists it.
 */
public class MyDraftBean extends DraftBean {

    private int id;
    private ArrayList<String> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
