/*
 * Holds a title and image URL that cross a Parcel as one JSON string: Gson turns the object into
 * text on write and builds a new object from that text on read.
 */
package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/** An activity banner: its title names the products it shows. */
public class AdDomain implements Parcelable {
    private String title;
    private String imgUrl;

    public AdDomain() {
    }

    public AdDomain(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** Passed between screens whole, as its JSON text. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every field that is not static or transient, so a field added later is
        // carried without changing this method; the matching read is in CREATOR.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<AdDomain> CREATOR = new Creator<AdDomain>() {
        @Override
        public AdDomain createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), AdDomain.class);
        }

        @Override
        public AdDomain[] newArray(int size) {
            return new AdDomain[size];
        }
    };
}
