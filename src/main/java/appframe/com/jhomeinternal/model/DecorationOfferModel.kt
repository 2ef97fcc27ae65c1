/*
 * Carries a decoration offer as two lists of PackageFfPrticesModel entries and one list of
 * OthersInfoModel entries, plus Float amounts and String fields for cost items, room type and
 * size.
 */
package appframe.com.jhomeinternal.model

/**
 * As a data class, its equals, hashCode and copy cover all twenty-four constructor properties, and
 * each is a var, so changing a field changes equality.
 */
data class DecorationOfferModel (
        var packagePrices: ArrayList<PackageFfPrticesModel>,
        var fF_EPrices: ArrayList<PackageFfPrticesModel>,
        var otherInfos: ArrayList<OthersInfoModel>,
        var packagePricesTotal : Float,
        var fF_EPricesTotal : Float,
        var increasedCostsTotal : Float,
        var home_frunishings : Float,
        var hydropower : Float,
        var civil_Reconstruction : Float,
        var other : Float,
        var upgrading_Resources : Float,
        var cupboard : Float,
        var hard_MountedPrice : Float,
        var softPrice : Float,
        var directCost : Float,
        var managerial_Fee : Float,
        var otherFee : Float,
        var otherFeeNote :  String,
        var total : Float,
        var roomType : String,
        var alternatives : String,
        var roomSize : Float,
        var taxes : Float,
        var budgetsPrice : Float


)
