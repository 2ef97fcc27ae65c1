package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject

/**
 *Description:萤石账号的 accessToken
 */
data class AccountTokenSubject(var accessToken: String)
