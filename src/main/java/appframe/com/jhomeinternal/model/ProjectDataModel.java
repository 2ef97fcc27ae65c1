/*
 * Groups three image lists for one project: getBuget, getContract and getDesign. Each element
 * holds one image path. Only the nested ImageModel is Parcelable, so single images can be passed
 * in an Intent but the grouping itself cannot.
 */
package appframe.com.jhomeinternal.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 合同资料：预算、合同与设计图
 */
public class ProjectDataModel {
    private ArrayList<ImageModel> buget;
    private ArrayList<ImageModel> contract;
    private ArrayList<ImageModel> design;

    public ArrayList<ImageModel> getBuget() {
        return buget;
    }

    public ArrayList<ImageModel> getContract() {
        return contract;
    }

    public ArrayList<ImageModel> getDesign() {
        return design;
    }

    public static class ImageModel implements Parcelable {
        private String image_path;

        /**
         * Restores image_path from the one string writeToParcel writes, so the two must stay in
         * step if fields are added.
         */
        protected ImageModel(Parcel in) {
            image_path = in.readString();
        }

        public String getImage_path() {
            return image_path;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image_path);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
            @Override
            public ImageModel createFromParcel(Parcel in) {
                return new ImageModel(in);
            }

            @Override
            public ImageModel[] newArray(int size) {
                return new ImageModel[size];
            }
        };
    }
}
