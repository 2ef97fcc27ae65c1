/*
 * Gson maps a JSON object of ten payment entries onto these fields, matching each by its
 * SerializedName key, not its Kotlin name.
 */
package appframe.com.jhomeinternal.model

import com.google.gson.annotations.SerializedName

data class RealPayInfoDetailModel(
        @SerializedName("设计费") var design_contract:String,
        @SerializedName("定金") var deposit:String,
        @SerializedName("软装") var soft_outfit:String,
        @SerializedName("一期款") var one_period:String,
        @SerializedName("二期款") var two_period:String,
        @SerializedName("三期款") var three_period:String,
        @SerializedName("四期款") var retainage:String,
        @SerializedName("主材") var principal:String,
        @SerializedName("主材变更") var principal_change:String,
        @SerializedName("工程变更") var engineering_change:String)
