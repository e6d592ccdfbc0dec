/*
 * A phone-login bottom sheet driven by AGLoginViewModel. The send button asks the view model to
 * send a code for the typed phone, with the package name and device id, and shows a toast when
 * that call reports back. The login button sends the phone, device id and typed code. On success
 * the result goes to onLoginSuccess and the sheet is dismissed.
 */
package com.norbelia.total.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norbelia.total.R
import com.norbelia.total.bean.LoginParams
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.viewmodel.AGLoginViewModel
import toast.ToastUtils

/**
 * Phone login: the server sends a code by SMS, and the login with that code is cached and handed
 * to onLoginSuccess; then the sheet closes.
 */
class AGLoginBottomSheetDialog(private val onLoginSuccess: (LoginParams) -> Unit) : BottomSheetDialogFragment() {
    /**
     * The view model is scoped to the activity, so others in that activity asking for it get the
     * same instance. It is created on first use, which must come after the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[AGLoginViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phone = view.findViewById<EditText>(R.id.et_phone)!!
        val code = view.findViewById<EditText>(R.id.et_code)!!
        val context = requireContext()
        view.findViewById<View>(R.id.btn_send_code)!!.setOnClickListener {
            // The phone is trimmed but not checked here; an empty field is still passed on.
            viewModel.sendSms(phone.text.toString().trim(), context.packageName, DeviceUtils.getDeviceId(context), AREA_CODE) {
                ToastUtils.showToast(R.string.login_code_sent)
            }
        }
        view.findViewById<View>(R.id.btn_login)!!.setOnClickListener {
            viewModel.login(phone.text.toString().trim(), DeviceUtils.getDeviceId(context), code.text.toString().trim(),
                AREA_CODE, context.packageName) {
                // The callback runs first, then the sheet is dismissed, so the caller gets the
                // result while the sheet is still shown.
                onLoginSuccess(it)
                dismiss()
            }
        }
    }

    private companion object {
        /**
         * Every request sends 86 as the area code; this sheet offers no way to pick another.
         */
        const val AREA_CODE = 86
    }
}
