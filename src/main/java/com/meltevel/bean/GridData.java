/*
 * Mutable name and drawable-resource pair that GridAdapter shows in a cell.
 */
package com.meltevel.bean;

/**
 * One home shortcut: its name and its icon's resource id.
 */
public class GridData {
    private String name;
    /**
     * A drawable resource id, not a URL.
     */
    private int image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
