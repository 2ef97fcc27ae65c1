/*
 * Pairs one CheckMaterialInfoModel with a list of per-room CheckMaterialListModel entries.
 */
package appframe.com.jhomeinternal.model

import java.util.ArrayList

data class CloudCheckMaterialListModel(var my_selected_list: CheckMaterialInfoModel,
                                       var my_selected_list_details: ArrayList<CheckMaterialListModel>)
