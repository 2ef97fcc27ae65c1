/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. A missing directory, or a null one from getExternalCacheDir, counts as zero bytes
 * and is skipped when clearing.
 */
package appframe.com.jhomeinternal.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Description: 本地缓存（内部与外部缓存目录）的大小与清除
 */
public class LocaUtil {
    private final Context context;

    public LocaUtil(Context context) {
        this.context = context;
    }

    /** The size of both cache directories, e.g. "0B", "12.5KB", "3.20MB". */
    public String getCacheSize() {
        double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is GB. For example, 12800
        // bytes becomes 12.5 and is formatted as "12.5KB". Anything past GB stays in GB, so 2 TB
        // shows as "2048GB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(size) + units[unit];
    }

    public void clearAppCache() {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        // Deletes depth first, so each folder is already empty when its own delete runs. The two
        // cache directories themselves are kept.
        for (File child : children) {
            clear(child);
            child.delete();
        }
    }
}
