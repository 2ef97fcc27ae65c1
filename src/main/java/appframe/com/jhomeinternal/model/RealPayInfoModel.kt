/*
 * Pairs the contract price totals with the payment breakdown; Gson fills each from its own JSON
 * key.
 */
package appframe.com.jhomeinternal.model

import com.google.gson.annotations.SerializedName

data class RealPayInfoModel(
        @SerializedName("合同总价") var contract_price:RealPayInfoContractPriceModel,
        @SerializedName("明细") var detail:RealPayInfoDetailModel)
