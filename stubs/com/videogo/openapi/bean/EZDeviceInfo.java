/* STAND-IN for the camera cloud SDK's com.videogo.openapi.bean.EZDeviceInfo: a device of the account, with its cameras. */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only serial, name, status and cameras; the SDK's device info also carries other fields,
 * such as the device type and the encryption flag.
 */
public class EZDeviceInfo implements Parcelable {
    private final String deviceSerial;
    private final String deviceName;
    private final int status;
    private final List<EZCameraInfo> cameraInfoList;

    /** status: 1 online, 2 offline. */
    public EZDeviceInfo(String deviceSerial, String deviceName, int status, List<EZCameraInfo> cameraInfoList) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.status = status;
        this.cameraInfoList = cameraInfoList;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(deviceSerial);
        out.writeString(deviceName);
        out.writeInt(status);
        out.writeTypedList(cameraInfoList);
    }

    public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
        @Override
        public EZDeviceInfo createFromParcel(Parcel in) {
            String serial = in.readString();
            String name = in.readString();
            int status = in.readInt();
            List<EZCameraInfo> cameras = new ArrayList<>();
            in.readTypedList(cameras, EZCameraInfo.CREATOR);
            return new EZDeviceInfo(serial, name, status, cameras);
        }

        @Override
        public EZDeviceInfo[] newArray(int size) {
            return new EZDeviceInfo[size];
        }
    };
}
