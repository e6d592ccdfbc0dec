/*
 * Shows one goods item for exchange against points and turns the user's choices into an order. The
 * Goods passed in the launch intent fills the first screen, and then a view-model load replaces it
 * and fills the image pager and the sub-goods tag list. Picking a sub-goods item, changing the
 * quantity picker or setting a consignee updates shared fields (mSubGoods, quantity, mReceipt,
 * price) and refreshes the price and submit button. Submitting first checks the points balance,
 * the chosen sub-goods and the receipt, then calls exchangeIntegral, and only on its success calls
 * createOrder, which opens the order list.
 */
package com.norbelia.total.activity.goods

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager

import androidx.activity.viewModels

import cn.com.cesgroup.numpickerview.NumberPickerView

import com.norbelia.total.R
import com.norbelia.total.activity.order.AGOrderListActivity
import com.norbelia.total.activity.receipt.AddConsigneeActivity
import com.norbelia.total.activity.receipt.ReceiptListActivity
import com.norbelia.total.adapter.rv.FlowSingleTextAdapter
import com.norbelia.total.adapter.vp.GoodsDetailAdapter
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.bean.Goods
import com.norbelia.total.bean.Receipt
import com.norbelia.total.bean.SubGoods
import com.norbelia.total.databinding.ActivityGoodsDetailBinding
import com.norbelia.total.layoutmanager.AutoLineFeedLayoutManager
import com.norbelia.total.utils.ClipboardHelper
import com.norbelia.total.utils.DateUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.FeatureFlags
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.Md5Hasher
import com.norbelia.total.utils.PriceCalculator
import com.norbelia.total.utils.StatusBarHelper
import com.norbelia.total.viewmodel.AGGoodsViewModel
import com.norbelia.total.viewmodel.AGIntegralViewModel
import com.norbelia.total.viewmodel.AGReceiptViewModel

import dagger.hilt.android.AndroidEntryPoint

import toast.ToastUtils
import dialog.LoginGuard

/**
 * 商品详情页
 */
@AndroidEntryPoint
class GoodsDetailActivity : Hilt_GoodsDetailActivity() {

    lateinit var binding: ActivityGoodsDetailBinding

    lateinit var dataList: List<Any>
    lateinit var mGoods: Goods
    lateinit var goodsDetailAdapter: GoodsDetailAdapter
    lateinit var flowSingleTextAdapter: FlowSingleTextAdapter
    override fun getStatusBarMode(): ActionBarAndStatusBar
        = ActionBarAndStatusBar.FullScreen
    /**
     * Total computed by updatePrice; submitOrder recomputes it before comparing it with the points
     * balance and sending it as both cost and sales.
     */
    private var price: Long = 0
    lateinit var mSubGoods: SubGoods
    /**
     * Shared by the AddConsigneeActivity and ReceiptListActivity launches, so onActivityResult
     * handles a result from either one in the same way.
     */
    private val requestCode = 1001
    lateinit var mReceipt: Receipt
    private val TAG = "GoodsDetailActivity"

    private val receiptViewModel: AGReceiptViewModel by viewModels()
    private val integralViewModel: AGIntegralViewModel by viewModels()
    private val goodsViewModel: AGGoodsViewModel by viewModels()

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // The launch intent must carry a Serializable Goods under "data": with no extras the !!
        // throws, and another type fails the cast.
        mGoods = intent.extras!!.getSerializable("data") as Goods
        goodsDetailAdapter = GoodsDetailAdapter(this)
        flowSingleTextAdapter = FlowSingleTextAdapter(this)
        val lm = AutoLineFeedLayoutManager()
        binding.rvTags.layoutManager = lm
        binding.rvTags.adapter = flowSingleTextAdapter
        binding.viewPager.adapter = goodsDetailAdapter
        binding.tvTitle.text = mGoods.name
        updatePrice()
        binding.tvBuy.text = String.format(resources.getString(R.string.stringId2131952680), mGoods.buy_count)
        dataList = ArrayList<Any>()
        
        showProgressDialog()
        // On success, mGoods is replaced by the loaded main goods, the pager gets the whole result
        // and the tag list gets its sub list; the progress dialog is dismissed on both paths.
        goodsViewModel.loadGoods(mGoods.id, {
            dismissProgressDialog()
            goodsDetailAdapter.setGoodsList(it)
            mGoods = it.main
            flowSingleTextAdapter.setData(it.sub)
        }, {
            dismissProgressDialog()
        })
        
        val deviceId = DeviceUtils.getDeviceId(this)
        // Loads the saved receipt by device id; the success value may be null, which
        // updateReceiptInfo handles, while a failure only shows its message.
        receiptViewModel.loadReceipt(deviceId, { updateReceiptInfo(it) }, { ToastUtils.showToast(it) })
        binding.layoutBack.setOnClickListener { finish() }
        binding.tvChangeConsignee.setOnClickListener {
            val intent = Intent(this@GoodsDetailActivity, AddConsigneeActivity::class.java)
            startActivityForResult(intent, requestCode)
        }
        binding.consigneeLayout.setOnClickListener { openReceiptList() }
        binding.tvConsigneeGo.setOnClickListener { openReceiptList() }
        binding.ivConsigneeGo.setOnClickListener { openReceiptList() }
        binding.picker.setOnInputNumberListener(object : NumberPickerView.OnInputNumberListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each edit re-parses the text: "12" sets quantity to 12 and reprices, while text that
            // is not a number throws inside toInt, is caught, and leaves the previous quantity and
            // price in place.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    quantity = s.toString().toInt()
                    updatePrice()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.picker.setMinDefaultNum(1).setCurrentNum(1).setmOnClickInputListener(object : NumberPickerView.OnClickInputListener {
            override fun onWarningForInventory(value: Int) {
                ToastUtils.showToast(String.format(resources.getString(R.string.stringId2131952089), value))
            }

            override fun onWarningMinInput(value: Int) {
                ToastUtils.showToast(getString(R.string.stringId2131951717))
            }

            override fun onWarningMaxInput(value: Int) {
                ToastUtils.showToast(String.format(resources.getString(R.string.stringId2131952089), value))
            }

        })
        // Picking a tag stores the sub-goods, shows the picker, moves the pager to that sub-goods
        // image and caps the picker at its stock. The price is recomputed with the current
        // quantity before the new cap is applied.
        flowSingleTextAdapter.setOnSubGoodsSelected { _, subGoods ->
            mSubGoods = subGoods
            updateSubmitButton()
            binding.picker.visibility = View.VISIBLE
            updatePrice()
            binding.viewPager.currentItem = subGoods.publicity_map_index
            binding.picker.setMaxValue(subGoods.stock).setCurrentInventory(subGoods.stock)
        }
        // These read mGoods as it stands when initViews runs, which is the intent copy; the
        // loadGoods success callback replaces mGoods but does not run these lines again.
        binding.infoLayout.visibility =
            if (mGoods.content.isNullOrEmpty() && mGoods.wechat.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.contentLayout.visibility =
            if (mGoods.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.wechatLayout.visibility =
            if (mGoods.wechat.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.goodsDesc.text = mGoods.content
        binding.tvWechat.text = mGoods.wechat
        binding.copyWeChatLayout.setOnClickListener {
            ClipboardHelper.copyToClipboard(this@GoodsDetailActivity, mGoods.wechat)
            ToastUtils.showToast(R.string.stringId2131951864)
        }
        binding.btnSubmit.setOnClickListener { submitOrder() }
        updateSubmitButton()
    }

    /**
     * Only changes colours: one pair when both a sub-goods item and a receipt are set, another
     * otherwise. The click still reaches submitOrder, which makes its own checks.
     */
    private fun updateSubmitButton() {
        if (this::mSubGoods.isInitialized && this::mReceipt.isInitialized) {
            binding.btnSubmit.setTextColor(resources.getColor(R.color.l))
            binding.btnSubmit.delegate.setBackgroundColor(resources.getColor(R.color.j))
        } else {
            binding.btnSubmit.setTextColor(resources.getColor(R.color.g))
            binding.btnSubmit.delegate.setBackgroundColor(resources.getColor(R.color.i))
        }
    }

    /**
     * Starts at 1 to match the picker's setCurrentNum(1).
     */
    private var quantity = 1
    /**
     * Uses the selected sub-goods price when there is one, otherwise the goods' lowest price, and
     * hands it with mGoods and quantity to PriceCalculator. The result is shown both in tvPrice
     * and in the submit button text.
     */
    private fun updatePrice() {
        price = if (this::mSubGoods.isInitialized) {
            // 商品跟子商品关联
            PriceCalculator.calculatePrice(mSubGoods.price, mGoods, quantity)
        } else {
            // 商品
            PriceCalculator.calculatePrice(if (this::mGoods.isInitialized) mGoods.lowest_price else 0f, mGoods, quantity)
        }
        binding.tvPrice.text = price.toString()
        binding.btnSubmit.text = String.format(resources.getString(R.string.stringId2131952550), price.toString())
    }

    /**
     * A null receipt or one with id <= 0 shows the change-consignee prompt and hides the consignee
     * group. Only id > 0, for example id 7, fills in name, phone, region and address and stores
     * the receipt.
     */
    private fun updateReceiptInfo(data: Receipt?) {
        if (data != null) {
            LogUtils.logDebug(TAG, "data:" + data.id + " ")
            if (data.id > 0) {
                binding.tvChangeConsignee.visibility = View.GONE
                binding.consigneeGroup.visibility = View.VISIBLE
                binding.tvConsigneeBaseInfo.text = data.name + "," + data.phone + "," + data.province_city_district
                binding.tvConsigneeAddress.text = data.address
                this.mReceipt = data
            } else {
                binding.tvChangeConsignee.visibility = View.VISIBLE
                binding.consigneeGroup.visibility = View.GONE
            }
            updateSubmitButton()
        } else {
            binding.tvChangeConsignee.visibility = View.VISIBLE
            binding.consigneeGroup.visibility = View.GONE
        }
    }

    /**
     * The checks return early in this order: points, sub-goods, receipt. Only when all three pass
     * are the order fields built from the current mGoods, mSubGoods, mReceipt, price and quantity.
     */
    private fun submitOrder() {
        val totalPoints = FeatureFlags.getTotalFraction()
        updatePrice()
        // When the price is above the value returned by FeatureFlags.getTotalFraction(),
        // LoginGuard.showPointsNotEnough takes over and the method returns before the sub-goods and receipt
        // checks run.
        if (price > totalPoints) {
            LoginGuard.showPointsNotEnough(this@GoodsDetailActivity, price)
            return
        }
        if (!this::mSubGoods.isInitialized) {
            ToastUtils.showToast(getString(R.string.stringId2131952513))
            return
        }
        if (!this::mReceipt.isInitialized) {
            ToastUtils.showToast(getString(R.string.stringId2131952616))
            return
        }
        val goodsName = mGoods.name
        // The receiver's name is read from mReceipt further down.
        val subGoodsName = mSubGoods.name
        val count = 1
        val costPrice = price
        val sales = price
        val quantity = quantity
        // MD5 of the current millisecond time, package name, goods and sub-goods names, price and
        // quantity, so two submissions differ at least by their timestamp.
        val orderNo = Md5Hasher.md5(System.currentTimeMillis().toString() + packageName + goodsName + subGoodsName + costPrice + (quantity))
        val orderTime = DateUtils.format(System.currentTimeMillis().toString(), DateUtils.FormatType.ALL_TIME)
        val images = mGoods.publicity_map.split("|")
        val index = mSubGoods.publicity_map_index
        // 获取指定下标的字符串，如果下标超出范围，默认为0
        val image = if (index in 0..images.lastIndex) images[index] else images[0]
        val goodsId = mGoods.id
        val name = mReceipt.name
        val phone = mReceipt.phone
        val receiverCity = mReceipt.province_city_district
        val receiverAddress = mReceipt.address
        val deviceId = DeviceUtils.getDeviceId(this)
        showProgressDialog()
        val goodsOtherData = resources.getString(R.string.stringId2131951966) + "-" + goodsName + "-" + subGoodsName + "(x" + quantity + ")" + "-(-" + price + " " + resources.getString(R.string.stringId2131952078) + ")"
        val appName = DeviceUtils.getAppName(this)
        val subGoodsId = mSubGoods.id
        
        showProgressDialog()
        // Points are deducted first; only its success callback places the order. On failure the
        // dialog is dismissed and the message is shown, and createOrder is never called.
        integralViewModel.exchangeIntegral(
            price, deviceId, goodsOtherData, packageName, appName,
            {
                placeOrder(goodsName, subGoodsName, count, costPrice, sales, quantity, orderNo, orderTime, image, goodsId, name, phone, receiverCity, receiverAddress, deviceId, subGoodsId)
            },
            {
                dismissProgressDialog()
                ToastUtils.showToast(it)
            }
        )
    }

    /**
     * The progress dialog shown in submitOrder stays up until one of these callbacks dismisses it.
     * Success opens the order list; failure shows the message.
     */
    private fun placeOrder(
        goodsName: String, subGoodsName: String, count: Int,
        costPrice: Long, sales: Long, quantity: Int, orderNo: String,
        orderTime: String, image: String, goodsId: Long,
        name: String, phone: String, receiverCity: String, receiverAddress: String,
        deviceId: String, subGoodsId: Long
    ) {
        goodsViewModel.createOrder(
            goodsName, subGoodsName, count, costPrice, sales, quantity, orderNo,
            orderTime, image, goodsId, name, phone, receiverCity, receiverAddress,
            deviceId, subGoodsId,
            {
                dismissProgressDialog()
                val intent = Intent(this@GoodsDetailActivity, AGOrderListActivity::class.java)
                startActivity(intent)
            },
            {
                ToastUtils.showToast(it)
                dismissProgressDialog()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and initViews, since initViews reads
        // binding for every view.
        binding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        // Pans the window rather than resizing it when the keyboard opens for the quantity picker.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(binding.root)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun openReceiptList() {
        val intent = Intent(this@GoodsDetailActivity, ReceiptListActivity::class.java)
        intent.putExtra("showUse", true)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored, so the current receipt stays as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == this.requestCode) {
            // mReceipt is assigned here whatever the receipt id is, while updateReceiptInfo
            // assigns it only for id > 0; either way the submit button state is refreshed through
            // updateReceiptInfo.
            val result = data?.getSerializableExtra("data") as Receipt?
            if (result != null) {
                mReceipt = result
                updateReceiptInfo(result)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the content-fit setting is applied again after returning from
        // the consignee or receipt screens.
        StatusBarHelper.setContentFitsSystemWindows(this, false)
    }
}
