package com.welbera.cicada.business.live.domain;

import java.util.List;

/**
 * One page of the camera list; an empty or missing rows list means there are no more cameras.
 */
public class CameraListInfo {
    private List<CameraInfo> rows;

    public CameraListInfo() {
    }

    public List<CameraInfo> getRows() {
        return rows;
    }

    public void setRows(List<CameraInfo> rows) {
        this.rows = rows;
    }
}
