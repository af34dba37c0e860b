/*
 * Holds one navigation menu entry: a tag, a title, an icon Drawable, whether it has a sub-menu,
 * and a showBorder flag.
 */
package com.telrenia.store.Models;

import android.graphics.drawable.Drawable;

public class NavMenuItem {

    public Drawable icon;
    public String tag;
    public boolean hasSubMenu;
    public String title;
    public boolean showBorder;

    public NavMenuItem(String tag, String title, Drawable icon, boolean hasSubMenu, boolean showBorder) {
        this.tag = tag;
        this.title = title;
        this.icon = icon;
        this.hasSubMenu = hasSubMenu;
        this.showBorder = showBorder;
    }
}
