/*
 * Holds one login result as mutable values: a status code, message, token with an integer expiry,
 * and the user's profile fields.
 */
package appframe.com.jhomeinternal.model

/**
 * No property is nullable or has a default, so all seventeen values must be given when
 * constructing it.
 */
data class LoginDataModel(
        var user_id: String,
        var status: Int,
        var msg: String,
        var token: String,
        var expired_in: Int,
        var community_id: String,
        var phone_mob: String,
        var email: String,
        var portrait: String,
        var qq: String,
        var addr: String,
        var has_money_password: String,
        var community_name: String,
        var name: String,
        var gender: Int,
        var birthday: String,
        var cloud_manager_competence: String
)
