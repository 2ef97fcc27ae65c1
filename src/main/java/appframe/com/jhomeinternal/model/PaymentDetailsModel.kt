/*
 * Gson matches the annotated keys, so a key absent from the JSON leaves that non-null String
 * property null at runtime.
 */
package appframe.com.jhomeinternal.model

import com.google.gson.annotations.SerializedName

data class PaymentDetailsModel(
        @SerializedName("时间")
        var time: String,
        @SerializedName("名称1")
        var name: String,
        @SerializedName("收入")
        var income: String,
        @SerializedName("收据号码")
        var income_code: String,
        @SerializedName("名称")
        var type_name: String
)
