/*
 * Bundles an icon, a sex and a birth value that the constructor sets together; the public fields
 * remain mutable afterwards.
 */
package com.welbera.cicada.business.mine.domain;

public class UpdateBabyInfoEvent {
    public String icon;
    public String sex;
    public Long birth;

    public UpdateBabyInfoEvent(String icon, String sex, Long birth) {
        this.icon = icon;
        this.sex = sex;
        this.birth = birth;
    }
}
