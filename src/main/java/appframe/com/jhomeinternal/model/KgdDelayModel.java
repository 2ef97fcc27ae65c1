/*
 * Parcelable record of one upload entry, with six string fields and read-only getters.
 * writeToParcel writes them and CREATOR rebuilds them in the same order, so an instance can travel
 * in an Intent or Bundle.
 */
package appframe.com.jhomeinternal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开工单与延期单
 */
public class KgdDelayModel implements Parcelable {
    private String applyTime;
    private String yjjg_time;
    private String fileType;
    private String uploadTime;
    private String isAudit;
    private String fileUrl;

    /**
     * Must mirror writeToParcel field for field. The six reads take strings by position, so a
     * mismatch silently puts one field's value into another.
     */
    protected KgdDelayModel(Parcel in) {
        applyTime = in.readString();
        yjjg_time = in.readString();
        fileType = in.readString();
        uploadTime = in.readString();
        isAudit = in.readString();
        fileUrl = in.readString();
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getYjjg_time() {
        return yjjg_time;
    }

    public String getFileType() {
        return fileType;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(applyTime);
        dest.writeString(yjjg_time);
        dest.writeString(fileType);
        dest.writeString(uploadTime);
        dest.writeString(isAudit);
        dest.writeString(fileUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates an empty typed array. createFromParcel hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<KgdDelayModel> CREATOR = new Creator<KgdDelayModel>() {
        @Override
        public KgdDelayModel createFromParcel(Parcel in) {
            return new KgdDelayModel(in);
        }

        @Override
        public KgdDelayModel[] newArray(int size) {
            return new KgdDelayModel[size];
        }
    };
}
