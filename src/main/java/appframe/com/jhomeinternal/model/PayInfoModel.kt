/*
 * Gson fills this payment summary from a JSON object keyed by the labels in each @SerializedName,
 * not by property names; amounts stay Strings, so any arithmetic needs parsing first.
 */
package appframe.com.jhomeinternal.model

import com.google.gson.annotations.SerializedName

data class PayInfoModel(
        @SerializedName("设计合同")
        var design_contract: String,
        @SerializedName("定金")
        var deposit: String,
        @SerializedName("合同总价")
        var total_contract_price: String,
        @SerializedName("一期款")
        var one_period: String,
        @SerializedName("二期款")
        var two_period: String,
        @SerializedName("三期款")
        var three_period: String,
        @SerializedName("四期款")
        var retainage: String
)
