/*
 * Shows a swipeable pager of pictures whose paths and starting index come from the fragment
 * arguments. initViews builds one PictureFragment per path into pictures, creates the pager
 * adapter and a page listener that both receive this fragment, and sets a counter such as "3/5".
 * onResume then attaches the adapter and jumps to the selected page, so initViews must run before
 * it.
 */
package app.attachment.view

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import androidx.fragment.app.FragmentPagerAdapter

class ShowPhotoFragment(private val layoutId: Int) : BaseFragment(layoutId) {

    override fun getLayoutId(): Int = layoutId

    /**
     * Both views are null until initViews looks them up.
     */
    var viewPager: ViewPager? = null
    @JvmField
    var pictureCountView: MaterialTextView? = null


    var selectedPosition = 0
    var pagerAdapter: FragmentPagerAdapter? = null
    @JvmField
    val pictures: MutableList<PictureFragment> = mutableListOf()

    init {
        // A handler is created here but not kept.
        Handler()
    }

    override fun initViews(view: View?) {
        viewPager = view?.findViewById(R.id.picture_viewpager)
        pictureCountView = view?.findViewById(R.id.picture_count)
        // Clearing first stops repeated initViews calls from adding the same pages twice.
        pictures.clear()
        // Throws when the arguments or the picturePath list are missing.
        val pathList = (arguments as Bundle).getStringArrayList("picturePath") as MutableList<String>
        selectedPosition = (arguments as Bundle).getInt("selectedPicturePosition", 0)
        pathList.forEach { pictures.add(PictureFragment(R.layout.fragment_show_picture_viewerpager, it, false)) }
        pagerAdapter =
            PictureViewerPagerAdapter(
                this,
                childFragmentManager
            )
        viewPager!!.addOnPageChangeListener(PictureViewerPageListener(this))
        // The index is zero-based, so selectedPosition 2 with five pictures shows "3/5".
        pictureCountView?.text = "${selectedPosition + 1}/${pictures.size}"
    }



    override fun onVisible() = Unit
    override fun onInvisible() = Unit



    override fun onResume() {
        super.onResume()
        viewPager!!.adapter = pagerAdapter
        // Passing false jumps straight to the page without a scroll animation.
        viewPager!!.setCurrentItem(selectedPosition, false)
        (requireActivity() as MainActivity).currentFragmentName =
            "ShowPhotoFragment"
    }


}
