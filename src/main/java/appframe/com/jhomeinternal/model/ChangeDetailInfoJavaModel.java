/*
 * Holds eleven string fields with plain getters and setters and makes them Parcelable, so a record
 * can be handed between Android components. writeToParcel and the Parcel constructor form a pair:
 * the first writes every field as a string in one fixed order, and the second reads them back in
 * that same order. CREATOR exposes the constructor to the framework.
 */
package appframe.com.jhomeinternal.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeDetailInfoJavaModel implements Parcelable {

    /**
     * Every field is a String, so any number in it travels as text and is never parsed here; each
     * field may be null, and writeString and readString carry a null through unchanged.
     */
    private String jh_id;
    private String type;
    private String bgContent;
    private String preNum;
    private String nowNum;
    private String dj;
    private String bgName;
    private String pp;
    private String bgdetialDw;
    private String num;
    private String bgdj;

    public String getJh_id() {
        return jh_id;
    }

    public void setJh_id(String jh_id) {
        this.jh_id = jh_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBgContent() {
        return bgContent;
    }

    public void setBgContent(String bgContent) {
        this.bgContent = bgContent;
    }

    public String getPreNum() {
        return preNum;
    }

    public void setPreNum(String preNum) {
        this.preNum = preNum;
    }

    public String getNowNum() {
        return nowNum;
    }

    public void setNowNum(String nowNum) {
        this.nowNum = nowNum;
    }

    public String getDj() {
        return dj;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public String getBgName() {
        return bgName;
    }

    public void setBgName(String bgName) {
        this.bgName = bgName;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getBgdetialDw() {
        return bgdetialDw;
    }

    public void setBgdetialDw(String bgdetialDw) {
        this.bgdetialDw = bgdetialDw;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBgdj() {
        return bgdj;
    }

    public void setBgdj(String bgdj) {
        this.bgdj = bgdj;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A Parcel stores values by position, not by name, so this order must match the
        // constructor's reads exactly. For example, swapping preNum and nowNum here alone would
        // load each value into the other's field on the receiving side.
        parcel.writeString(jh_id);
        parcel.writeString(this.type);
        parcel.writeString(this.bgContent);
        parcel.writeString(this.preNum);
        parcel.writeString(this.nowNum);
        parcel.writeString(this.dj);
        parcel.writeString(this.bgName);
        parcel.writeString(this.pp);
        parcel.writeString(this.bgdetialDw);
        parcel.writeString(this.num);
        parcel.writeString(this.bgdj);
    }

    /**
     * No no-argument constructor is declared, so within this code an instance is only produced
     * from a Parcel through CREATOR.
     */
    protected ChangeDetailInfoJavaModel(Parcel in) {
        this.jh_id = in.readString();
        this.type = in.readString();
        this.bgContent = in.readString();
        this.preNum = in.readString();
        this.nowNum = in.readString();
        this.dj = in.readString();
        this.bgName = in.readString();
        this.pp = in.readString();
        this.bgdetialDw = in.readString();
        this.num = in.readString();
        this.bgdj = in.readString();
    }

    /**
     * The framework looks up this static field by name when unparcelling; newArray only allocates
     * a null-filled array of the given size.
     */
    public static final Creator<ChangeDetailInfoJavaModel> CREATOR = new Creator<ChangeDetailInfoJavaModel>() {
        @Override
        public ChangeDetailInfoJavaModel createFromParcel(Parcel in) {
            return new ChangeDetailInfoJavaModel(in);
        }

        @Override
        public ChangeDetailInfoJavaModel[] newArray(int size) {
            return new ChangeDetailInfoJavaModel[size];
        }
    };
}
