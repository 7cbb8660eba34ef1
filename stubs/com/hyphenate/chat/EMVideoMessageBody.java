// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import android.os.Parcel;

/**
 * Body of a video message: the video file and a thumbnail image file.
 */
public class EMVideoMessageBody extends EMFileMessageBody {

    private final String localThumb;
    private EMDownloadStatus thumbnailDownloadStatus = EMDownloadStatus.SUCCESSED;

    public EMVideoMessageBody(String videoFilePath, String thumbPath) {
        super(videoFilePath);
        this.localThumb = thumbPath;
    }

    EMVideoMessageBody(Parcel in) {
        super(in);
        localThumb = in.readString();
        thumbnailDownloadStatus = EMDownloadStatus.valueOf(in.readString());
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return localThumb;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    void setThumbnailDownloadStatus(EMDownloadStatus status) {
        thumbnailDownloadStatus = status;
    }

    @Override
    void writeTo(Parcel out) {
        super.writeTo(out);
        out.writeString(localThumb);
        out.writeString(thumbnailDownloadStatus.name());
    }

    @Override
    public String toString() {
        return "video:" + getLocalUrl();
    }
}
