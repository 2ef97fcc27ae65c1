/*
 * One photo entry that Gson fills from the annotated JSON keys.
 */
package appframe.com.jhomeinternal.model

import com.google.gson.annotations.SerializedName

data class PhotoModel(
        @SerializedName("编号")
        var photo_code: String,
        @SerializedName("小图片")
        var photo_path: String
)
