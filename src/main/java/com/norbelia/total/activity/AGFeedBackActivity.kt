/*
 * Runs a feedback form where the user writes up to maxTextLength characters, may give a contact
 * checked against the chosen contact kind, and may attach up to five images or videos, then sends
 * it all through AGFeedBackViewModel. Attachments are uploaded as soon as they are picked: a
 * permission request opens the gallery, the picks are uploaded with a token from the view model,
 * and each successful upload appends its returned key to files and its entity to selectedEntities.
 * Those two lists stay aligned with the five slots on screen. currentIndex names the slot that the
 * next finished upload draws into, and removeFileAt shifts later entries forward and redraws them.
 * Leaving the screen, or opening the contact page, first asks for confirmation and deletes every
 * uploaded file remotely.
 */
package com.norbelia.total.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.norbelia.total.R
import com.norbelia.total.bean.FeedbackFilesType
import com.norbelia.total.databinding.ActivityFeedBackBinding
import com.norbelia.total.image.compat.extensions.callbacks.GalleryResultCallback
import com.norbelia.total.image.gallery.entity.ScanEntity
import com.norbelia.total.image.material.activity.MaterialGalleryActivity
import com.norbelia.total.image.sample.callbacks.SimpleGalleryListener
import com.norbelia.total.image.utils.GalleryUtils
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.utils.AnalyticsUtils
import com.norbelia.total.utils.AppInfoProvider
import com.norbelia.total.utils.BottomSheetHelper
import com.norbelia.total.utils.DateUtils
import com.norbelia.total.utils.DeviceUtils
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.PackageInfoHelper
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.utils.Validator
import com.norbelia.total.viewmodel.AGFeedBackViewModel
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.impl.ConfirmPopupView
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import config.ServerConfig
import dagger.hilt.android.AndroidEntryPoint
import permission.PermissionRationale
import org.json.JSONObject
import toast.ToastUtils
import com.lxj.xpopup.XPopup
import dialog.LoginGuard
import java.io.File

/**
 * 意见反馈
 */
@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class AGFeedBackActivity : Hilt_AGFeedBackActivity() {

    private lateinit var binding: ActivityFeedBackBinding
    /**
     * Built by initUploadManager during setupListeners in onCreate, so it exists before any upload
     * can start.
     */
    lateinit var uploadManager: UploadManager

    /**
     * 是否必须有上传图片
     */
    private var requireImage: Boolean = false

    val viewModel: AGFeedBackViewModel by viewModels()

    /**
     * Label of the chosen contact kind from the spinner. It prefixes the sent contact string and
     * decides which validator submitFeedback runs. It stays empty until the spinner reports a
     * choice.
     */
    private var feedbackType = ""

    /**
     * Returns the list itself rather than a copy, so changes made through it also change the slot
     * state that removeFileAt relies on.
     */
    fun getSelectedEntitiesList(): ArrayList<ScanEntity> {
        return selectedEntities
    }

    /**
     * 最大文件数量
     */
    private val maxFiles = 5

    /**
     * 默认第一个
     */
    private var currentIndex = 1
    private val logTag: String = "AGFeedBackActivity"

    private var title: String = ""
    private var content: String = ""
    private var desc: String = ""
    private var category: String = ""
    private var contentHint: String = ""
    /**
     * True when the title equals the default string E1. It is passed to LoginGuard.confirmExit
     * with every exit confirmation.
     */
    private var titleIsDefault: Boolean = true
    /**
     * Picked media and their remote records, kept in the same order, so position i of each belongs
     * to slot i + 1. onUploadComplete appends to both, and removeFileAt shifts and trims both
     * together.
     */
    private val selectedEntities: ArrayList<ScanEntity> = ArrayList()
    private val files: ArrayList<FeedbackFilesType> = ArrayList()

    fun getMaxTextLengthValue(): Int {
        return maxTextLength
    }

    private val maxTextLength = 1000
    /**
     * Upload percent per remote key for the current batch. progressKeys keeps the keys in the
     * order their uploads started, which numbers the lines of the progress text.
     * requestTokenAndUpload clears both for each new batch.
     */
    private val progressMap: HashMap<String, Int> = HashMap()
    private val progressKeys: MutableList<String> = ArrayList()
    /**
     * Deletes one remote file and, on success, removes slot index locally. doSomething runs only
     * when that removal leaves no picked media, which lets deleteAllFilesThen run its action once,
     * after the last deletion.
     */
    private fun deletePrivateFile(
        index: Int, key: String, doSomething: () -> Unit
    ) {
        // The dialog stays up while the request runs, and both callbacks close it.
        showProgressDialogRes(com.norbelia.total.R.string.f1)
        viewModel.deleteFile(
            bucket = "anguo-private",
            key = key,
            onSuccess = {

                removeFileAt(index)
                dismissProgressDialog()
                if (selectedEntities.size == 0) {
                    doSomething.invoke()
                }
            },
            onError = {
                // Nothing was removed: the next upload goes to the first free slot again.
                currentIndex = files.size + 1
                dismissProgressDialog()
                ToastUtils.showMessage(it)
            })
    }

    fun setFeedbackTypeValue(value: String) {
        feedbackType = value
    }


    /**
     * Registered as a field initializer so that it exists before the activity starts, as the
     * activity result API requires. An empty pick does nothing. Otherwise the whole pick becomes
     * one upload batch.
     */
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GalleryResultCallback(
            SimpleGalleryListener(this,
                { entities ->
                    LogUtils.logDebug(
                        logTag, "onGalleryResources: ${entities.size}"
                    )
                    if (entities.isEmpty().not()) {
                        uploadSelected(entities)
                    }
                })
        )
    )


    /**
     * readIntentExtras must come before refreshViews, which shows the title, hint, description and
     * content it reads. Listeners are added afterwards, so preset content does not fire the length
     * watcher.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        readIntentExtras()
        refreshViews()
        setupListeners()
        registerBackHandler()
    }

    private fun registerBackHandler() {
        // Every back press goes through confirmDiscardThen, and the activity finishes only through
        // that method's action.
        onBackPressedDispatcher.addCallback(object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmDiscardThen { this@AGFeedBackActivity.finish() }
            }
        })
    }

    /**
     * Each of the five image views either starts a pick or, if it already holds a file, asks
     * before deleting it. Each delete icon deletes its slot directly, with no confirmation.
     */
    private fun setupListeners() {
        setupCategorySpinner()
        initUploadManager()
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Input past maxTextLength is cut to its first maxTextLength characters and the
                // cursor moves to the end. Example: pasting up to 1005 characters keeps 1000 and
                // reports 5. setText calls this listener again with the cut text, so the submit
                // state follows the text as it now stands.
                val length = s.length
                if (length <= maxTextLength) {
                    binding.tvCount.text = "${length}/$maxTextLength"
                } else {
                    binding.etContent.setText(
                        binding.etContent.text.toString().substring(0, maxTextLength)
                    )
                    binding.etContent.setSelection(binding.etContent.length())
                    val msg = getString(com.norbelia.total.R.string.c4, length - maxTextLength)
                    ToastUtils.showMessage(msg)
                }
                updateSubmitState(binding.etContent.length())
            }
        })

        binding.ivDelete1.setOnClickListener {
            deleteFileSlot(1)
        }
        binding.ivDelete2.setOnClickListener {
            deleteFileSlot(2)
        }
        binding.ivDelete3.setOnClickListener {
            deleteFileSlot(3)
        }
        binding.ivDelete4.setOnClickListener {
            deleteFileSlot(4)
        }
        binding.ivDelete5.setOnClickListener {
            deleteFileSlot(5)
        }
        binding.ivAfb1.setOnClickListener {
            addFileSlot(1)
        }
        binding.ivAfb2.setOnClickListener {
            addFileSlot(2)
        }
        binding.ivAfb3.setOnClickListener {
            addFileSlot(3)
        }
        binding.ivAfb4.setOnClickListener {
            addFileSlot(4)
        }
        binding.ivAfb5.setOnClickListener {
            addFileSlot(5)
        }

        binding.btnSubmit.setOnClickListener {
            submitFeedback()
        }
    }

    /**
     * A missing or empty extra falls back to a string resource, and category falls back to a fixed
     * label. content falls back only to an empty string, and refreshViews writes it into the field
     * only when it is non-empty.
     */
    private fun readIntentExtras() {
        title =
            intent.getStringExtra("title")?.takeIf { it.isNotEmpty() } ?: resources.getString(
                com.norbelia.total.R.string.E1
            )
        desc =
            intent.getStringExtra("desc")?.takeIf { it.isNotEmpty() }
                ?: resources.getString(
                    com.norbelia.total.R.string.b5
                )
        category = intent.getStringExtra("category")?.takeIf { it.isNotEmpty() }
            ?: "意见反馈"
        contentHint =
            intent.getStringExtra("contentHint")?.takeIf { it.isNotEmpty() }
                ?: resources.getString(
                    com.norbelia.total.R.string.U1
                )

        // The comparison is with the resource text, so a caller that passes that same text as the
        // title also counts as default.
        titleIsDefault = title == getString(com.norbelia.total.R.string.E1)

        requireImage = intent.getBooleanExtra("isRequireImage", false)

        content = intent.getStringExtra("content") ?: ""
    }

    private fun initUploadManager() {
        val config: Configuration =
            Configuration.Builder().connectTimeout(90) // 链接超时
                .useHttps(true) // 是否使用https上传域名
                .responseTimeout(90) // 服务器响应超时
                .zone(FixedZone.zone0) // 设置区域
                .urlConverter(ServerConfig.uploadHost) // the upload host setting: the app's server
                .build()
        // One manager serves every upload made from this screen.
        uploadManager = UploadManager(config)
    }

    /**
     * Android reports the first selection through onItemSelected once the spinner is laid out, so
     * feedbackType then holds the first item.
     */
    private fun setupCategorySpinner() {
        val items = resources.getStringArray(R.array.a)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items)
        binding.spContactType.adapter = adapter
        binding.spContactType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                feedbackType = parent.getItemAtPosition(pos).toString()
            }
            override fun onNothingSelected(parent: AdapterView<*>) {
                feedbackType = items[0]
            }
        }
    }

    private fun refreshViews() {
        ToolbarUtils.setupToolbar(this, title, binding.agToolbar)
        // The contact block is shown only with the default title, the same condition that
        // titleIsDefault records.
        binding.llContact.visibility =
            if (title == resources.getString(com.norbelia.total.R.string.E1)) View.VISIBLE else View.GONE

        if (content.isNotEmpty()) {
            binding.etContent.setText(content)
        }
        binding.etContent.hint = contentHint
        binding.tvDesc.text = desc
        binding.tvRequired.visibility = if (requireImage) View.VISIBLE else View.GONE
    }

    /**
     * Called after each text change, each successful upload and each removal. Example: with
     * isRequireImage set, 20 characters and no file leave the button off, and the first successful
     * upload turns it on.
     */
    private fun updateSubmitState(contentLength: Int) {
        val filesOk = !requireImage || files.size > 0
        val enable = contentLength in 1..maxTextLength && filesOk
        if (enable) {
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.delegate.setBackgroundColor(resources.getColor(com.norbelia.total.R.color.j))
        } else {
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.delegate.setBackgroundColor(resources.getColor(com.norbelia.total.R.color.e))
        }
    }

    /**
     * files.size >= index means the tapped slot already holds a file. With two files, tapping slot
     * 2 asks to delete it and tapping slot 3 opens the video-or-image sheet. The picked file is
     * then drawn at currentIndex, not at the tapped index.
     */
    private fun addFileSlot(index: Int) {
        if (files.size >= index) {
            LoginGuard.confirmDelete(this) {
                deleteFileSlot(index)
            }
            return
        }
        BottomSheetHelper.showChooseVideoOrImageSheet(
            this,
            { requestMediaPermission(true) },
            { requestMediaPermission(false) },
        )
    }

    /**
     * Runs the action at once when the trimmed text is empty and nothing is attached. Otherwise it
     * asks through LoginGuard.confirmExit, whose last flag is true only for attachments without
     * text. On confirm it deletes every remote file first, and the action waits for those
     * deletions.
     */
    private fun confirmDiscardThen(action: () -> Unit) {
        val s = binding.etContent.text?.trim().toString()
        if (TextUtils.isEmpty(s) && files.size == 0) {
            action.invoke()
        } else if (TextUtils.isEmpty(s) && files.size > 0) {
            LoginGuard.confirmExit(this, titleIsDefault, true) {
                deleteAllFilesThen { action.invoke() }
            }
        } else if (!TextUtils.isEmpty(s) && files.size == 0) {
            LoginGuard.confirmExit(this, titleIsDefault, false) {
                deleteAllFilesThen { action.invoke() }
            }
        } else {
            LoginGuard.confirmExit(this, titleIsDefault, false) {
                deleteAllFilesThen { action.invoke() }
            }
        }
    }

    private fun requestMediaPermission(video: Boolean) {
        val permission = if (video) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_MEDIA_IMAGES
        }
        val requestCode = if (video) {
            com.norbelia.total.R.string.I
        } else {
            com.norbelia.total.R.string.H
        }
        // The interceptor shows a rationale built from strings E1 and F1 before the system
        // request.
        XXPermissions.with(this).permission(permission, Manifest.permission.CAMERA)
            .interceptor(
                PermissionRationale(
                    getString(com.norbelia.total.R.string.E1),
                    getString(com.norbelia.total.R.string.F1)
                ),
            )
            .request(FeedBackPermissionCallback(this, video, requestCode, permission))
    }

    /**
     * When every permission is granted, the gallery opens limited to the free slots, maxFiles
     * minus selectedEntities.size. With 3 files attached, at most 2 more can be picked. Otherwise
     * a toast appears and the settings page opens for the same two permissions.
     */
    fun onMediaPermissionGranted(
        video: Boolean,
        requestCode: Int,
        permission: String,
        grantedList: List<Any?>,
        allGranted: Boolean,
    ) {
        if (allGranted) {
            GalleryUtils.openGallery(
                this,
                GalleryUtils.buildGalleryConfig(
                    this, video, maxFiles - selectedEntities.size
                ),
                GalleryUtils.buildMaterialConfig(this, requestCode),
                MaterialGalleryActivity::class.java,
                galleryLauncher,
            )
        } else {
            ToastUtils.showResMessage(com.norbelia.total.R.string.X2)
            XXPermissions.startPermissionActivity(
                this, permission, Manifest.permission.CAMERA
            )
        }
    }

    /**
     * currentIndex is set to the tapped slot before the request. A slot without a record at index
     * - 1 sends nothing. On success removeFileAt resets currentIndex, and on failure
     * deletePrivateFile moves it past the last file.
     */
    private fun deleteFileSlot(index: Int) {
        currentIndex = index
        val type = files.getOrNull(index - 1)
        type?.let {
            deletePrivateFile(
                index, it.qiniuKey, doSomething = {}
            )
        }
    }

    private fun uploadSelected(
        selected: List<ScanEntity>
    ) {

        requestTokenAndUpload(selected)
    }

    /**
     * An entity whose file cannot be resolved is skipped without any message. The key is
     * registered in the progress state at 0 before the put, so it already has its number when
     * progress arrives. index is the position within this batch and only shapes the key name.
     */
    private fun uploadEntity(token: String, media: ScanEntity, index: Int) {
        val properFile = GalleryUtils.getFileFromScanEntity(this, media) ?: return
        val imgKey = buildRemoteKey(media, index)
        progressMap[imgKey] = 0
        progressKeys.add(imgKey)

        val progressHandler = UpProgressHandler { key, percent ->
            onUploadProgress(key, percent)
        }

        val params = UploadOptions(emptyMap(), null, true, progressHandler, null)
        uploadManager.put(
            properFile, imgKey, token,
            { key, info, res -> onUploadComplete(media, properFile, key, info, res) },
            params
        )
    }

    /**
     * percent is a fraction, so 0.456 gives 45. The dialog text is rebuilt from every key of the
     * batch each time, one line per key with a non-zero value. A line is numbered by its key's
     * start position, so a key still at 0 has no line.
     */
    private fun onUploadProgress(key: String, percent: Double) {
        val percentInt = (percent * 100).toInt()
        progressMap[key] = percentInt

        val builder = StringBuilder()
        progressKeys.forEach { progressKey ->
            progressMap[progressKey]?.let {
                if (it != 0) {
                    val item = String.format(
                        resources.getString(com.norbelia.total.R.string.Z0),
                        (progressKeys.indexOf(progressKey) + 1).toString(),
                        "$it%"
                    )
                    builder.append(item).append("\n")
                }
            }
        }
        LogUtils.logDebug(logTag, "progressMessages $builder")
        showProgressDialogMessage(builder.toString())
    }

    /**
     * A failed upload adds nothing and only shows a toast. A successful one appends the record and
     * the entity together, draws the file into slot currentIndex and moves currentIndex on. As a
     * result, the uploads of one batch fill consecutive slots in the order they finish.
     */
    private fun onUploadComplete(
        media: ScanEntity,
        properFile: File,
        key: String,
        info: ResponseInfo,
        res: JSONObject?
    ) {
        if (info.isOK) {
            dismissProgressDialog()
            // The stored key is the one returned in the upload response, and deletion later uses
            // it. Only a failed upload comes without a response.
            val qiniuKey = res!!.getString("key")
            // The record pairs the entity's video flag with the returned key.
            val inputType = media.isVideo
            files.add(FeedbackFilesType(inputType, qiniuKey))
            selectedEntities.add(media)
            updateSubmitState(binding.etContent.text.length)
            loadImageIntoSlot(properFile)
            currentIndex++
        } else {
            dismissProgressDialog()
            ToastUtils.showResToast(com.norbelia.total.R.string.T4)
        }
        LogUtils.logInfo(logTag, "$key,\r\n $info,\r\n 3res")
    }

    /**
     * Shows the image and delete icon of slot currentIndex and reveals the frame of the next slot,
     * so one empty slot stays offered after the last filled one. Slot 5 has no next frame, and
     * values outside 1..5 draw nothing.
     */
    private fun loadImageIntoSlot(properFile: File) {
        when (currentIndex) {
            1 -> {
                if (binding.ivAfb1.visibility != View.VISIBLE) binding.ivAfb1.visibility = View.VISIBLE
                if (binding.ivDelete1.visibility != View.VISIBLE) binding.ivDelete1.visibility = View.VISIBLE
                if (binding.flAfb2.visibility != View.VISIBLE) binding.flAfb2.visibility = View.VISIBLE
                Glide.with(this)
                    .load(properFile)
                    .into(binding.ivAfb1)
            }
            2 -> {
                if (binding.ivAfb2.visibility != View.VISIBLE) binding.ivAfb2.visibility = View.VISIBLE
                if (binding.ivDelete2.visibility != View.VISIBLE) binding.ivDelete2.visibility = View.VISIBLE
                if (binding.flAfb3.visibility != View.VISIBLE) binding.flAfb3.visibility = View.VISIBLE
                Glide.with(this)
                    .load(properFile)
                    .into(binding.ivAfb2)
            }
            3 -> {
                if (binding.ivAfb3.visibility != View.VISIBLE) binding.ivAfb3.visibility = View.VISIBLE
                if (binding.ivDelete3.visibility != View.VISIBLE) binding.ivDelete3.visibility = View.VISIBLE
                if (binding.flAfb4.visibility != View.VISIBLE) binding.flAfb4.visibility = View.VISIBLE
                Glide.with(this)
                    .load(properFile)
                    .into(binding.ivAfb3)
            }
            4 -> {
                if (binding.ivAfb4.visibility != View.VISIBLE) binding.ivAfb4.visibility = View.VISIBLE
                if (binding.ivDelete4.visibility != View.VISIBLE) binding.ivDelete4.visibility = View.VISIBLE
                if (binding.flAfb5.visibility != View.VISIBLE) binding.flAfb5.visibility = View.VISIBLE
                Glide.with(this)
                    .load(properFile)
                    .into(binding.ivAfb4)
            }
            5 -> {
                if (binding.ivAfb5.visibility != View.VISIBLE) binding.ivAfb5.visibility = View.VISIBLE
                if (binding.ivDelete5.visibility != View.VISIBLE) binding.ivDelete5.visibility = View.VISIBLE
                Glide.with(this)
                    .load(properFile)
                    .into(binding.ivAfb5)
            }
        }
    }

    /**
     * The suffix is the text after the last dot in the full path, or unknow when the path has no
     * dot. Example: for package com.norbelia.total, batch index 0 and a path ending in a.jpg, the
     * key is feedback/com_norbelia_total/, then the time as yyyy/MM/dd/HH_mm_ss, then /1.jpg. An
     * unresolvable file gives an empty key.
     */
    private fun buildRemoteKey(media: ScanEntity, index: Int): String {
        val imgFile = GalleryUtils.getFileFromScanEntity(this, media) ?: return ""
        val suffixType = if (imgFile.absolutePath.contains(".")) {
            val fileNameStr = imgFile.absolutePath.split(".")
            fileNameStr[fileNameStr.size - 1]
        } else {
            "unknow"
        }
        val mDate =
            DateUtils.formatDate(System.currentTimeMillis(), "yyyy/MM/dd/HH_mm_ss")
        return "feedback/" + "${packageName.replace(".", "_")}/$mDate/${index + 1}.$suffixType"
    }

    /**
     * One token serves the whole batch. Clearing the progress state here starts the numbering of
     * the progress text at 1 for every batch. An empty token is only reported to analytics, and
     * the dialog closes without a message.
     */
    private fun requestTokenAndUpload(
        entities: List<ScanEntity>
    ) {
        showProgressDialog()
        progressMap.clear()
        progressKeys.clear()
        viewModel.getUploadToken(
            bucket = "anguo-private",
            onSuccess = { token ->
                if (token.isEmpty()) {
                    AnalyticsUtils.trackEvent("token 获取失败")
                    dismissProgressDialog()
                    return@getUploadToken
                }
                entities.forEachIndexed { index, media ->
                    uploadEntity(token, media, index)
                }
            },
            onError = {
                dismissProgressDialog()
                ToastUtils.showErrorMessage(it)
            })
    }

    /**
     * With no files, the action runs at once. Otherwise one delete request goes out per file, each
     * carrying the action. deletePrivateFile runs the action only after a successful removal
     * leaves selectedEntities empty, and a failed deletion keeps its file, so the action is not
     * reached.
     */
    fun deleteAllFilesThen(doSomething: () -> Unit) {
        if (files.size == 0) {
            doSomething.invoke()
            return
        }
        files.forEachIndexed { index, it ->
            currentIndex = index + 1
            deletePrivateFile(index + 1, it.qiniuKey, doSomething = doSomething)
        }
    }

    /**
     * Expects at least one file. slotCount counts the entries of files, which equals files.size
     * here. Entries after position index - 1 move one place forward in both lists, and the last
     * entry is then dropped: files A, B, C with index 2 become A, C. The old last slot is then
     * reset and every remaining entity is redrawn from slot 1 onward.
     */
    fun removeFileAt(index: Int) {
        var slotCount = 0
        for (i in 0 until files.size) {
            val file = files.getOrNull(i)
            if (file != null) {
                slotCount++
            }
        }
        // 被删除位置之后的文件依次前移
        for (i in 0 until files.size) {
            // Stopping before the last position keeps i + 1 inside the list.
            if (i >= index - 1 && i != files.size - 1) {
                files[i] = files[i + 1]
                selectedEntities[i] = selectedEntities[i + 1]
            }
        }
        val type = files.getOrNull(slotCount - 1)
        val keyStr = type?.qiniuKey
        // After the shift the last entry repeats its neighbour, or is the removed entry itself if
        // it was last, so removing it drops exactly one record.
        files.removeAt(slotCount - 1)
        selectedEntities.removeAt(slotCount - 1)
        updateSubmitState(binding.etContent.text.length)
        progressMap.remove(keyStr)
        progressKeys.remove(keyStr)

        // The old last slot gets the placeholder, loses its delete icon, hides the frame after it
        // and becomes currentIndex. With 3 files, deleting any one resets slot 3 and sets
        // currentIndex to 3.
        when (slotCount) {
            1 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(com.norbelia.total.R.mipmap.f)
                    .into(binding.ivAfb1)
                binding.ivDelete1.visibility = View.GONE
                binding.flAfb2.visibility = View.INVISIBLE
                currentIndex = 1
            }
            2 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(com.norbelia.total.R.mipmap.f)
                    .into(binding.ivAfb2)
                binding.ivDelete2.visibility = View.GONE
                binding.flAfb3.visibility = View.INVISIBLE
                currentIndex = 2
            }
            3 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(com.norbelia.total.R.mipmap.f)
                    .into(binding.ivAfb3)
                binding.ivDelete3.visibility = View.GONE
                binding.flAfb4.visibility = View.INVISIBLE
                currentIndex = 3
            }
            4 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(com.norbelia.total.R.mipmap.f)
                    .into(binding.ivAfb4)
                binding.ivDelete4.visibility = View.GONE
                binding.flAfb5.visibility = View.INVISIBLE
                currentIndex = 4
            }
            5 -> {
                Glide.with(this@AGFeedBackActivity)
                    .load(com.norbelia.total.R.mipmap.f)
                    .into(binding.ivAfb5)
                binding.ivDelete5.visibility = View.GONE
                currentIndex = 5
            }
        }
        // List position i is drawn into slot i + 1 through getImageViewForSlot.
        selectedEntities.forEachIndexed { i, it ->
            Glide.with(this@AGFeedBackActivity)
                .load(it.uri)
                .into(getImageViewForSlot(i))
        }
    }

    /**
     * Maps a 0-based list position to its view: 0 gives ivAfb1 and 4 gives ivAfb5. Any other value
     * also falls through to ivAfb1.
     */
    private fun getImageViewForSlot(index: Int): ImageView {
        return when (index) {
            1 -> binding.ivAfb2
            2 -> binding.ivAfb3
            3 -> binding.ivAfb4
            4 -> binding.ivAfb5
            else -> binding.ivAfb1
        }
    }

    /**
     * Checks stop at the first problem: text too long, text empty, then the contact. The contact
     * is checked only when filled in, and only when feedbackType matches one of four labels,
     * tested by isPhoneValid, isEmailValid, isWeChatValid or isQqValid. Any other label passes
     * unchecked. The error text formats G1 with the matched label.
     */
    fun submitFeedback() {
        /**
         * 反馈意见内容
         */
        val content = binding.etContent.text.toString().trim()
        /**
         * 联系方式
         */
        val contactInput = binding.etContact.text.toString().trim()
        // Example: kind label X and input 12345 give X-12345. An empty input sends an empty
        // string, not the label alone.
        val mContact = if (TextUtils.isEmpty(contactInput)) "" else "$feedbackType-$contactInput"

        // Trimmed content of more than maxTextLength characters is refused here.
        if (content.length > maxTextLength) {
            ToastUtils.showResToast(com.norbelia.total.R.string.I1)
            return
        } else if (content.isEmpty()) {
            ToastUtils.showMessage(getString(com.norbelia.total.R.string.H1))
            return
        } else if (contactInput.isNotEmpty()) {
            if (feedbackType == getString(com.norbelia.total.R.string.Z2)) {
                if (!Validator.isPhoneValid(contactInput)) {
                    val string = this@AGFeedBackActivity.getString(com.norbelia.total.R.string.G1)
                    val format =
                        String.format(string, this@AGFeedBackActivity.getString(com.norbelia.total.R.string.Z2))
                    ToastUtils.showMessage(format)
                    return
                }
            } else if (feedbackType == getString(com.norbelia.total.R.string.u1)) {
                if (!Validator.isEmailValid(contactInput)) {
                    val string = this@AGFeedBackActivity.getString(com.norbelia.total.R.string.G1)
                    val format =
                        String.format(string, this@AGFeedBackActivity.getString(com.norbelia.total.R.string.u1))
                    ToastUtils.showMessage(format)
                    return
                }
            } else if (feedbackType == getString(com.norbelia.total.R.string.p5)) {
                if (!Validator.isWeChatValid(contactInput)) {
                    val string = this@AGFeedBackActivity.getString(com.norbelia.total.R.string.G1)
                    val format =
                        String.format(string, this@AGFeedBackActivity.getString(com.norbelia.total.R.string.p5))
                    ToastUtils.showMessage(format)
                    return
                }
            } else if (feedbackType == getString(com.norbelia.total.R.string.q3)) {
                if (!Validator.isQqValid(contactInput)) {
                    val string = this@AGFeedBackActivity.getString(com.norbelia.total.R.string.G1)
                    val format =
                        String.format(string, this@AGFeedBackActivity.getString(com.norbelia.total.R.string.q3))
                    ToastUtils.showMessage(format)
                    return
                }
            }
        }
        val appName = PackageInfoHelper.getAppLabel(this@AGFeedBackActivity)
        val systemVersion = AppInfoProvider.getSystemVersion(this@AGFeedBackActivity)
        val deviceBrands = AppInfoProvider.getDeviceBrands()
        // A missing package entry sends an empty version instead of stopping the submission.
        val appVersion: String = try {
            val pi = packageManager.getPackageInfo(packageName, 0)
            pi.versionName.orEmpty().trim()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        val deviceCode = DeviceUtils.getDeviceId(this@AGFeedBackActivity)
        showProgressDialog()
        // files is passed as it stands, holding the keys of the uploads still attached. On success
        // the result is set to OK and a popup appears that has no cancel button and ignores back
        // presses and outside taps. Only its confirm button finishes the activity.
        viewModel.submitFeedback(packageName,
            content,
            mContact,
            appName,
            deviceBrands,
            appVersion,
            systemVersion,
            deviceCode,
            category,
            files,
            onSuccess = {
                dismissProgressDialog()
                setResult(RESULT_OK)
                val popupView: ConfirmPopupView = XPopup.Builder(this)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asConfirm(
                        getString(com.norbelia.total.R.string.J1),
                        getString(com.norbelia.total.R.string.K1),
                        "",
                        getString(com.norbelia.total.R.string.H2),
                        { finish() },
                        null,
                        true
                    )
                popupView.isHideCancel = true
                popupView.show()
            },
            onError = {
                dismissProgressDialog()
                ToastUtils.showMessage(it)
            })
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.c, menu)
        return true
    }

    /**
     * Item C3 opens the contact page only after the same discard flow as the back button, so
     * leaving for it also deletes uploaded files.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.C3 -> {
                confirmDiscardThen { ActivityNavigator.openContact(this) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
