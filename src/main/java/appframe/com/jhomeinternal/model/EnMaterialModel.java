/*
 * Describes one material entry with six text fields and a nested photo set, and makes it
 * Parcelable. The six strings are written and read in a fixed order, and the nested
 * EnMaterialPhotoModel goes last, so the write and read sequences must be changed together
 * whenever a field is added.
 */
package appframe.com.jhomeinternal.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnMaterialModel implements Parcelable {
    private String gysName;//材料品牌
    private String serialNumber;//系列
    private String empName;//型号
    private String cgMoney;//材料单价
    private String materialTrackingType;//参选设备结构 材料比选||参考品牌 设备结构 材料比选 参考品牌
    private String materialTrackingTypeName;//参选设备结构 材料比选||参考品牌 设备结构 材料比选 参考品牌
    private EnMaterialPhotoModel path;//图片

    public String getGysName() {
        return gysName;
    }

    public void setGysName(String gysName) {
        this.gysName = gysName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getCgMoney() {
        return cgMoney;
    }

    public void setCgMoney(String cgMoney) {
        this.cgMoney = cgMoney;
    }

    public String getMaterialTrackingType() {
        return materialTrackingType;
    }

    public void setMaterialTrackingType(String materialTrackingType) {
        this.materialTrackingType = materialTrackingType;
    }

    public EnMaterialPhotoModel getPath() {
        return path;
    }

    public void setPath(EnMaterialPhotoModel path) {
        this.path = path;
    }

    public String getMaterialTrackingTypeName() {
        return materialTrackingTypeName;
    }

    public void setMaterialTrackingTypeName(String materialTrackingTypeName) {
        this.materialTrackingTypeName = materialTrackingTypeName;
    }

    /**
     * CREATOR calls the protected constructor, which is the only way to build an instance in this
     * code.
     */
    public static final Creator<EnMaterialModel> CREATOR = new Creator<EnMaterialModel>() {
        @Override
        public EnMaterialModel createFromParcel(Parcel source) {
            return new EnMaterialModel(source);
        }

        @Override
        public EnMaterialModel[] newArray(int size) {
            return new EnMaterialModel[size];
        }
    };

    /**
     * Reads in the same order that writeToParcel writes: six strings, then the nested photo model.
     */
    protected EnMaterialModel(Parcel in) {
        this.gysName = in.readString();
        this.serialNumber = in.readString();
        this.empName = in.readString();
        this.cgMoney = in.readString();
        this.materialTrackingType = in.readString();
        this.materialTrackingTypeName = in.readString();
        // readParcelable needs a class loader that can find EnMaterialPhotoModel, so the nested
        // object can be rebuilt through its CREATOR. A null path that was written out comes back
        // as null.
        this.path = in.readParcelable(EnMaterialPhotoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gysName);
        dest.writeString(this.serialNumber);
        dest.writeString(this.empName);
        dest.writeString(this.cgMoney);
        dest.writeString(this.materialTrackingType);
        dest.writeString(this.materialTrackingTypeName);
        // Forwarding flags gives the nested model the same write context. This must stay the last
        // write because the constructor reads path last.
        dest.writeParcelable(this.path, flags);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
