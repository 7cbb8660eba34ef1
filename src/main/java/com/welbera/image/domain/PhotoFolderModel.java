package com.welbera.image.domain;

/**
 * A folder of pictures in the media store: its name, path, the picture shown as its cover and how
 * many pictures it holds. An empty path stands for all pictures.
 */
public class PhotoFolderModel {
    private String imageFolderName;
    private String imageFolderPath;
    private String imageFolderLogo;
    private int imageCount;

    public PhotoFolderModel() {
    }

    public String getImageFolderName() {
        return imageFolderName;
    }

    public void setImageFolderName(String imageFolderName) {
        this.imageFolderName = imageFolderName;
    }

    public String getImageFolderPath() {
        return imageFolderPath;
    }

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }

    public String getImageFolderLogo() {
        return imageFolderLogo;
    }

    public void setImageFolderLogo(String imageFolderLogo) {
        this.imageFolderLogo = imageFolderLogo;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
