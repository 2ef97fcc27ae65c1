/*
 * Pairs a url with a picCode, and equality and hashCode use both.
 */
package appframe.com.jhomeinternal.model

data class ConstructPhotoModel(var url: String, var picCode: String)
