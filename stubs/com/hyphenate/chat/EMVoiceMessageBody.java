// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import android.os.Parcel;

import java.io.File;

/**
 * Body of a voice message: the recording and its length in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile.getAbsolutePath());
        this.length = length;
    }

    EMVoiceMessageBody(Parcel in) {
        super(in);
        length = in.readInt();
    }

    public int getLength() {
        return length;
    }

    @Override
    void writeTo(Parcel out) {
        super.writeTo(out);
        out.writeInt(length);
    }

    @Override
    public String toString() {
        return "voice:" + getLocalUrl() + "," + length + "s";
    }
}
