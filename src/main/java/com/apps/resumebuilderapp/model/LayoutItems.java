package com.apps.resumebuilderapp.model;

/**
 * One layout choice: its name, its thumbnail drawable and whether it is the chosen one (1).
 */
public class LayoutItems {

    private final String name;
    private final int thumbnail;
    private final int layoutSelected;

    public LayoutItems(String name, int thumbnail, int layoutSelected) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.layoutSelected = layoutSelected;
    }

    public String getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public int getLayoutSelected() {
        return layoutSelected;
    }
}
