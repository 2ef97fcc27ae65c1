/*
 * Holds one customer record as seven mutable strings, with iscamera stored as a String, not a
 * Boolean.
 */
package appframe.com.jhomeinternal.model

data class CustomerInfoCameraModel(
        var custom_id: String,
        var custom_name: String,
        var custom_phone: String,
        var custom_building: String,
        var custom_address: String,
        var iscamera: String,
        var commonTel: String
)
