/*
 * Mutable holder for one home tile, read by IndexFuncAdapter when binding: the two ints are
 * drawable resource ids and the title is the shown text. Unset fields stay 0 and null.
 */
package com.torverex.scb.android.kisscamera;

/**
 * One feature tile of the home screen: icon, background and title.
 */
public class IndexBean {

    private int resId;
    private int bgResId;
    private String title;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getBgResId() {
        return bgResId;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
