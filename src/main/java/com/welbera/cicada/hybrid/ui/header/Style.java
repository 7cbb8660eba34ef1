package com.welbera.cicada.hybrid.ui.header;

/**
 * Look of a text action in the header: its text colour, with or without the leading '#'
 * ("ff0000" or "#ff0000").
 */
public class Style {
    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
