package appframe.com.jhomeinternal.model

/**
 * Every field is a non-null String, even quantity, price and add time, so arithmetic or sorting
 * needs parsing first.
 */
data class CheckMaterialInfoDetailModel(
    var material_name: String,//	名称
    var material_id: String,//	id料品ID

    var material_brand: String,//	品牌
    var material_spec: String,//	规格信息
    var material_spec_id: String,//	规格id
    var material_num: String,//	数量
    var material_goods_type: String,//	类型
    var material_price: String,//	价格
    var material_img: String,//	图片
    var material_erp_code: String,//	厂商编号
    var material_add_time: String,//	添加时间
    var material_unit: String,//	单位
    var material_store_id: String,//	仓库id
    var material_store_name: String,//	仓库名称
    var jh_id: String //商品id
)
