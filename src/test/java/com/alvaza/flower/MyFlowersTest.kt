/*
 * Tests TabRecommendFragment, the flower tab's first tab, and RecordDetailInfoActivity over two
 * ObjectBox boxes from DbManager: the flowers and their care records. Each test first creates the
 * FlowerDetailManager, clears the flowers and grants camera and storage permissions. Helpers save
 * flowers through the manager, wait until a list shows a given count, and answer the camera,
 * gallery and crop activities the screens start. Care types are the strings 1 to 4, one for each
 * of the four care buttons. In addRecord, -1 adds a photo path and -2 a note to the flower's
 * record of today.
 */
package com.alvaza.flower

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.factory.ModuleFactory
import com.alvaza.flower.bean.FlowerDetailInfo
import com.alvaza.flower.bean.FlowerDetails
import com.alvaza.flower.ui.FlowerFragment
import com.alvaza.flower.ui.MainActivity
import com.alvaza.flower.ui.RecordDetailInfoActivity
import com.alvaza.flower.ui.TabRecommendFragment
import flower.adapter.FlowerDetailAdapter
import flower.adapter.RecordDetailAdapter
import flower.manager.FlowerDetailManager
import flower.store.DbManager
import flower.util.FlowerImageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** My flowers: the flower tab's first tab and one flower's records, over the ObjectBox database. */
@RunWith(RobolectricTestRunner::class)
class MyFlowersTest {
    /**
     * Getters, so each use fetches the manager and boxes anew.
     */
    private val dataMgr get() = ModuleFactory.getFactory().createInstance(FlowerDetailManager::class.java)
    private val flowers get() = DbManager.getInstance().flowerBox
    private val records get() = DbManager.getInstance().flowerInfoBox
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000, used to date records in the past.
     */
    private val day = 24 * 3600 * 1000L

    @Before
    fun setUp() {
        TestSupport.assumeObjectBox()
        // Touching the getter creates the manager before the database is cleared.
        dataMgr
        TestSupport.clearFlowers()
        // FileProvider keeps each authority's roots for the process; every test has new app folders
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Launches MainActivity and returns it together with the first tab found in the flower
     * fragment's child container.
     */
    private fun showTab(): Pair<MainActivity, TabRecommendFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val flower = activity.supportFragmentManager.findFragmentById(android.R.id.content) as FlowerFragment
        return activity to flower.childFragmentManager.findFragmentById(R.id.container_learning) as TabRecommendFragment
    }

    private fun RecyclerView.shown(count: Int): List<RecyclerView.ViewHolder> {
        // Waits until the adapter has count items and, when there are any, all of them are laid
        // out as children. Every position then has a holder to return.
        assertTrue(TestSupport.idleUntil { adapter!!.itemCount == count && (count == 0 || childCount == count) })
        return (0 until count).map { findViewHolderForAdapterPosition(it)!! }
    }

    /**
     * Returns the view bindings of the grid's rows, in adapter order.
     */
    private fun grid(tab: TabRecommendFragment, count: Int) =
        tab.viewBinding.recycleView.shown(count).map { (it as FlowerDetailAdapter.FlowerDetailHolder).viewBinding }

    /**
     * The newest dialog, which must be showing.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * The resource id the view's current drawable was created from.
     */
    private fun typeIcon(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /**
     * Saves a flower with the photo path /photo/<title>.jpg, the given time and the given care
     * types. The returned object is the one passed to updateFlowerDetail, and the tests use its id
     * for records.
     */
    private fun flower(title: String, time: Long = 0L, vararg types: String) =
        FlowerDetails("/photo/$title.jpg", title).also { it.time = time; it.typeList.addAll(types); dataMgr.updateFlowerDetail(it) }

    /** Writes a picture where the crop writes, then answers the crop request. */
    private fun answerCrop(activity: Activity) {
        // The crop must be started for result with the CROP action.
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.android.camera.action.CROP", crop.action)
        // The picture is written before the result is delivered, so the screen finds a non-empty
        // file when it handles the crop.
        TestSupport.writePng(FlowerImageUtils.createImageFile())
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null)
    }

    @Test
    fun firstTabListsFlowersNewestFirstWithTodaysCareOrShowsEmptyState() {
        val (_, tab) = showTab()
        assertEquals(View.VISIBLE, tab.viewBinding.emptyLayout.visibility)
        assertEquals(View.GONE, tab.viewBinding.recycleView.visibility)

        flower("绿萝", System.currentTimeMillis() - 2 * day, "1", "2")
        val jasmine = flower("茉莉")
        // Only the second flower is watered today, and that gives it a single type icon.
        dataMgr.addFlowerDetailRecord(jasmine.id, "1")
        val rows = grid(tab, 2)
        // The flower saved last is listed first.
        assertEquals(listOf("茉莉", "绿萝"), rows.map { it.tvCookTitle.text.toString() })
        // care of an earlier day shows no icon
        assertEquals(listOf(1, 0), rows.map { it.typeContainer.childCount })
        assertEquals(View.GONE, tab.viewBinding.emptyLayout.visibility)
    }

    @Test
    fun addFlowerWithCameraPhotoAndName() {
        val (activity, tab) = showTab()
        // Adding a flower goes camera, then crop, then a name dialog.
        tab.viewBinding.addZhiwuText.performClick()
        dialog().findViewById<View>(R.id.btn_camera).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera result carries no data, and the tab goes on to start the crop.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        answerCrop(activity)

        val name = dialog()
        name.findViewById<android.widget.EditText>(R.id.et_input).setText("茉莉")
        // Confirming the name saves the flower and shows it in the grid.
        name.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("茉莉", grid(tab, 1)[0].tvCookTitle.text.toString())
        val stored = flowers.all.single()
        // The stored photo path differs from the crop file's path, and the file at the stored path
        // is not empty.
        assertNotEquals(FlowerImageUtils.createImageFile().path, stored.local_img)
        assertTrue(File(stored.local_img).length() > 0)

        // a crop whose file can't be read asks for no name
        FlowerImageUtils.createImageFile().delete()
        // Replaying the crop result with its file gone leaves the earlier name dialog as the
        // latest, so no new one was opened.
        tab.onActivityResult(TabRecommendFragment.REQUEST_CROP, Activity.RESULT_OK, null)
        assertSame(name, ShadowDialog.getLatestDialog())
    }

    /** Holds a finger on [view] past the long-press time, then lifts it. */
    private fun longPress(view: View) {
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The one-second hold is longer than the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun longPressAndConfirmDeletesFlowerAndItsRecords() {
        val (main, tab) = showTab()
        val rose = flower("月季")
        dataMgr.addFlowerDetailRecord(rose.id, "-2", "新买的")
        // The flower has one note record, which must be deleted along with it.
        longPress(grid(tab, 1)[0].flContainer)
        assertNull("a long press opens no records", shadowOf(main).nextStartedActivity)
        // Confirming removes the flower and its record, so both boxes are empty and the empty
        // state shows.
        dialog().findViewById<View>(R.id.btn_confirm).performClick()
        tab.viewBinding.recycleView.shown(0)
        assertEquals(View.VISIBLE, tab.viewBinding.emptyLayout.visibility)
        assertEquals(0, flowers.count() + records.count())
    }

    @Test
    fun careAllRecordsEachTypeOnceForFlowersLackingItAndNoteForAll() {
        val (_, tab) = showTab()
        // With no flowers saved, the note button opens no dialog.
        tab.viewBinding.ivEdit.performClick()
        assertNull("no note without flowers", ShadowDialog.getLatestDialog())
        flower("吊兰")
        val watered = flower("绿萝")
        // One flower is already watered today, so the water button must add water only to the
        // other.
        dataMgr.addFlowerDetailRecord(watered.id, "1")
        grid(tab, 2)
        val b = tab.viewBinding
        val buttons = listOf(
            Triple(b.ivWater, "1", R.drawable.flower_ic_shui_w), Triple(b.ivInsect, "2", R.drawable.flower_ic_chong_w),
            Triple(b.ivFertilizer, "3", R.drawable.flower_ic_feiliao_w), Triple(b.ivPot, "4", R.drawable.flower_ic_pen_w)
        )
        for ((button, type, done) in buttons) {
            // Each button starts with another icon and shows its done icon after a click, with a
            // toast starting 今日. Afterwards every flower has that type.
            assertNotEquals(done, typeIcon(button))
            button.performClick()
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("今日"))
            assertEquals(done, typeIcon(button))
            assertTrue(flowers.all.all { it.typeList.contains(type) })
        }
        // A second water click adds nothing: the watered flower's record of today lists each type
        // once, in click order.
        b.ivWater.performClick()
        assertEquals(listOf("1", "2", "3", "4"), records.all.first { it.fid == watered.id }.recordTypeList)

        b.ivEdit.performClick()
        dialog().findViewById<android.widget.EditText>(R.id.et_input).setText("都浇透了")
        // The note goes into each flower's record of today, so both records carry it and no new
        // record is made.
        dialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(listOf("都浇透了", "都浇透了"), records.all.map { it.decs })
        assertEquals(2, records.count())
    }

    @Test
    fun recordsOfOneDayMergeAndEarlierDaysStayApart() {
        val lily = flower("百合")
        // A record dated yesterday, with type 1, must stay a separate record.
        records.put(FlowerDetailInfo(0, lily.id, "1", System.currentTimeMillis() - day, "", null, arrayListOf("1")))
        // Today's four calls merge into one record: types 1 and 3 go to the type list, -1 adds its
        // path to the images and -2 sets the note. The flower's own type list gets only the care
        // types, 1 and 3.
        dataMgr.addFlowerDetailRecord(lily.id, "1")
        dataMgr.addFlowerDetailRecord(lily.id, "3")
        dataMgr.addFlowerDetailRecord(lily.id, "-1", "/photo/a.jpg")
        dataMgr.addFlowerDetailRecord(lily.id, "-2", "开花了")
        val today = records.all.maxByOrNull { it.time }!!
        assertEquals(2, records.count())
        assertEquals(listOf("1", "3"), today.recordTypeList)
        assertEquals(listOf("/photo/a.jpg"), today.localImageList)
        assertEquals("开花了", today.decs)
        assertEquals(listOf("1", "3"), flowers.get(lily.id).typeList)
    }

    /**
     * Saves a flower with a record from yesterday noted 出芽了, taps its row, and launches the
     * records screen from the intent the tap started.
     */
    private fun openRecords(): Pair<FlowerDetails, RecordDetailInfoActivity> {
        val (main, tab) = showTab()
        val lily = flower("百合")
        records.put(FlowerDetailInfo(0, lily.id, "1", System.currentTimeMillis() - day, "出芽了", null, arrayListOf("1")))
        grid(tab, 1)[0].flContainer.performClick()
        val intent = shadowOf(main).nextStartedActivity
        return lily to Robolectric.buildActivity(RecordDetailInfoActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the view bindings of the records screen's rows, in adapter order.
     */
    private fun rows(activity: RecordDetailInfoActivity, count: Int) =
        activity.viewBinding.recyclerView.shown(count).map { (it as RecordDetailAdapter.RecordViewHolder).viewBinding }

    @Test
    fun careButtonsRecordOnceADayAndStayDoneOnReopening() {
        val (lily, activity) = openRecords()
        assertEquals("出芽了", rows(activity, 1)[0].recordTitleText.text.toString())
        // yesterday's watering leaves today's button active
        assertEquals(R.drawable.flower_ic_shui_x, typeIcon(activity.viewBinding.ivWater))
        // Two water clicks make one record for today, with type 1 only.
        activity.viewBinding.ivWater.performClick()
        activity.viewBinding.ivWater.performClick()
        val shown = rows(activity, 2)
        // Today's row is listed first. It has no note, so its note text is hidden, and it shows
        // one type icon.
        assertEquals(View.GONE, shown[0].recordTitleText.visibility)
        assertEquals(1, shown[0].layoutContainer.childCount)
        assertEquals(listOf("1"), records.all.maxByOrNull { it.time }!!.recordTypeList)

        // Reopening from the same intent reads today's record: water shows done and change-pot is
        // still active. A further water click records nothing more.
        val again = Robolectric.buildActivity(RecordDetailInfoActivity::class.java, activity.intent).setup().get()
        assertEquals(R.drawable.flower_ic_shui_w, typeIcon(again.viewBinding.ivWater))
        assertEquals(R.drawable.flower_ic_pen_x, typeIcon(again.viewBinding.ivChangePot))
        again.viewBinding.ivWater.performClick()
        assertEquals(listOf("1"), records.all.maxByOrNull { it.time }!!.recordTypeList)
        assertEquals(listOf("1"), flowers.get(lily.id).typeList)
    }

    @Test
    fun noteAndGalleryPhotoGoToTodayAndLongPressDeletesARecord() {
        val (_, activity) = openRecords()
        // The note and the gallery photo both go into today's record.
        activity.viewBinding.btnText.performClick()
        dialog().findViewById<android.widget.EditText>(R.id.et_input).setText("换了新土")
        dialog().findViewById<View>(R.id.btn_confirm).performClick()
        activity.viewBinding.btnPhoto.performClick()
        dialog().findViewById<View>(R.id.btn_gallery).performClick()
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        // The picked image URI is answered first, then the crop.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        answerCrop(activity)

        val today = rows(activity, 2)[0]
        assertEquals("换了新土", today.recordTitleText.text.toString())
        assertEquals(1, today.localImageRecyclerview.adapter!!.itemCount)
        assertTrue(File(records.all.maxByOrNull { it.time }!!.localImageList.single()).length() > 0)

        // Long-pressing today's row and confirming deletes that record, leaving yesterday's as the
        // only row.
        today.contentLayout.performLongClick()
        dialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("出芽了", rows(activity, 1)[0].recordTitleText.text.toString())
        assertEquals(1, records.count())
    }
}
