package appframe.com.jhomeinternal.model

/**
 *Description:方案中可选的商品
 */
data class GoodInfoModel(var goods_id: String)
