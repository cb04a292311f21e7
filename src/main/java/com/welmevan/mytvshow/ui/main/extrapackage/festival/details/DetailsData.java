/*
 * A parcelable pair of strings: writeToParcel writes key then value, and the private parcel
 * constructor reads them back in that same order, so the two methods must change together.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.details;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailsData implements Parcelable {
    public final static Creator<DetailsData> CREATOR = new Creator<DetailsData>() {
        @Override
        public DetailsData createFromParcel(Parcel parcel) {
            return new DetailsData(parcel);
        }

        @Override
        public DetailsData[] newArray(int i) {
            return new DetailsData[i];
        }
    };
    public final String key;
    public final String value;

    /**
     * This is the only constructor and it reads from a Parcel, so instances come only from
     * CREATOR.
     */
    private DetailsData(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }
}
