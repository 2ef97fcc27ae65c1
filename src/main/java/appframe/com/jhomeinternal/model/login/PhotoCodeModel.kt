package appframe.com.jhomeinternal.model.login

/**
 *Description:图形验证码，imageUrl 为验证码图片地址
 */
data class PhotoCodeModel(var imageUrl: String)
