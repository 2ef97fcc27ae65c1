/*
 * Gson parses the nested JSON array under the annotated key into path as PhotoModel objects.
 */
package appframe.com.jhomeinternal.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PhotoPathModel(
        @SerializedName("周")
        var week: String,
        @SerializedName("图片")
        var path: ArrayList<PhotoModel>
)
