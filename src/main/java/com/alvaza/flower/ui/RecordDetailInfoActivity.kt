/*
 * Shows the dated care records of one flower, identified by the id in the launching intent, and
 * lets the user log today's watering, pest control, fertilizing or repotting, a text note, or a
 * cropped photo. init reads the extras, then initView binds the list and subscribes to dataMgr,
 * whose loaded lists both refill the adapter and grey out buttons for care already logged today. A
 * photo goes from dialog to permission to camera or gallery, then through onActivityResult to a
 * crop and finally to saveCropPic. requestUri and cropImg carry state between those separate
 * activity results.
 */
package com.alvaza.flower.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cm.lib.utils.UtilsPermissions
import app.factory.ModuleFactory
import cm.logic.utils.ToastUtils
import com.alvaza.flower.R
import com.alvaza.flower.bean.FlowerDetailInfo
import flower.manager.FlowerDetailManager
import flower.manager.FlowerDetailObserver
import com.alvaza.flower.databinding.ActivityFlowerRecordListBinding
import flower.adapter.RecordDetailAdapter
import com.alvaza.flower.ui.dialog.FlowerCreateDescDialog
import com.alvaza.flower.ui.dialog.FlowerCreateDialog
import com.alvaza.flower.ui.dialog.FlowerDeleteDialog
import flower.util.formatTime
import com.alvaza.flower.utils.FPermissionUtil
import flower.util.FlowerImageUtils
import com.model.base.base.BaseActivity
import com.model.base.utils.ActivityInjector
import java.io.File
import java.io.FileInputStream

class RecordDetailInfoActivity : BaseActivity<ActivityFlowerRecordListBinding>() {

    companion object {

        const val cameraRequestCode = 21
        const val galleryRequestCode = 22
        const val cropRequestCode = 23

        const val storagePermissionRequestCode = 25
        const val cameraPermissionRequestCode = 24
        /**
         * The id and title put here are read back in init; a missing id falls back to 0 there.
         */
        fun start(context: Activity, id: Long, title: String) {
            val intent = Intent(context, RecordDetailInfoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: RecordDetailAdapter
    /**
     * Stays 0 until init copies the intent extra, so every dataMgr call must come after init.
     */
    private var fid: Long = 0

    /**
     * Set when the camera is launched or from the gallery result, and passed to startCrop, so it
     * must outlive the round trip through another activity.
     */
    private var requestUri: Uri? = null

    /**
     * Replaced with a new file from createImageFile on each successful activity result, then read
     * by saveCropPic and cropComplete.
     */
    private var cropImg: File? = null

    /** 是否可点击浇水 */
    var clickableJiaoshui = true

    /** 是否可点击杀虫 */
    var clickableShachong = true

    /** 是否可点击施肥 */
    var clickableShifei = true

    /** 是否可点击换盆 */
    var clickableHuanpen = true

    private val dataMgr = ModuleFactory.getFactory().createInstance(FlowerDetailManager::class.java)
    private val permissionCamera = arrayListOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private val permissionStore = arrayListOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Must run after fid is set, because it ends by querying the detail for fid.
     */
    private fun initView() {
        ActivityInjector.inject(this)

        layoutManager = LinearLayoutManager(this)
        getViewBinding().recyclerView.layoutManager = layoutManager
        // Deleting an item removes that day's records, keyed by the flower id and the item's time,
        // after the user confirms in the dialog.
        adapter = RecordDetailAdapter(this) {
            FlowerDeleteDialog(this) {
                dataMgr.deleteDayRecord(fid, it.time)
            }.show()
        }
        getViewBinding().recyclerView.adapter = adapter

        // Registered before the first query so its result is not missed; each loaded list first
        // updates the button flags, then replaces the adapter contents.
        dataMgr.addListener(this, object : FlowerDetailObserver {
            override fun onTypeChanged(fType: String) {
                super.onTypeChanged(fType)
                // A type change re-queries, so the list and buttons refresh through
                // onDetailInfosLoaded.
                dataMgr.queryFlowerDetail(fid)
            }

            override fun onDetailInfosLoaded(list: MutableList<FlowerDetailInfo>) {
                super.onDetailInfosLoaded(list)
                setTopMenuStyle(list)
                adapter.clearData()
                adapter.addData(list)
            }
        })
        dataMgr.queryFlowerDetail(fid)
    }

    /**
     * Runs result only when every permission is already held; otherwise it requests them and
     * result is not run, leaving the follow-up to onRequestPermissionsResult.
     */
    private fun checkPermission(
        permissions: Array<String>,
        requestPermissionCode: Int,
        result: () -> Unit
    ) {
        if (UtilsPermissions.hasPermission(this, *permissions)) {
            result.invoke()
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestPermissionCode)
        }
    }

    /**
     * The bitmap is decoded only to be logged, but opening the file comes first, so an unreadable
     * or null cropImg throws before any record is added; all exceptions are swallowed after
     * printing.
     */
    private fun saveCropPic() {
        try {
            val bitmap = FileInputStream(cropImg?.absolutePath).use { BitmapFactory.decodeStream(it) }
            Log.i("xxx", "bitmap：$bitmap")
            // Photo records use type "-1" and store the copied file's path as their content.
            dataMgr.addFlowerDetailRecord(
                fid,
                "-1",
                cropComplete()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ===================================================== 事件监听 ====================================================
    private fun initListener() {
        // 浇水
        getViewBinding().ivWater.setOnClickListener {
            // Only the first click per screen state logs a type "1" record and greys the icon;
            // later clicks just repeat the toast, which shows in both cases.
            if (clickableJiaoshui) {
                clickableJiaoshui = false
                getViewBinding().ivWater.setImageResource(R.drawable.flower_ic_shui_w)
                dataMgr.addFlowerDetailRecord(fid, "1")
            }
            ToastUtils.show("今日浇水已完成")
        }
        // 杀虫
        getViewBinding().ivKillPest.setOnClickListener {
            // Same guard pattern as watering, for record type "2".
            if (clickableShachong) {
                clickableShachong = false
                getViewBinding().ivKillPest.setImageResource(R.drawable.flower_ic_chong_w)
                dataMgr.addFlowerDetailRecord(fid, "2")
            }
            ToastUtils.show("今日杀虫已完成")
        }
        // 施肥
        getViewBinding().ivFertilize.setOnClickListener {
            // Same guard pattern, for record type "3".
            if (clickableShifei) {
                clickableShifei = false
                getViewBinding().ivFertilize.setImageResource(R.drawable.flower_ic_feiliao_w)
                dataMgr.addFlowerDetailRecord(fid, "3")
            }
            ToastUtils.show("今日施肥已完成")
        }
        // 换盆
        getViewBinding().ivChangePot.setOnClickListener {
            // Same guard pattern, for record type "4".
            if (clickableHuanpen) {
                clickableHuanpen = false
                getViewBinding().ivChangePot.setImageResource(R.drawable.flower_ic_pen_w)
                dataMgr.addFlowerDetailRecord(fid, "4")
            }
            ToastUtils.show("今日换盆已完成")
        }

        // 文字输入
        getViewBinding().btnText.setOnClickListener {
            FlowerCreateDescDialog(this) {
                // Text notes are stored as type "-2" with the entered text as content.
                dataMgr.addFlowerDetailRecord(fid, "-2", it)
            }.show()
        }
        // 拍照
        getViewBinding().btnPhoto.setOnClickListener {
            // The first callback leads to the camera and the second to the gallery, each only
            // after FPermissionUtil reports success for request codes 1 and 2.
            FlowerCreateDialog(this, {
                FPermissionUtil.requestPermission(
                    this,
                    1,
                    permissionCamera
                ) { suc, _, _ ->
                    if (suc) {
                        // The returned Uri is kept, because the camera result intent is not used
                        // to locate the photo.
                        requestUri =
                            FlowerImageUtils.takePhoto(this, cameraRequestCode)
                    }
                }
            }, {
                FPermissionUtil.requestPermission(this, 2, permissionStore) { suc, _, _ ->
                    if (suc) {
                        FlowerImageUtils.pickPhoto(this, galleryRequestCode)
                    }
                }
            }).show()
        }
    }

    /**
     * Builds a unique name from the current millis, e.g. "<pictures dir>/<millis>-type.jpg",
     * copies cropImg there and returns that path for the record.
     */
    private fun cropComplete(): String {
        val path =
            "${this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)}/${System.currentTimeMillis()}-type.jpg" // 图片位置
        FlowerImageUtils.copyFile(cropImg, path)
        return path
    }

    /**
     * Only the first entry is checked; when its time formats the same as now, each known type in
     * its recordTypeList disables and greys the matching button. Null entries and unknown types
     * are skipped, and flags are never set back to true here.
     */
    fun setTopMenuStyle(list: MutableList<FlowerDetailInfo>) {
        if (list.isNotEmpty()) {
            val dateFormat = formatTime(list[0].time.toString())
            val nowTime = formatTime(System.currentTimeMillis().toString())
            if (dateFormat == nowTime) {
                list[0].recordTypeList.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    when (it) {
                        "1" -> {
                            clickableJiaoshui = false
                            getViewBinding().ivWater.setImageResource(R.drawable.flower_ic_shui_w)
                        }
                        "2" -> {
                            clickableShachong = false
                            getViewBinding().ivKillPest.setImageResource(R.drawable.flower_ic_chong_w)
                        }
                        "3" -> {
                            clickableShifei = false
                            getViewBinding().ivFertilize.setImageResource(R.drawable.flower_ic_feiliao_w)
                        }
                        "4" -> {
                            clickableHuanpen = false
                            getViewBinding().ivChangePot.setImageResource(R.drawable.flower_ic_pen_w)
                        }
                    }
                }
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityFlowerRecordListBinding {
        return ActivityFlowerRecordListBinding.inflate(inflater)
    }

    override fun fontSizeChange() {
    }

    /**
     * fid must be read before initView, since initView queries with it.
     */
    override fun init() {
        fid = intent.getLongExtra("id", 0)
        val title = intent.getStringExtra("title")
        getViewBinding().titleBar.setTitle(title)
        initView()
        initListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("ccc", "Fragment:onActivityResult")
        // Cancelled or failed results return before cropImg is touched.
        if (resultCode != RESULT_OK)
            return
        // Assigned for every successful result, the crop result included, before the request code
        // is examined.
        cropImg = FlowerImageUtils.createImageFile()
        when (requestCode) {
            cameraRequestCode -> FlowerImageUtils.startCrop(
                this,
                cropImg,
                requestUri,
                cropRequestCode
            )

            galleryRequestCode -> {
                // The picked image's Uri comes from the result intent and is null if no data came
                // back.
                requestUri = data?.data
                FlowerImageUtils.startCrop(
                    this,
                    cropImg,
                    requestUri,
                    cropRequestCode
                )
            }
            // 截取完图片，保存截取完成的图片
            cropRequestCode -> saveCropPic()

            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant is checked, then the whole set is re-verified. Code 24 launches the
        // camera, and code 25 restarts the crop with the current cropImg and requestUri.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 请求相机权限
            if (requestCode == cameraPermissionRequestCode && UtilsPermissions.hasPermission(
                    this,
                    permissionCamera
                )
            ) {
                requestUri =
                    FlowerImageUtils.takePhoto(this, cameraRequestCode)
            }
            // 请求存储权限
            else if (requestCode == storagePermissionRequestCode && UtilsPermissions.hasPermission(
                    this,
                    permissionStore
                )
            ) {
                FlowerImageUtils.startCrop(this, cropImg, requestUri, cropRequestCode)
            }
        } else {
            // On denial, the camera code shows the camera message and every other code the file
            // message.
            if (requestCode == cameraPermissionRequestCode) {
                ToastUtils.show(R.string.flower_permission_refuse_camera_string)
            } else {
                ToastUtils.show(R.string.flower_permission_refuse_file_string)
            }
        }
    }
}
