// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.os.Parcel;

import java.io.File;

/**
 * Body of an image message. The image file serves as its own thumbnail; width and height are
 * read from the file (0 when it can't be decoded).
 */
public class EMImageMessageBody extends EMFileMessageBody {

    private final int width;
    private final int height;

    public EMImageMessageBody(File imageFile) {
        super(imageFile.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    EMImageMessageBody(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
    }

    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public String thumbnailLocalPath() {
        return getLocalUrl();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    void writeTo(Parcel out) {
        super.writeTo(out);
        out.writeInt(width);
        out.writeInt(height);
    }

    @Override
    public String toString() {
        return "image:" + getLocalUrl();
    }
}
