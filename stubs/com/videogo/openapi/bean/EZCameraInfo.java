/* STAND-IN for the camera cloud SDK's com.videogo.openapi.bean.EZCameraInfo: one camera (channel) of a device. */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only serial, number, name and cover; the SDK's camera info also has other fields, such
 * as the video level.
 */
public class EZCameraInfo implements Parcelable {
    private final String deviceSerial;
    private final int cameraNo;
    private final String cameraName;
    private String cameraCover = "";

    public EZCameraInfo(String deviceSerial, int cameraNo, String cameraName) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.cameraName = cameraName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getCameraCover() {
        return cameraCover;
    }

    public void setCameraCover(String cover) {
        cameraCover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(deviceSerial);
        out.writeInt(cameraNo);
        out.writeString(cameraName);
        out.writeString(cameraCover);
    }

    public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
        @Override
        public EZCameraInfo createFromParcel(Parcel in) {
            EZCameraInfo info = new EZCameraInfo(in.readString(), in.readInt(), in.readString());
            info.cameraCover = in.readString();
            return info;
        }

        @Override
        public EZCameraInfo[] newArray(int size) {
            return new EZCameraInfo[size];
        }
    };
}
