/*
 * Mutable holder for one custom camera record; all fields are strings that stay null until set,
 * and there is no logic beyond getters and setters.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject;

/**
 *  开发自定义实体类
 *  CustomCameraSubject
 */

public class CustomCameraSubject {
    /**
     * Each field is read and written only through its own getter and setter pair below.
     */
    private String ID;
    private String CustID;
    private String CheckCode;
    private String DeviceSerial;
    private String VerifiCode;
    private String CameraNo;
    private String AccuracyNum;
    private String SourceData;
    private String Commontel;

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, so this. is needed; the other setters take a
     * lowercase parameter and assign the field directly.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getDeviceSerial() {
        return DeviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        DeviceSerial = deviceSerial;
    }

    public String getVerifiCode() {
        return VerifiCode;
    }

    public void setVerifiCode(String verifiCode) {
        VerifiCode = verifiCode;
    }

    public String getCameraNo() {
        return CameraNo;
    }

    public void setCameraNo(String cameraNo) {
        CameraNo = cameraNo;
    }

    public String getAccuracyNum() {
        return AccuracyNum;
    }

    public void setAccuracyNum(String accuracyNum) {
        AccuracyNum = accuracyNum;
    }

    public String getSourceData() {
        return SourceData;
    }

    public void setSourceData(String sourceData) {
        SourceData = sourceData;
    }

    public String getCommontel() {
        return Commontel;
    }

    public void setCommontel(String commontel) {
        Commontel = commontel;
    }
}
