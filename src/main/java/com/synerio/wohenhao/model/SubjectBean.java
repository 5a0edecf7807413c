/*
 * Holds one category's id and name. It is Serializable so it can be put in an Intent or Bundle as
 * a whole. pk_cid is a string, while addthread takes catid as an int.
 */
package com.synerio.wohenhao.model;

import java.io.Serializable;

/**
 * A topic category.
 */
public class SubjectBean implements Serializable {

    private String pk_cid;
    private String catname;

    public String getPk_cid() {
        return pk_cid;
    }

    public void setPk_cid(String pk_cid) {
        this.pk_cid = pk_cid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
