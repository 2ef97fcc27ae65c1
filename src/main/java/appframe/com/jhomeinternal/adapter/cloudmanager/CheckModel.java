/*
 * Holds one record whose nine String fields Gson fills from the JSON keys given in each
 * @SerializedName, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order and the Parcel constructor reads them back in that same
 * order. That order differs from the declaration order: isend and ServicePlanOrder come before
 * path, and check_time goes last. CREATOR uses the constructor to rebuild single instances and
 * arrays.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 验收内容
 */
public class CheckModel implements Parcelable {
    /**
     * Every field is a plain String, including the times and the completion flag. Nothing is
     * parsed or validated here, so callers get the text the JSON carried, or null when a key is
     * absent.
     */
    @SerializedName(value = "名称")
    private String name;
    @SerializedName(value = "开始时间")
    private String start_time;
    @SerializedName(value = "完成时间")
    private String end_time;
    @SerializedName(value = "实际开始时间")
    private String real_start_time;
    @SerializedName(value = "实际完成时间")
    private String real_end_time;
    @SerializedName(value = "验收日期")
    private String check_time;
    @SerializedName(value = "是否完成")
    private String isend;
    @SerializedName(value = "ServicePlanOrder")
    private String ServicePlanOrder;
    @SerializedName(value = "路径")
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getReal_start_time() {
        return real_start_time;
    }

    public void setReal_start_time(String real_start_time) {
        this.real_start_time = real_start_time;
    }

    public String getReal_end_time() {
        return real_end_time;
    }

    public void setReal_end_time(String real_end_time) {
        this.real_end_time = real_end_time;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getIsend() {
        return isend;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public String getServicePlanOrder() {
        return ServicePlanOrder;
    }

    public void setServicePlanOrder(String servicePlanOrder) {
        ServicePlanOrder = servicePlanOrder;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field must change both methods together, or values land in the wrong fields;
     * for example, check_time would receive path.
     */
    public CheckModel(Parcel in) {
        name = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        real_start_time = in.readString();
        real_end_time = in.readString();
        isend = in.readString();
        ServicePlanOrder = in.readString();
        path = in.readString();
        check_time = in.readString();

    }

    /**
     * Leaves every field null so that Gson or the setters can fill it afterwards.
     */
    public CheckModel() {
    }

    public static final Creator<CheckModel> CREATOR = new Creator<CheckModel>() {
        @Override
        public CheckModel createFromParcel(Parcel in) {
            return new CheckModel(in);
        }

        @Override
        public CheckModel[] newArray(int size) {
            return new CheckModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads back. A null field is written
        // as null and read back as null.
        dest.writeString(name);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(real_start_time);
        dest.writeString(real_end_time);
        dest.writeString(isend);
        dest.writeString(ServicePlanOrder);
        dest.writeString(path);
        dest.writeString(check_time);

    }
}
