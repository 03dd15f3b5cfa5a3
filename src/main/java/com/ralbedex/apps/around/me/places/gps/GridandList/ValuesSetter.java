package com.ralbedex.apps.around.me.places.gps.GridandList;

/**
 * ValuesSetter
 * One place category: its name, its image and the query the map searches for
 */
public class ValuesSetter {
    private String name;
    private int img;
    private String mapstring;

    public ValuesSetter(String name, int img, String mapstring) {
        this.name = name;
        this.img = img;
        this.mapstring = mapstring;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public String getMapstring() {
        return mapstring;
    }
}
