/*
 * Lets the user add or edit a consignee address. When the intent carries a Receipt under "data",
 * its fields fill the form and the default checkbox is shown. An address picker fills the area
 * field. Save validates the form, sends it through the receipt view model with the device id, and
 * on success returns the result to the caller under "data" with RESULT_OK. A progress dialog
 * covers the save and is dismissed in both callbacks.
 */
package com.norbelia.total.activity.receipt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Receipt
import com.norbelia.total.databinding.ActivityAddConsigneeBinding
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.CustomAddressPicker
import com.norbelia.total.viewmodel.AGReceiptViewModel
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils

@AndroidEntryPoint
class AddConsigneeActivity : Hilt_AddConsigneeActivity() {

    /**
     * True when editing an existing Receipt; it controls whether the default checkbox is visible.
     */
    private var hasReceipt = false

    lateinit var binding : ActivityAddConsigneeBinding

    val viewModel: AGReceiptViewModel by viewModels()

    override fun getStatusBarMode() = ActionBarAndStatusBar.JustStatusBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddConsigneeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    private fun initViews() {

        val activity = this

        val receipt = intent.getSerializableExtra("data") as Receipt?
        if (receipt != null) {
            binding.tvArea.text = receipt.province_city_district
            binding.etName.setText(receipt.name)
            binding.etPhone.setText(receipt.phone)
            binding.etAddress.setText(receipt.address)
            // A check value of 1 means default; any other value leaves the box unchecked.
            binding.cbDefault.isChecked = receipt.check == 1
        }

        hasReceipt = receipt != null

        ToolbarUtils.setupToolbar(activity, R.string.title_add_consignee, binding.tbAAC)

        // INVISIBLE hides the checkbox for new addresses but keeps its layout space.
        binding.cbDefault.visibility = if (!hasReceipt) View.INVISIBLE else View.VISIBLE

        binding.tvArea.setOnClickListener {
            // 创建省市区选择器
            showAddressPicker(activity, it)
        }

        binding.btnSave.setOnClickListener {

            onSaveClick(activity,receipt,it)

        }
    }

    private fun showAddressPicker(activity: AddConsigneeActivity, view: View) {

        val picker = CustomAddressPicker(activity)
        picker.setOnAddressPickedListener { province, city, county ->
            var fullAddress = province.name + city.name + county.name
            // When the city is "市辖区" the city name is dropped. For example, province A, city 市辖区
            // and county C give "AC" instead of "A市辖区C".
            if ("市辖区".equals(city.name)) {
                fullAddress = province.name + county.name
            }
            binding.tvArea.text = fullAddress
        }
        picker.show()
    }

    private fun onSaveClick(
        activity: AddConsigneeActivity,
        receipt: Receipt?,
        it: View
    ) {

        // 姓名
        val consignee = activity.binding.etName.text.toString().trim()
        // Each field is trimmed first, so whitespace-only input counts as empty. Each failed check
        // toasts and returns before anything is sent.
        if (consignee.isNullOrEmpty()) {
            ToastUtils.showResource(R.string.consignee_null)
            return
        }

        // 号码
        val phone = activity.binding.etPhone.text.toString().trim()
        if (phone.isNullOrEmpty()) {
            ToastUtils.showResource(R.string.phone_null)
            return
        }

        // 省市区
        var area = activity.binding.tvArea.text.toString().trim()
        // If the area label still shows the select_area prompt, no area was picked.
        if (TextUtils.equals(area, activity.resources.getString(R.string.select_area))) {
            ToastUtils.showResource(R.string.area_null)
            return
        }

        // 详细地址
        val address = activity.binding.etAddress.text.toString().trim()
        if (address.isNullOrEmpty()) {
            ToastUtils.showResource(R.string.address_null)
            return
        }

        // 是否默认
        val check = if (activity.binding.cbDefault.isChecked) 1 else 2

        activity.showProgressDialog()
        val deviceId = DeviceUtils.getDeviceId(activity)

        // -1 is sent for a new address; when editing, the existing receipt's id is sent instead.
        val receiptId: Long = if (receipt == null) -1L else receipt.id

        activity.viewModel.saveReceipt(
            consignee, deviceId, phone, address, check, area, receiptId,
            {
                activity.dismissProgressDialog()

                val intent = Intent()
                // The saved value is returned under the same "data" key that this activity reads
                // its input from.
                intent.putExtra("data", it)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            },
            {
                activity.dismissProgressDialog()
                // On failure the error text is toasted and the activity stays open so the user can
                // retry.
                ToastUtils.showText(it)
            }
        )

    }
}
