package com.LanmeZo.base;

/**
 * One row of a popup option list: its text, its selection mark and the id given back on a click.
 */
public class SetListBean {
    public String title;
    public boolean isSelect;
    public int position;

    /**
     * position stays 0 with this constructor, so rows that report a click id need the
     * three-argument one.
     */
    public SetListBean(String title, boolean isSelect) {
        this.title = title;
        this.isSelect = isSelect;
    }

    public SetListBean(String title, boolean isSelect, int position) {
        this(title, isSelect);
        this.position = position;
    }
}
