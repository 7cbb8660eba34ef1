/*
 * Carries a child's info together with a list position and the ImageView that shows that child's
 * photo, so the three travel as one object. The fields are public and are also exposed through
 * getters and setters.
 */
package com.welbera.cicada.business.login.domain;

import android.widget.ImageView;

import com.welbera.cicada.business.contact.domain.ChildInfo;

public class UploadData {
    public ChildInfo info;
    public int position;
    public ImageView photo;

    public UploadData(ChildInfo info, int position, ImageView photo) {
        this.info = info;
        this.position = position;
        this.photo = photo;
    }

    public ChildInfo getInfo() {
        return info;
    }

    public void setInfo(ChildInfo info) {
        this.info = info;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ImageView getPhoto() {
        return photo;
    }

    public void setPhoto(ImageView photo) {
        this.photo = photo;
    }
}
