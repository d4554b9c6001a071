package com.brirorix.whatsdelete.menu;

/**
 * One card of the home screen: its title, description and icon resource.
 */
public class HomeMenuItem {

    private String title;
    private String description;
    private int iconResource;

    public HomeMenuItem(String title, String description, int iconResource) {
        this.title = title;
        this.description = description;
        this.iconResource = iconResource;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconResource() {
        return iconResource;
    }
}
