/*
 * Marker type with no fields; only the type itself carries meaning.
 */
package com.welbera.cicada.business.live.domain;

public class EMsgRefreshLiveList {
    public EMsgRefreshLiveList() {
    }
}
