/*
 * Pairs picCode with picName, and equality compares both fields.
 */
package appframe.com.jhomeinternal.model

data class ConstructModel(var picCode: String, var picName: String)
