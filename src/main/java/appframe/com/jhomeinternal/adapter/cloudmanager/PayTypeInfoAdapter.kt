/*
 * Fills each payment record row with the record's date, amount, receipt number, payment method and
 * payment type, one text view per field, and adds no click handling.
 */
package appframe.com.jhomeinternal.adapter.cloudmanager

import android.content.Context
import appframe.com.jhomeinternal.R
import appframe.com.jhomeinternal.base.BaseAdapter
import appframe.com.jhomeinternal.base.BaseViewHolder
import appframe.com.jhomeinternal.model.PaymentDetailsModel

/**
 * 类描述：客户已付款的item适配器
 * */
class PayTypeInfoAdapter(context: Context,data: ArrayList<PaymentDetailsModel>) : BaseAdapter<PaymentDetailsModel>(context, R.layout.item_pay_type_info,data) {
    override fun convert(holder: BaseViewHolder, item: PaymentDetailsModel) {
        holder.setText(R.id.income_date,item.time)
        holder.setText(R.id.income_money,item.income)
        //收据编号
        holder.setText(R.id.receipt_number,item.income_code)
        // type_name goes to the payment method view and name goes to the payment type view.
        holder.setText(R.id.payment_method,item.type_name)
        holder.setText(R.id.payment_type,item.name)
    }
}
