/*
 * Parcelable record of one change order, with seven fields and read-only getters. writeToParcel
 * writes the fields in one fixed order, and CREATOR rebuilds an instance from a Parcel written
 * that way.
 */
package appframe.com.jhomeinternal.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 变更单
 */
public class ChangeModel implements Parcelable {
    private String jh_id;
    private String bgName;
    private String bgTime;
    private String bgjd;
    private String bgDemo;
    private String zcDj;
    private ArrayList<String> path;

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every later read, and because the first six are all strings, this swaps
     * values without any error.
     */
    protected ChangeModel(Parcel in) {
        jh_id = in.readString();
        bgName = in.readString();
        bgTime = in.readString();
        bgjd = in.readString();
        bgDemo = in.readString();
        zcDj = in.readString();
        // A path list written as null comes back null, and an empty list comes back empty.
        path = in.createStringArrayList();
    }

    public String getJh_id() {
        return jh_id;
    }

    public String getBgName() {
        return bgName;
    }

    public String getBgTime() {
        return bgTime;
    }

    public String getBgjd() {
        return bgjd;
    }

    public String getBgDemo() {
        return bgDemo;
    }

    public String getZcDj() {
        return zcDj;
    }

    public ArrayList<String> getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jh_id);
        dest.writeString(bgName);
        dest.writeString(bgTime);
        dest.writeString(bgjd);
        dest.writeString(bgDemo);
        dest.writeString(zcDj);
        dest.writeStringList(path);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcel readers look up this static CREATOR field by name. newArray only allocates an empty
     * typed array of the requested size.
     */
    public static final Creator<ChangeModel> CREATOR = new Creator<ChangeModel>() {
        @Override
        public ChangeModel createFromParcel(Parcel in) {
            return new ChangeModel(in);
        }

        @Override
        public ChangeModel[] newArray(int size) {
            return new ChangeModel[size];
        }
    };
}
