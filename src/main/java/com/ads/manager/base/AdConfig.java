/*
 * Immutable pair of an ad unit id and an integer type that the provider maps to an ad.
 */
package com.ads.manager.base;

public class AdConfig {

    private String unitId;
    private int type;

    public AdConfig(String unitId, int type) {
        this.unitId = unitId;
        this.type = type;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getType() {
        return type;
    }
}
