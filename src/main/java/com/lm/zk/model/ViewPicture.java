package com.lm.zk.model;

/**
 * A banner: its caption and its image URL.
 */
public class ViewPicture {

    private String note;
    private String picture;

    public ViewPicture(String note, String picture) {
        this.note = note;
        this.picture = picture;
    }

    public String getNote() {
        return note;
    }

    public String getPicture() {
        return picture;
    }
}
