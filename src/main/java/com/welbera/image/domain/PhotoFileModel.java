package com.welbera.image.domain;

import java.io.Serializable;

/**
 * A picture in the media store as the choose screen lists it: id, name, path, place (latitude and
 * longitude, "0" when unknown), dates as the media store gives them, and whether it is chosen.
 * Serializable because the chosen ones are returned in the screen's result intent.
 */
public class PhotoFileModel implements Serializable {
    private String imageId;
    private String imageName;
    private String imagePath;
    private String imageLat;
    private String imageLon;
    private String imageAddDate;
    private String imageEditDate;
    private boolean imageSelected;

    public PhotoFileModel() {
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageLat(String imageLat) {
        this.imageLat = imageLat;
    }

    public void setImageLon(String imageLon) {
        this.imageLon = imageLon;
    }

    public void setImageAddDate(String imageAddDate) {
        this.imageAddDate = imageAddDate;
    }

    public void setImageEditDate(String imageEditDate) {
        this.imageEditDate = imageEditDate;
    }

    public boolean getImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(boolean imageSelected) {
        this.imageSelected = imageSelected;
    }
}
