package cn.taltatix.app.xfsg.xfsgapp.model.jsonBean;

import java.io.Serializable;
import android.os.Parcel;
import android.os.Parcelable;

/** An activity banner: its title names the products it shows. */
public class AdDomain implements Serializable, Parcelable {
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

    /** Passed to InstantActivity whole, through its Serializable form. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<AdDomain> CREATOR = new Creator<AdDomain>() {
        @Override
        public AdDomain createFromParcel(Parcel in) {
            return (AdDomain) in.readSerializable();
        }

        @Override
        public AdDomain[] newArray(int size) {
            return new AdDomain[size];
        }
    };
}
