/*
 * Hosts the two-tab main screen. onCreate binds the layout, obtains the shared BillListPresenter
 * and wires the bottom navigation and ViewPager listeners to two fragments. It then requests
 * invoice field settings, using a version read from a locally cached, encoded JSON copy. The
 * handler turns numeric message codes into login, progress or personal-info dialogs on the main
 * thread. Camera and gallery results are packed with the fragment currently in the container into
 * a SubmitTask, which runs on one shared executor and posts back to that handler. The back key
 * restores the navigation when leaving second-level pages and finishes every activity in the
 * application's list.
 */
package com.rallarex.ui.main;

import app.ui.base.BaseFragment;
import app.codec.Base64Codec;
import app.fragment.ExecutorHolder;
import app.fragment.FragmentUtil;
import app.binding.MainBinding;
import app.net.config.ApiClient;
import app.net.ApiService;
import app.invoice.dialog.ProgressDialog;
import app.invoice.dialog.PromptDialog;
import app.invoice.main.MainNavigationListener;
import app.invoice.main.MainPageChangeListener;
import app.invoice.main.MainPagerAdapter;
import app.attachment.view.AddAttachmentFragment;
import app.attachment.view.BillDetailsFragment;
import app.bill.listener.BillListFragment;
import app.invoice.detail.InvoiceAnnexPresenter;
import app.invoice.detail.InvoiceFieldCallback;
import app.invoice.detail.BillListPresenter;
import app.invoice.detail.BillListPresenterFactory;
import app.ui.personal.PersonalCenterFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.velvora.invoice.manager.R;
import com.rallarex.MyApplication;
import com.rallarex.common.BaseActivity;
import com.rallarex.network.model.createdBill.CreatedBillBean;
import com.rallarex.network.model.getInvoiceField.Data;
import com.rallarex.network.model.getInvoiceField.InvoiceFieldBean;
import com.rallarex.ui.main.model.InvoiceDetailsElements;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * Registered with ARouter under this path so it can be opened by route, the same way navigateTo
 * opens other screens.
 */
@Route(path = "/app/MainActivity")
public final class MainActivity extends BaseActivity {
    // 拍照保存的图片地址
    public Uri cameraImageUri;
    /**
     * Created in onCreate and driven only through handler codes -90018 and -90019; the show branch
     * also writes message.obj into its message view.
     */
    public ProgressDialog progressDialog;
    /**
     * Shared by two handler codes, each of which sets title and message before showing, so the
     * last code received decides the text.
     */
    public PromptDialog loginDialog;
    /**
     * Acted on only when the user confirms: if the container then holds a BillDetailsFragment,
     * that fragment's target fragment is added to the container.
     */
    public PromptDialog personalInfoDialog;
    public MainBinding activityMainBinding;
    /**
     * Obtained through ViewModelProvider, so it keeps its state across configuration changes. The
     * same instance is bound to the layout, given to the bill list fragment and read by onKeyDown.
     */
    public BillListPresenter loadMoreAndRefreshViewModel;
    public FragmentPagerAdapter pagerAdapter;
    public MenuItem menuItem;
    public final String[] titles = {"\u62a5\u9500\u5355", "\u6211"};
    /**
     * Slot 0 receives the bill list fragment and slot 1 the personal center fragment, both filled
     * in onCreate before the pager adapter is attached.
     */
    public final BaseFragment[] fragments = new BaseFragment[2];
    // 当前显示的页面名称
    public String currentFragmentName = "";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Messages sent from SubmitTask's executor thread are therefore handled where
     * dialogs may be touched.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages can still arrive after finish(); showing a dialog on a finishing activity
            // is skipped.
            if (isFinishing()) {
                return;
            }
            int what = message.what;
            Dialog dialog;
            // Codes -90016, -90017 and -90020 only pick a dialog and fill its text, then fall
            // through to the single show at the end. The progress codes return early, and
            // unrecognised codes are ignored.
            if (what == -90016) {
                // 异地登录
                if (loginDialog != null) {
                    loginDialog.title = getString(R.string.exit);
                }
                if (loginDialog != null) {
                    loginDialog.message = getString(R.string.remoteLogin);
                }
                dialog = loginDialog;
            } else if (what == -90017) {
                // 登录过期
                if (loginDialog != null) {
                    loginDialog.title = getString(R.string.exit);
                }
                if (loginDialog != null) {
                    loginDialog.message = getString(R.string.loginOverdue);
                }
                dialog = loginDialog;
            } else if (what == -90018) {
                // 显示进度框
                if (progressDialog != null) {
                    progressDialog.show();
                }
                // The text is applied after show(). A null obj keeps whatever text the message
                // view already had.
                Object obj = message.obj;
                if (obj != null && progressDialog != null) {
                    String content = obj.toString();
                    TextView messageView = progressDialog.messageView;
                    if (messageView != null) {
                        messageView.setText(content);
                    }
                }
                return;
            } else if (what == -90019) {
                // 关闭进度框
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                return;
            } else if (what == -90020) {
                // 提示完善个人信息
                if (personalInfoDialog != null) {
                    personalInfoDialog.title = getString(R.string.toPersonalInformation);
                }
                if (personalInfoDialog != null) {
                    personalInfoDialog.message = getString(R.string.toPersonalInformation_1);
                }
                dialog = personalInfoDialog;
            } else {
                return;
            }
            // dialog is null if onCreate has not yet created the chosen PromptDialog, in which
            // case nothing is shown.
            if (dialog != null) {
                dialog.show();
            }
        }
    };
    public List<String> dataList = new ArrayList<>();

    /**
     * Builds an ARouter request for the path with fade-in and fade-out transitions and starts it;
     * the login dialog uses it to open the login route.
     */
    public final void navigateTo(String path) {
        ARouter.getInstance().build(path)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SubmitTask task;
        // Camera result, accepted only with RESULT_OK. The single URI saved in cameraImageUri is
        // the upload list; if it is null, the list stays empty but a task is still built.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // 拍照返回
            Ref.ObjectRef<List<Uri>> listRef = new Ref.ObjectRef<>();
            List<Uri> uploadList = new ArrayList<>();
            listRef.element = uploadList;
            Uri uri = cameraImageUri;
            if (uri != null) {
                uploadList.add(uri);
            }
            Ref.ObjectRef<Fragment> fragmentRef = new Ref.ObjectRef<>();
            // The fragment in the container decides the task. A BillDetailsFragment with a created
            // bill gives mode 0, and an AddAttachmentFragment with invoice details gives mode 1.
            // Any other fragment, or missing data, drops the result without uploading.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            fragmentRef.element = fragment;
            if (fragment instanceof BillDetailsFragment) {
                CreatedBillBean createdBillBean = ((BillDetailsFragment) fragment).detailsViewModel.getCreatedBill();
                if (createdBillBean == null) {
                    return;
                }
                task = new SubmitTask(0, createdBillBean, this, fragmentRef, listRef);
            } else if (fragment instanceof AddAttachmentFragment) {
                InvoiceAnnexPresenter viewModel = ((AddAttachmentFragment) fragment).viewModel;
                if (viewModel == null) {
                    return;
                }
                InvoiceDetailsElements invoiceDetailsElements = viewModel.invoiceDetailsElements;
                if (invoiceDetailsElements == null) {
                    return;
                }
                task = new SubmitTask(1, invoiceDetailsElements, this, fragmentRef, listRef);
            } else {
                return;
            }
        } else if (requestCode == 200 && intent != null) {
            // 相册选择返回
            Ref.ObjectRef<List<Uri>> listRef = new Ref.ObjectRef<>();
            listRef.element = new ArrayList<>();
            // A multiple selection arrives as ClipData, so three picked images give three URIs in
            // pick order. A single pick arrives as intent data, and requireNonNull throws if that
            // is absent too.
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                int itemCount = clipData.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    listRef.element.add(clipData.getItemAt(i).getUri());
                }
            } else {
                listRef.element.add(Objects.requireNonNull(intent.getData()));
            }
            Ref.ObjectRef<Fragment> fragmentRef = new Ref.ObjectRef<>();
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            fragmentRef.element = fragment;
            // Same fragment dispatch as the camera branch, but with modes 2 and 3.
            if (fragment instanceof BillDetailsFragment) {
                CreatedBillBean createdBillBean = ((BillDetailsFragment) fragment).detailsViewModel.getCreatedBill();
                if (createdBillBean == null) {
                    return;
                }
                task = new SubmitTask(2, createdBillBean, this, fragmentRef, listRef);
            } else if (fragment instanceof AddAttachmentFragment) {
                InvoiceAnnexPresenter viewModel = ((AddAttachmentFragment) fragment).viewModel;
                if (viewModel == null) {
                    return;
                }
                InvoiceDetailsElements invoiceDetailsElements = viewModel.invoiceDetailsElements;
                if (invoiceDetailsElements == null) {
                    return;
                }
                task = new SubmitTask(3, invoiceDetailsElements, this, fragmentRef, listRef);
            } else {
                return;
            }
        } else {
            return;
        }
        // Double-checked locking on ExecutorHolder.class creates the shared executor once, even if
        // two results race; later results reuse it.
        if (ExecutorHolder.executor == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.executor == null) {
                    ExecutorHolder.executor = new ExecutorHolder.TaskExecutor(1, 1, 1L);
                }
            }
        }
        // submit returns at once, so the upload work runs off the main thread.
        Objects.requireNonNull(ExecutorHolder.executor).submit(task);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        activityMainBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        if (activityMainBinding != null) {
            activityMainBinding.setLifecycleOwner(this);
        }
        // The factory receives this activity so the presenter can be built with it.
        loadMoreAndRefreshViewModel = new ViewModelProvider(this, new BillListPresenterFactory(this))
                .get(BillListPresenter.class);
        if (activityMainBinding != null) {
            activityMainBinding.setViewModel(loadMoreAndRefreshViewModel);
        }
        progressDialog = new ProgressDialog(this);
        // Both confirmed and unconfirmed clicks open the login route and finish this activity.
        loginDialog = new PromptDialog(this, new PromptDialog.OnClickListener() {
            @Override
            public void onClick(boolean confirmed) {
                MainActivity.this.navigateTo("/app/LoginActivity");
                MainActivity.this.finish();
            }
        });
        personalInfoDialog = new PromptDialog(this, new PromptDialog.OnClickListener() {
            @Override
            public void onClick(boolean confirmed) {
                if (confirmed) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof BillDetailsFragment) {
                        BillDetailsFragment billDetailsFragment = (BillDetailsFragment) fragment;
                        FragmentUtil fragmentUtil = billDetailsFragment.getFragmentUtil();
                        FragmentManager fragmentManager = billDetailsFragment.requireActivity().getSupportFragmentManager();
                        fragmentUtil.addFragment(fragmentManager, billDetailsFragment.getTargetFragment(), true, R.id.fragment_container);
                    }
                }
            }
        });
        if (activityMainBinding != null) {
            BottomNavigationView navigationView = activityMainBinding.bottomNavigation;
            if (navigationView != null) {
                // A null tint list keeps the menu icons' own colours instead of tinting them.
                navigationView.setItemIconTintList(null);
                navigationView.setOnNavigationItemSelectedListener(new MainNavigationListener(this));
            }
        }
        if (activityMainBinding != null) {
            ViewPager viewPager = activityMainBinding.viewPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
            }
        }
        // The bill list fragment is given the same presenter instance the activity holds, so both
        // see the same list state.
        BillListFragment invoiceFragment = new BillListFragment();
        invoiceFragment.layoutId = R.layout.fragment_reimbursement_invoice;
        invoiceFragment.loadMoreAndRefreshViewModel = loadMoreAndRefreshViewModel;
        fragments[0] = invoiceFragment;
        PersonalCenterFragment personalCenterFragment = new PersonalCenterFragment();
        personalCenterFragment.layoutId = R.layout.fragment_personal_center;
        fragments[1] = personalCenterFragment;
        // fragments is filled above, before the adapter is created and attached.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        ViewPager adapterPager = activityMainBinding != null ? activityMainBinding.viewPager : null;
        // Throws NullPointerException if the binding or its pager is missing; otherwise the first
        // tab is selected.
        Objects.requireNonNull(adapterPager).setAdapter(pagerAdapter);
        ViewPager currentPager = activityMainBinding != null ? activityMainBinding.viewPager : null;
        Objects.requireNonNull(currentPager).setCurrentItem(0);

        // 读取本地缓存的发票字段配置，按其版本号请求发票字段
        BillListPresenter viewModel = loadMoreAndRefreshViewModel;
        // The Kotlin ObjectRef holders let InvoiceFieldCallback share the decoder, the parser, and
        // the decoded JSON and version strings computed below.
        Ref.ObjectRef<Base64Codec> decoderRef = new Ref.ObjectRef<>();
        decoderRef.element = new Base64Codec();
        Ref.ObjectRef<String> jsonRef = new Ref.ObjectRef<>();
        jsonRef.element = "";
        Ref.ObjectRef<String> versionRef = new Ref.ObjectRef<>();
        versionRef.element = "";
        Ref.ObjectRef<Gson> gsonRef = new Ref.ObjectRef<>();
        gsonRef.element = new Gson();
        // The cache is stored under the key "invoiceField" as encoded text. It is decoded first,
        // then parsed into InvoiceFieldBean.
        String cache = viewModel.fileOperaUtils.read("invoiceField");
        InvoiceFieldBean bean;
        if (cache != null) {
            String json = decoderRef.element.decode(cache);
            jsonRef.element = json;
            bean = gsonRef.element.fromJson(json, InvoiceFieldBean.class);
        } else {
            bean = null;
        }
        String version;
        // The cached data supplies the version, and the fixed default is used when nothing is
        // cached. A cached bean without data yields the text "null", because String.valueOf
        // receives null.
        if (bean != null) {
            Data data = bean.getData();
            version = String.valueOf(data != null ? data.getVersion() : null);
        } else {
            version = "V1.0.0.30";
        }
        versionRef.element = version;
        // The request carries the presenter's access token and the chosen version, and is composed
        // with the schedulers that wrap InvoiceFieldCallback.
        Observable<InvoiceFieldBean> observable = ApiClient.createService(ApiService.class, viewModel.getAccessToken()).getInvoiceField(versionRef.element);
        observable.compose(ApiClient.getInstance()
                .applySchedulers(new InvoiceFieldCallback(viewModel, versionRef, jsonRef, decoderRef, gsonRef)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 二级页面返回时恢复主页面
            if (Boolean.FALSE.equals(loadMoreAndRefreshViewModel.getShowNavigation().getValue())
                    && (Objects.equals(currentFragmentName, "PersonalSecondCenterFragment")
                    || Objects.equals(currentFragmentName, "ReimbursementDetailsFragment"))) {
                loadMoreAndRefreshViewModel.getShowNavigation().setValue(Boolean.TRUE);
                if (Objects.equals(currentFragmentName, "ReimbursementDetailsFragment")) {
                    loadMoreAndRefreshViewModel.refresh();
                }
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 关闭其余已打开的页面
            if (MyApplication.activityList.size() > 0) {
                int size = MyApplication.activityList.size();
                for (int i = 0; i < size; i++) {
                    MyApplication.activityList.get(i).finish();
                }
                MyApplication.activityList.clear();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final BillListPresenter getLoadMoreAndRefreshViewModel() {
        return loadMoreAndRefreshViewModel;
    }

    public final Handler getHandler() {
        return handler;
    }
}
