/*
 * Plain holder for a user's profile fields, all kept as mutable strings, including gender and
 * birthday.
 */
package appframe.com.jhomeinternal.model

data class UserInfoPerModel(var nickname:String,
                            var phone_mob:String,
                            var real_name:String,
                            var gender:String,
                            var birthday:String,
                            var email:String)
