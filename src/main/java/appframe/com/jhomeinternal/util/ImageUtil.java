package appframe.com.jhomeinternal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Description: 上传前压缩图片
 */
public class ImageUtil {
    private static final int MAX_SIDE = 1280;

    /** a copy of the picture at path, at most MAX_SIDE px a side, as JPEG in the temp dir; the original if it can't be read */
    public static File scal(String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return source;
        File dir = new File(System.getProperty("java.io.tmpdir"), "scal");
        dir.mkdirs();
        File out = new File(dir, source.getName());
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            return source;
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
