/*
 * Pairs each VIP package type with a numeric code and a string resource id for its label, and
 * typeOf turns a code back into a type.
 */
package com.welbera.cicada.business.vipcenter.domain;

import com.welbera.cicada.R;

public enum PackageType {
    GROWING(101, R.string.package_type_growing),
    SECURITY(102, R.string.package_type_security),
    LIVE(103, R.string.package_type_live),
    PARENTS(104, R.string.package_type_parents);

    private int value;
    private int name;

    PackageType(int value, int name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public int getName() {
        return name;
    }

    /**
     * Scans the four constants in order and returns null for an unknown code, e.g. 105, so callers
     * have to check the result.
     */
    public static PackageType typeOf(int value) {
        PackageType[] types = PackageType.values();
        for (PackageType type : types) {
            if (value == type.value) {
                return type;
            }
        }
        return null;
    }
}
