/*
 * Pairs an image URL with its thumbnail value as two mutable, non-null Strings.
 */
package appframe.com.jhomeinternal.model

data class MaterialImageModel(
        var image_url: String,
        var thumbnail: String
)
