/*
 * Groups six lists of strings and makes them Parcelable, so they travel as one nested value inside
 * EnMaterialModel. Each list is written and read in one fixed order through the Parcel string-list
 * helpers.
 */
package appframe.com.jhomeinternal.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EnMaterialPhotoModel implements Parcelable {
    /**
     * Each list may be null or empty, and the Parcel helpers keep the difference: a null list
     * arrives as null, and an empty one arrives as an empty ArrayList.
     */
    private ArrayList<String> clpz;
    private ArrayList<String> xmjlclpz;
    private ArrayList<String> hcd;
    private ArrayList<String> clysd;
    private ArrayList<String> clyjsd;
    private ArrayList<String> shd;

    public ArrayList<String> getClpz() {
        return clpz;
    }

    public void setClpz(ArrayList<String> clpz) {
        this.clpz = clpz;
    }

    public ArrayList<String> getXmjlclpz() {
        return xmjlclpz;
    }

    public void setXmjlclpz(ArrayList<String> xmjlclpz) {
        this.xmjlclpz = xmjlclpz;
    }

    public ArrayList<String> getHcd() {
        return hcd;
    }

    public void setHcd(ArrayList<String> hcd) {
        this.hcd = hcd;
    }

    public ArrayList<String> getClysd() {
        return clysd;
    }

    public void setClysd(ArrayList<String> clysd) {
        this.clysd = clysd;
    }

    public ArrayList<String> getClyjsd() {
        return clyjsd;
    }

    public void setClyjsd(ArrayList<String> clyjsd) {
        this.clyjsd = clyjsd;
    }

    public ArrayList<String> getShd() {
        return shd;
    }

    public void setShd(ArrayList<String> shd) {
        this.shd = shd;
    }

    protected EnMaterialPhotoModel(Parcel in) {
        // The six reads must follow the write order in writeToParcel, because each
        // createStringArrayList consumes the count and items of the next stored list.
        this.clpz = in.createStringArrayList();
        this.xmjlclpz = in.createStringArrayList();
        this.hcd = in.createStringArrayList();
        this.clysd = in.createStringArrayList();
        this.clyjsd = in.createStringArrayList();
        this.shd = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes a length before the items, or a null marker for a null list, which is what lets
        // createStringArrayList rebuild it. For example, a list ["a","b"] is stored as 2, "a",
        // "b".
        parcel.writeStringList(this.clpz);
        parcel.writeStringList(this.xmjlclpz);
        parcel.writeStringList(this.hcd);
        parcel.writeStringList(this.clysd);
        parcel.writeStringList(this.clyjsd);
        parcel.writeStringList(this.shd);
    }

    /**
     * readParcelable in EnMaterialModel uses this to rebuild the nested object.
     */
    public static final Creator<EnMaterialPhotoModel> CREATOR = new Creator<EnMaterialPhotoModel>() {
        @Override
        public EnMaterialPhotoModel createFromParcel(Parcel in) {
            return new EnMaterialPhotoModel(in);
        }

        @Override
        public EnMaterialPhotoModel[] newArray(int size) {
            return new EnMaterialPhotoModel[size];
        }
    };

}
