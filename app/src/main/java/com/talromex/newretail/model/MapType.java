/*
 * Pairs a map provider choice, GaoDe or BaiDu, with a display name; both fields stay null until
 * they are set.
 */
package com.talromex.newretail.model;

import java.io.Serializable;

public class MapType implements Serializable {
    /**
     * The trailing comma after the last constant is legal Java and changes nothing.
     */
    public static enum MapTypeEnum {
        GaoDe,
        BaiDu,
    }

    private MapTypeEnum mapTypeEnum;
    private String name;

    public MapTypeEnum getMapTypeEnum() {
        return mapTypeEnum;
    }

    public void setMapTypeEnum(MapTypeEnum mapTypeEnum) {
        this.mapTypeEnum = mapTypeEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
