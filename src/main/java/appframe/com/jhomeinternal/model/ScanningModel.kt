/*
 * Pairs one MaterialDetailedInfoModel with a list of CheckMaterialListModel entries.
 */
package appframe.com.jhomeinternal.model

data class ScanningModel(
    var list: MaterialDetailedInfoModel,
    var my_selected_list_details: ArrayList<CheckMaterialListModel>
)
