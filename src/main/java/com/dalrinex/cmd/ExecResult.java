/*
 * Moves a result made of two strings and an int exit code through an Android Parcel. writeToParcel
 * puts the byte length of the whole record in front of the three fields. The CREATOR reads the
 * fields back in the same order and then jumps to the end that the length marks. Reader and writer
 * must therefore keep the same field order and the same length-slot layout.
 */
package com.dalrinex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

public class ExecResult implements Parcelable {
    public static final Parcelable.Creator<ExecResult> CREATOR = new Parcelable.Creator<ExecResult>() {
        @Override
        public ExecResult createFromParcel(Parcel parcel) {
            // Read what writeToParcel wrote, then skip to the end its size slot gives.
            int start = parcel.dataPosition();
            int size = parcel.readInt();
            ExecResult result = new ExecResult();
            result.stdout = parcel.readString();
            result.stderr = parcel.readString();
            result.exitCode = parcel.readInt();
            // The size counts the four-byte slot itself, so start + size is the end the writer
            // recorded. For example, start 100 and end 140 give size 40, and reading resumes at
            // 140, past any bytes left over in the record.
            parcel.setDataPosition(start + size);
            return result;
        }

        @Override
        public ExecResult[] newArray(int size) {
            return new ExecResult[size];
        }
    };
    public String stdout;
    public String stderr;
    public int exitCode;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Reserve a slot for the payload size and fill it in after the fields are written
        int dataPosition = parcel.dataPosition();
        parcel.writeInt(0);
        parcel.writeString(this.stdout);
        parcel.writeString(this.stderr);
        parcel.writeInt(this.exitCode);
        int dataPosition2 = parcel.dataPosition();
        // Rewind to the placeholder, overwrite it with the measured length, then return to the end
        // so later writes append after this object.
        parcel.setDataPosition(dataPosition);
        parcel.writeInt(dataPosition2 - dataPosition);
        parcel.setDataPosition(dataPosition2);
    }
}
