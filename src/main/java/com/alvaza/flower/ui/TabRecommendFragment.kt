/*
 * Shows the user's flower records in a two-column grid loaded through a FlowerDetailManager, and
 * offers top buttons for batch operations and editing. Adding a flower runs in steps: a create
 * dialog, a permission request, the camera or the gallery, a crop activity, a name dialog, and
 * then the cropped image is copied into the app's pictures directory and saved as a new record.
 * Each load of records refills the adapter and rebuilds mapMenu. The click handlers read mapMenu
 * to decide whether to start a batch operation.
 */
package com.alvaza.flower.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.factory.ModuleFactory
import cm.lib.utils.UtilsPermissions
import cm.lib.utils.gone
import cm.lib.utils.setOnceClickListener
import cm.lib.utils.visible
import cm.logic.utils.ToastUtils
import com.alvaza.flower.R
import com.alvaza.flower.bean.FlowerDetails
import flower.manager.FlowerDetailManager
import flower.manager.FlowerDetailObserver
import com.alvaza.flower.databinding.FragmentFlowerTabRecordBinding
import flower.adapter.FlowerDetailAdapter
import com.alvaza.flower.ui.dialog.FlowerCreateDescDialog
import com.alvaza.flower.ui.dialog.FlowerCreateDialog
import com.alvaza.flower.ui.dialog.FlowerCreateInfoDialog
import com.alvaza.flower.ui.dialog.FlowerDeleteDialog
import com.alvaza.flower.utils.FPermissionUtil
import flower.util.FlowerImageUtils
import flower.util.GridSpacingDecoration
import com.model.base.base.BaseFragment
import com.model.base.utils.DensityUtil
import java.io.File
import java.io.FileInputStream

class TabRecommendFragment : BaseFragment<FragmentFlowerTabRecordBinding>() {
    companion object {
        /**
         * Request codes for the camera, gallery and crop activities, told apart in
         * onActivityResult.
         */
        const val REQUEST_TAKE_PHOTO = 11// 拍照
        const val REQUEST_PICK_PHOTO = 12// 读取系统相册
        const val REQUEST_CROP = 13// 处理后的图片
        /**
         * Permission request codes matched in onRequestPermissionsResult to choose what to do
         * after a grant or which refusal toast to show.
         */
        const val REQUEST_PERMISSION_CAMERA = 14
        const val REQUEST_PERMISSION_STORAGE = 15

    }

    private lateinit var mLayoutManager: GridLayoutManager
    private lateinit var mAdapter: FlowerDetailAdapter

    /**
     * Source image for cropping: the Uri returned by takePhoto for the camera, or the Uri from the
     * gallery result.
     */
    private var requestUri: Uri? = null
    /**
     * File passed to startCrop as the crop target; cropComplete decodes it and saveCropPic copies
     * it.
     */
    private var cropImg: File? = null
    // operate type -> whether its top menu button is active
    var mapMenu = hashMapOf(
            "1" to false,
            "3" to false,
            "4" to false,
            "2" to false,
            "-2" to false
    )
    /**
     * Checked as a whole with UtilsPermissions.hasPermission after a grant, so the camera is
     * launched only if every listed permission is held.
     */
    private val permissionCamera = arrayListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            )
    private val permissionStore = arrayListOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

            )
    /**
     * Single manager instance for loading, saving, deleting and batch-operating on records; its
     * observer callbacks drive the UI refresh.
     */
    private val flowerDataMgr = ModuleFactory.getFactory().createInstance(
            FlowerDetailManager::class.java
    )

    /**
     * initView must run first because initListener starts a load whose onDetailsLoaded callback
     * uses the lateinit mAdapter.
     */
    override fun init() {
        initView()
        initListener()
    }

    override fun initViewBinding(inflater: LayoutInflater): FragmentFlowerTabRecordBinding {
        return FragmentFlowerTabRecordBinding.inflate(inflater)
    }

    @SuppressLint("LogNotTimber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("ccc", "Fragment:onActivityResult")
        // Cancelled or failed results are ignored, so no crop file is created and no dialog
        // appears.
        if (resultCode != Activity.RESULT_OK) return
        cropImg = FlowerImageUtils.createImageFile()
        when (requestCode) {
            // The camera writes to the Uri stored in requestUri when takePhoto was launched, so
            // that Uri becomes the crop source.
            REQUEST_TAKE_PHOTO -> FlowerImageUtils.startCrop(this, cropImg, requestUri, REQUEST_CROP)
            REQUEST_PICK_PHOTO -> {
                // The gallery returns the chosen image in the intent data; if there is none,
                // requestUri becomes null.
                requestUri = data?.data
                FlowerImageUtils.startCrop(this, cropImg, requestUri, REQUEST_CROP)
            }
            REQUEST_CROP -> {
                cropComplete()
            }
        }
    }

    /**
     * The bitmap is decoded only to be logged. If opening or decoding throws, the stack trace is
     * printed and the name dialog is not shown.
     */
    private fun cropComplete() {
        try {
            val bitmap = FileInputStream(cropImg?.absolutePath).use { BitmapFactory.decodeStream(it) }
            Log.i("xxx", "bitmap：$bitmap")
            showCreateFlowerNameDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("LogNotTimber")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is tested; hasPermission then confirms the full list for the
        // matching request code.
        if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
            if (requestCode == REQUEST_PERMISSION_CAMERA && UtilsPermissions.hasPermission(activity, permissionCamera))
                requestUri = FlowerImageUtils.takePhoto(this, REQUEST_TAKE_PHOTO)
            else if (requestCode == REQUEST_PERMISSION_STORAGE && UtilsPermissions.hasPermission(activity, permissionStore)) {
                FlowerImageUtils.startCrop(this, cropImg, requestUri, REQUEST_CROP)
            }
        } else {
            // Any refusal for a code other than the camera code shows the file-permission message.
            if (requestCode == REQUEST_PERMISSION_CAMERA) ToastUtils.show(R.string.flower_permission_refuse_camera_string) else ToastUtils.show(R.string.flower_permission_refuse_file_string)
        }
    }

    private fun initListener() {
        viewBinding.ivWater.setOnClickListener { onWaterClick(it) }
        viewBinding.ivInsect.setOnClickListener { onInsectClick(it) }
        viewBinding.ivFertilizer.setOnClickListener { onFeedClick(it) }
        viewBinding.ivPot.setOnClickListener { onChangePotClick(it) }
        viewBinding.ivEdit.setOnClickListener { onAddFlowerClick(it) }
        // The observer is bound to the view lifecycle. A type change or a selection only triggers
        // a reload, and the reload's onDetailsLoaded replaces all adapter items and recomputes the
        // menu.
        flowerDataMgr.addListener(viewLifecycleOwner, object : FlowerDetailObserver {
            override fun onTypeChanged(type: String) {
                super.onTypeChanged(type)
                flowerDataMgr.loadFlowerDetails()
            }

            override fun onDetailsLoaded(details: MutableList<FlowerDetails>) {
                super.onDetailsLoaded(details)
                mAdapter.clearItems()
                mAdapter.addItems(details)
                setTopMenuView(details)
            }

            override fun onDetailSelected(detail: FlowerDetails) {
                super.onDetailSelected(detail)
                flowerDataMgr.loadFlowerDetails()
            }
        })
        // Initial load; the grid and menu stay in their layout state until onDetailsLoaded
        // arrives.
        flowerDataMgr.loadFlowerDetails()
    }

    /**
     * The batch operation "1" is sent only while its menu flag is true, but the completion toast
     * appears either way; insect, fertilizer and pot follow the same pattern with "2", "3" and
     * "4".
     */
    private fun onWaterClick(it: View) {
        if (mapMenu["1"] == true) {
            flowerDataMgr.addAllFlowerOperate("1")
        }
        ToastUtils.show("今日浇水已完成")
    }

    private fun onInsectClick(it: View) {
        if (mapMenu["2"] == true) {
            flowerDataMgr.addAllFlowerOperate("2")
        }
        ToastUtils.show("今日杀虫已完成")

    }

    private fun onFeedClick(it: View) {
        if (mapMenu["3"] == true) {
            flowerDataMgr.addAllFlowerOperate("3")
        }
        ToastUtils.show("今日施肥已完成")
    }

    private fun onChangePotClick(it: View) {
        if (mapMenu["4"] == true) {
            flowerDataMgr.addAllFlowerOperate("4")
        }
        ToastUtils.show("今日换盆已完成")

    }

    /**
     * Editing is allowed only when the list is non-empty; the text from the description dialog is
     * passed along with operation "-2".
     */
    private fun onAddFlowerClick(it: View) {
        if (mapMenu["-2"] == true) {
            FlowerCreateDescDialog(requireActivity(), {
                flowerDataMgr.addAllFlowerOperate("-2", it)

            }).show()
        }
    }

    /**
     * Copies the cropped image to a permanent path first, so the saved record points to that copy
     * and not to cropImg.
     */
    private fun insertDbFlower(description: String) {
        val pic = saveCropPic()
        val detail = FlowerDetails(pic, description)
        flowerDataMgr.updateFlowerDetail(detail)
    }

    private fun saveCropPic(): String {
        val des = requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The file name is the current time in milliseconds plus "-type.jpg", so saves made in
        // different milliseconds get different files.
        val path = des.toString() + "/" + System.currentTimeMillis() + "-type.jpg"
        FlowerImageUtils.copyFile(cropImg, path)
        return path
    }

    /**
     * The edit flag and icon, and whether the empty layout or the grid is shown, depend only on
     * whether the list is empty.
     */
    private fun setTopMenuView(list: List<FlowerDetails>) {
        if (list.isEmpty()) {
            mapMenu["-2"] = false
            viewBinding.ivEdit.setImageResource(R.drawable.flower_ic_bianji_w)
            viewBinding.emptyLayout.visible()
            viewBinding.recycleView.gone()
        } else {
            mapMenu["-2"] = true
            viewBinding.ivEdit.setImageResource(R.drawable.flower_ic_bianji)
            viewBinding.emptyLayout.gone()
            viewBinding.recycleView.visible()
        }
        // An operation flag turns true when at least one record's typeList lacks that type. For
        // example, typeLists ["1","3"] and ["1"] give "1" false, "3" true, and "2" and "4" true;
        // an empty list leaves every flag false.
        val listMenu = list.map { it.typeList }
        val mapMenu1 = hashMapOf(
                "1" to false,
                "3" to false,
                "4" to false,
                "2" to false,
                "-2" to false
        )
        listMenu.forEach { listSub ->
            if (!listSub.contains("1")) mapMenu1["1"] = true
            if (!listSub.contains("3")) mapMenu1["3"] = true
            if (!listSub.contains("4")) mapMenu1["4"] = true
            if (!listSub.contains("2")) mapMenu1["2"] = true

        }
        // The edit flag is carried over from the field set just above, because the fresh map
        // starts with it false.
        mapMenu1["-2"] = mapMenu["-2"] == true
        // The field is replaced so that later clicks read the recomputed flags.
        mapMenu = mapMenu1
        setTopViewByMap(mapMenu1)

    }

    /**
     * Each operation button gets its "_x" drawable when its flag is true and its "_w" drawable
     * otherwise; the edit icon is set in setTopMenuView.
     */
    private fun setTopViewByMap(mapMenu: HashMap<String, Boolean>) {
        if (mapMenu["1"] == true) viewBinding.ivWater.setImageResource(R.drawable.flower_ic_shui_x) else viewBinding.ivWater.setImageResource(R.drawable.flower_ic_shui_w)
        if (mapMenu["2"] == true) viewBinding.ivInsect.setImageResource(R.drawable.flower_ic_chong_x) else viewBinding.ivInsect.setImageResource(R.drawable.flower_ic_chong_w)
        if (mapMenu["3"] == true) viewBinding.ivFertilizer.setImageResource(R.drawable.flower_ic_feiliao_x) else viewBinding.ivFertilizer.setImageResource(R.drawable.flower_ic_feiliao_w)
        if (mapMenu["4"] == true) viewBinding.ivPot.setImageResource(R.drawable.flower_ic_pen_x) else viewBinding.ivPot.setImageResource(R.drawable.flower_ic_pen_w)
    }

    private fun showCreateFlowerNameDialog() {
        // The entered name becomes the description of the new record.
        FlowerCreateInfoDialog(activity as AppCompatActivity, {
            insertDbFlower(it)
        }).show()
    }
    private fun initView() {
        viewBinding.recycleView.run {
            // Two columns, with a 10dp spacing passed twice to GridSpacingDecoration.
            mLayoutManager = GridLayoutManager(requireContext(), 2)
            layoutManager = mLayoutManager
            // The first callback opens RecordDetailInfoActivity with the item's id and title. The
            // second asks for confirmation and then deletes by id; the manager's observer is
            // expected to refresh the grid after that.
            mAdapter = FlowerDetailAdapter({ item ->
                activity?.let {
                    RecordDetailInfoActivity.start(it, item.id, item.title)
                }
            }, { item ->
                FlowerDeleteDialog(requireActivity(), {
                    flowerDataMgr.deleteFlowerRecord(item.id)
                }).show()
            })
            adapter = mAdapter
            addItemDecoration(GridSpacingDecoration(2, DensityUtil.dp2px(10f), DensityUtil.dp2px(10f)))
        }

        // The create dialog offers two paths, each behind its own permission request: take a photo
        // and keep the returned Uri as the crop source, or pick from the gallery.
        viewBinding.addZhiwuText.setOnceClickListener {
            FlowerCreateDialog(activity as AppCompatActivity, {
                Log.i("xxx", "takePhotoClick")
                FPermissionUtil.requestPermission(activity, 1, permissionCamera) { isPermission, _, _ ->
                    if (isPermission)
                        requestUri = FlowerImageUtils.takePhoto(this, REQUEST_TAKE_PHOTO)
                }
            },
                    {
                        FPermissionUtil.requestPermission(activity, 2, permissionStore) { isPermission, _, _ ->
                            if (isPermission)
                                FlowerImageUtils.pickPhoto(this, REQUEST_PICK_PHOTO)
                        }
                    }).show()
        }
    }

    /**
     * Font size changes need no handling in this fragment.
     */
    override fun fontSizeChange() {
    }

}
