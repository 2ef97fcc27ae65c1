package appframe.com.jhomeinternal.view.customview.selectimageview;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 图片选择器的共享状态: 列出的图片路径和已选中的路径
 */
public class ImageListContent {
    /** stands for the camera cell at the head of IMAGES */
    public static final String CAMERA_ITEM = "";
    public static final List<String> IMAGES = new ArrayList<>();
    public static final ArrayList<String> SELECTED_IMAGES = new ArrayList<>();

    public static void clear() {
        IMAGES.clear();
        SELECTED_IMAGES.clear();
    }

    public static boolean isImageSelected(String path) {
        return SELECTED_IMAGES.contains(path);
    }

    /** ticks or unticks path; false when ticking it would pass max */
    public static boolean toggleImageSelected(String path, int max) {
        if (SELECTED_IMAGES.remove(path)) return true;
        if (SELECTED_IMAGES.size() >= max) return false;
        SELECTED_IMAGES.add(path);
        return true;
    }
}
