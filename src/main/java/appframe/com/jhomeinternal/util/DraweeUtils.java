/*
 * Loads an image into a Fresco view, decoded at reduced size, and reuses the view's current
 * controller.
 */
package appframe.com.jhomeinternal.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Description: Fresco 显示缩略图
 */
public class DraweeUtils {
    /**
     * ResizeOptions asks the pipeline to decode down toward 240 by 240 pixels, keeping thumbnail
     * memory low.
     */
    private static final int THUMB_SIZE = 240;

    public static void showThumb(Uri uri, SimpleDraweeView draweeView) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(THUMB_SIZE, THUMB_SIZE))
                .build();
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .build());
    }
}
