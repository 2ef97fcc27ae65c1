/*
 * Holds one progress image's file address, with only a getter.
 */
package appframe.com.jhomeinternal.model;

/**
 * 施工进度阶段的图片
 */
public class ProgressImageModel {
    private String fileAddress;

    public String getFileAddress() {
        return fileAddress;
    }
}
