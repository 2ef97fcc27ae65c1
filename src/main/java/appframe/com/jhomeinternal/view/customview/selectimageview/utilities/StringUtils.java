/*
 * Returns the text after the last slash of a path, or an empty string for null or empty input.
 */
package appframe.com.jhomeinternal.view.customview.selectimageview.utilities;

public class StringUtils {
    public static String getLastPathSegment(String path) {
        if (path == null || path.length() == 0) return "";
        else {
            String[] paths = path.split("/");
            // split drops trailing empty pieces, so "a/b/" gives "b" and "/" gives an empty array,
            // which the length check turns into "".
            return paths.length > 0 ? paths[paths.length - 1] : "";
        }
    }
}
