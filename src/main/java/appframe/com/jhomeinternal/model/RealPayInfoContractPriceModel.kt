/*
 * Gson fills these three string price values from JSON keys given by each SerializedName label.
 */
package appframe.com.jhomeinternal.model

import com.google.gson.annotations.SerializedName

data class RealPayInfoContractPriceModel(
        @SerializedName("合同总价") var total_contract_price:String,
        @SerializedName("变更总价") var change_price:String,
        @SerializedName("代购总价") var purchasing_price:String)
