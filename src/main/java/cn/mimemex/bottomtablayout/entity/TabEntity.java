/*
 * Plain holder for one bottom tab, pairing a drawable resource id for the icon with its label
 * text.
 */
package cn.mimemex.bottomtablayout.entity;

/**
 * 底部按钮：图标与文字
 */

public class TabEntity {

    public int icon;
    public String text;

    public TabEntity(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

}
