// Stand-in for the Hyphenate IM SDK (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

import android.os.Parcel;

/**
 * Content of a message; {@link EMMessage#getBody()} returns the subclass matching the message
 * type (text, image, video or voice).
 */
public abstract class EMMessageBody {

    /** Writes the body's fields, read back by {@link #readFrom}. */
    abstract void writeTo(Parcel out);

    static EMMessageBody readFrom(EMMessage.Type type, Parcel in) {
        switch (type) {
            case IMAGE:
                return new EMImageMessageBody(in);
            case VIDEO:
                return new EMVideoMessageBody(in);
            case VOICE:
                return new EMVoiceMessageBody(in);
            default:
                return new EMTextMessageBody(in.readString());
        }
    }
}
