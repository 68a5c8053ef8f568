/*
 * Shows the personal center: a membership header bound to the activity-scoped MemberLevelViewModel
 * above a list of four icon rows. onCreateView gets the view model, inflates the binding from
 * layoutId, marks the view as created and then runs initViews. initViews builds the rows, and
 * their taps go to FragmentNavListener with this fragment and the row list. onVisible refreshes
 * the membership fields, either from the cached currentItem when offline or through getServer and
 * VipInfoObserver when connected.
 */
package app.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.callback.MemberLevelViewModel
import app.account.callback.VipInfoObserver
import app.binding.ListContainerBinding
import app.display.DensityUtil
import app.fragment.FragmentUtil
import app.form.adapter.IconItemAdapter
import app.form.model.PersonalCenterElement
import app.net.config.ApiClient
import app.net.ApiService
import app.ui.base.BaseFragment
import app.invoice.detail.adapter.SpaceItemDecoration as DividerItemDecoration
import com.velvora.invoice.manager.R
import java.util.ArrayList

class PersonalCenterFragment : BaseFragment() {
    /**
     * Set in onCreateView before initViews, which uses it directly.
     */
    lateinit var binding: ListContainerBinding
    /**
     * Set by MainActivity before the page is shown; onCreateView inflates with this value and
     * getLayoutId returns it.
     */
    @JvmField
    var layoutId: Int = 0
    @JvmField var fragmentUtil: FragmentUtil = FragmentUtil()
    /**
     * Taken from the activity's ViewModelProvider, so each fragment of the same activity gets this
     * same instance.
     */
    lateinit var personalCenterViewModel: MemberLevelViewModel

    /**
     * Each page builds its own four sub-pages, each with a code from 0 to 3 and its own layout.
     */
    @JvmField var personalInfoItem: PersonalSecondCenterFragment =
        PersonalSecondCenterFragment(
            0,
            R.layout.fragment_personal_information
        )
    @JvmField var userGuideItem: PersonalSecondCenterFragment =
        PersonalSecondCenterFragment(
            1,
            R.layout.fragment_personal_user_guide
        )
    @JvmField var aboutMeItem: PersonalSecondCenterFragment =
        PersonalSecondCenterFragment(2, R.layout.fragment_personal_about_me)

    @JvmField var safeCenterItem: PersonalSecondCenterFragment =
        PersonalSecondCenterFragment(
            3,
            R.layout.fragment_personal_safe_center
        )

    /**
     * Row order here is the order FragmentNavListener receives with dataList.
     */
    override fun initViews(view: View?) {
        val dataList: MutableList<PersonalCenterElement> = ArrayList()
        val personalInformation = PersonalCenterElement(R.mipmap.icon_personal_information, requireActivity().getString(R.string.personalInformation))
        dataList.add(personalInformation)

        val userGuide = PersonalCenterElement(R.mipmap.icon_use_guide, requireActivity().getString(R.string.useGuid))
        dataList.add(userGuide)

        val aboutMe = PersonalCenterElement(R.mipmap.icon_about_me, requireActivity().getString(R.string.aboutMe))
        dataList.add(aboutMe)

        val setting = PersonalCenterElement(R.mipmap.icon_setting, requireActivity().getString(R.string.setting))
        dataList.add(setting)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        val dividerWidth = DensityUtil.dpToPx(requireActivity(), 1f).toInt() // 分隔线宽度
        val leftMargin = DensityUtil.dpToPx(requireActivity(), 30f).toInt() // 左侧边距
        val rightMargin = DensityUtil.dpToPx(requireActivity(), 30f).toInt() // 右侧边距
        val itemDecoration: DividerItemDecoration = DividerItemDecoration(
            35,
            R.color.lightGrayColor,
            dividerWidth,
            leftMargin,
            rightMargin
        )
        binding.recyclerList.layoutManager = layoutManager
        // Each onCreateView inflates a new binding, so this RecyclerView is new and gets one
        // divider.
        binding.recyclerList.addItemDecoration(itemDecoration)
        val adapter: IconItemAdapter<PersonalCenterElement> = IconItemAdapter(requireActivity(), R.layout.adapter_personal_center)
        binding.recyclerList.adapter = adapter
        (binding.recyclerList.adapter as IconItemAdapter<PersonalCenterElement>)
            .addAll(dataList)
        (binding.recyclerList.adapter as IconItemAdapter<PersonalCenterElement>)
            .clickListener = FragmentNavListener(this, dataList)
    }


    override fun getLayoutId(): Int = layoutId

    override fun onVisible() {
        // Runs first so the view model has a context before its network check and the string
        // lookup below.
        personalCenterViewModel.initWithContext(
            requireContext()
        )

        // When offline, the header comes from the cached currentItem; if that is null, the fields
        // keep their current values.
        if (!personalCenterViewModel.netWorkUtils.isConnected) {
            val barrageItemVM = personalCenterViewModel.currentItem
            barrageItemVM?.let { item ->
                val levelElement = item.serviceInformation
                personalCenterViewModel.levelName.value = levelElement.name
                // The text is the service end time label followed by the cached end time.
                personalCenterViewModel.levelDesc.value = personalCenterViewModel.context?.getString(R.string.serviceEndTime) + levelElement.serviceEndTime
                personalCenterViewModel.setLevelIcon(levelElement.code)
            }

        } else {
            // When connected, fresh membership data is requested, and a missing token is sent as
            // an empty string.
            val accessToken = personalCenterViewModel.fileUtils.read("accessToken") ?: ""
            ApiClient.createService(ApiService::class.java, accessToken)
                .getServer()
                .compose(ApiClient.getInstance().applySchedulers(VipInfoObserver(personalCenterViewModel)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        personalCenterViewModel = ViewModelProvider(requireActivity())[MemberLevelViewModel::class.java]

        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setItem(personalCenterViewModel)
        binding.lifecycleOwner = requireActivity()
        // Must be set before setUserVisibleHint so the base class's visibility handling sees the
        // view as ready and calls onVisible.
        viewCreated = true
        initViews(binding.root)

        // A page that was already visible before its view existed gets the hint again here, so
        // onVisible runs once the binding is ready.
        if (userVisibleHint) {
            setUserVisibleHint(true)
        }
        return binding.root
    }

    /**
     * Nothing needs stopping when this page is hidden.
     */
    override fun onInvisible() {
    }


}
