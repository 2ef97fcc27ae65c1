/*
 * Holds one plan record as a plain data class, with one field for each property such as rooms,
 * sizes, prices, tax, user and solution. Every value is a String except status, which is an Int.
 */
package appframe.com.jhomeinternal.model

/**
 * Prices, sizes and room lists are held as Strings, so any arithmetic needs the caller to parse
 * them first. Equality, hashCode and copy() cover all fifteen constructor properties.
 */
data class MyPlanInfoModel(var rooms:String,
                           var rooms_size:String,
                           var real_room_size:String,
                           var total_price:String,
                           var user_id:String,
                           var user_name:String,
                           var solution_id:String,
                           var solution_name:String,
                           var direct_price:String,
                           var management_price:String,
                           var tax:String,
                           var erp_sync:String,
                           var status:Int,
                           var room_list:String,
                           var room_size_list:String)
