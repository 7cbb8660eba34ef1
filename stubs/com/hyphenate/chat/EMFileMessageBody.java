// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import android.os.Parcel;

/**
 * Body of a message that carries a file. The stand-in has no file server: the file stays where
 * the message points, so the remote URL is the local path and the file counts as downloaded.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    /**
     * Where the file of a received message stands.
     */
    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    private final String localUrl;
    private EMDownloadStatus downloadStatus = EMDownloadStatus.SUCCESSED;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    EMFileMessageBody(Parcel in) {
        localUrl = in.readString();
        downloadStatus = EMDownloadStatus.valueOf(in.readString());
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return localUrl;
    }

    public EMDownloadStatus downloadStatus() {
        return downloadStatus;
    }

    @Override
    void writeTo(Parcel out) {
        out.writeString(localUrl);
        out.writeString(downloadStatus.name());
    }
}
