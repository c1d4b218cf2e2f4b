/*
 * Lets the user pick one file from local storage in a grid, reusing the picture-selector library's
 * config, progress dialog, event bus and result packing. initViews builds a single-choice config,
 * finds the views, wires the grid adapter and the folder pop-up, then asks for read-storage
 * permission. Once it is granted, the handler shows a dialog and LocalPDFLoader runs; its callback
 * binds the first folder to the grid and sends the dismiss message. The adapter reports selection
 * changes to update the done button, and the done button or an RxBus select-done event returns the
 * chosen list as the fragment result before popping back.
 */
package com.jaltanor.core.widget.pdf_selector_fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.databinding.FragmentPdfSelectorBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.dialog.PictureDialog;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择pdf文件
 */
@Page(name = "选择PDF文件")
public class PDFSelectorFragment extends BaseFragment<FragmentPdfSelectorBinding> implements View.OnClickListener, PDFDirectoryAdapter.OnItemClickListener, PDFGridAdapter.OnPdfSelectChangedListener {
    private PDFGridAdapter adapter;
    private LocalPDFLoader mediaLoader;
    /**
     * When true, the done button shows the count with its limit; when false, a separate badge
     * (picture_tv_img_num) shows the count and the button shows a fixed word.
     */
    protected boolean numComplete;
    private TextView picture_tv_img_num;
    private TextView tv_empty;
    protected int colorPrimary;
    protected int colorPrimaryDark;
    private TextView picture_title;
    private TextView picture_right;
    private TextView picture_tv_ok;
    private LinearLayout id_ll_ok;
    private RelativeLayout rl_picture_title;
    private RecyclerView picture_recycler;
    private ImageView picture_left_back;
    protected String originalPath;
    protected PictureSelectionConfig config;
    protected boolean openWhiteStatusBar;
    /**
     * What values of mHandler messages; the two values route to showPleaseDialog and
     * dismissDialog.
     */
    private static final int SHOW_DIALOG = 0;
    private static final int DISMISS_DIALOG = 1;
    // 事件类型:选择完成
    private static final int EVENT_SELECT_DONE = 2771;
    // 事件类型:刷新选中状态
    private static final int EVENT_UPDATE_SELECTION = 2774;
    protected PictureDialog dialog;
    private RxPermissions rxPermissions;
    /**
     * Starting selection given to the adapter; never null after initConfig.
     */
    protected List<LocalMedia> selectionMedias;
    /**
     * Files shown in the grid after loading; replaced in loadComplete only by a first folder
     * holding at least as many items.
     */
    private List<LocalMedia> pdfs = new ArrayList<>();
    private List<LocalMediaFolder> foldersList = new ArrayList<>();
    private FolderPopWindow folderWindow;
    private Animation animation = null;
    private boolean anim = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * dialog show and dismiss run there even when the loader calls back from another thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_DIALOG:
                    showPleaseDialog();
                    break;
                case DISMISS_DIALOG:
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * Builds a fresh config rather than receiving one: camera off, minimum and maximum of 1,
     * selection mode 1 and four grid columns, with the button style and colours read from the
     * current theme's attributes. It must run before any view setup, because isNumComplete, the
     * grid and the loader all read config.
     */
    private void initConfig() {
        config = new PictureSelectionConfig();
        config.camera = false;  //是否显示拍摄图片
        config.maxSelectNum = 1;//设置多选的图片数量
        config.minSelectNum = 1;//设置多选的图片的最小数量
        config.selectionMode = 1;//如果等于1是单选 否则多选
        config.themeStyleId = R.style.XUIPictureStyle;
        config.imageSpanCount = 4;
        openWhiteStatusBar = AttrsUtils.getTypeValueBoolean(getContext(), R.attr.picture_statusFontColor);
        numComplete = AttrsUtils.getTypeValueBoolean(getContext(), R.attr.picture_style_numComplete);
        config.checkNumMode = AttrsUtils.getTypeValueBoolean(getContext(), R.attr.picture_style_checkNumMode);
        colorPrimary = AttrsUtils.getTypeValueColor(getContext(), R.attr.colorPrimary);
        colorPrimaryDark = AttrsUtils.getTypeValueColor(getContext(), R.attr.colorPrimaryDark);
        //初始化已选的pdf文件
        if ((selectionMedias = config.selectionMedias) == null) {
            selectionMedias = new ArrayList<>();
        }
    }

    /**
     * 设置完成按钮的初始文字
     */
    private void isNumComplete(boolean numComplete) {
        picture_tv_ok.setText(numComplete ? getString(R.string.picture_done_front_num, 0,
                config.selectionMode == 1 ? 1 : config.maxSelectNum) : getString(R.string.picture_please_select));
    }

    /**
     * Empties, in place, the list that adapter.getSelectedPdfs() returns; does nothing when the
     * adapter or that list is null or empty.
     */
    private void singleRadioMediaImage() {
        if (adapter != null) {
            List<LocalMedia> medias = adapter.getSelectedPdfs();
            if (medias != null && medias.size() > 0) {
                medias.clear();
            }
        }
    }

    /**
     * Called from onChange with the adapter's current selection. A non-empty list enables the done
     * row and marks the text selected; an empty list disables it, so the done click can't fire
     * with nothing chosen.
     */
    public void changeImageNumber(List<LocalMedia> selectMedia) {
        if (selectMedia.size() > 0) selectMedia.get(0).getPictureType();
        boolean enable = selectMedia.size() != 0;
        if (enable) {
            id_ll_ok.setEnabled(true);
            picture_tv_ok.setSelected(true);
            if (numComplete) {
                // The second argument is the limit: 1 when config.selectionMode equals 1, otherwise config.maxSelectNum.
                // With initConfig's values it is 1, so one selected file gives 1 of 1.
                picture_tv_ok.setText(getString(R.string.picture_done_front_num,
                        selectMedia.size(), config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                // The badge animates only when anim is false and an animation is set; anim is then
                // reset to false.
                if (!anim && animation != null) {
                    picture_tv_img_num.startAnimation(animation);
                }
                picture_tv_img_num.setVisibility(View.VISIBLE);
                picture_tv_img_num.setText(String.valueOf(selectMedia.size()));
                picture_tv_ok.setText(getString(R.string.picture_completed));
                anim = false;
            }
        } else {
            id_ll_ok.setEnabled(false);
            picture_tv_ok.setSelected(false);
            if (numComplete) {
                picture_tv_ok.setText(getString(R.string.picture_done_front_num,
                        0, config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                picture_tv_img_num.setVisibility(View.INVISIBLE);
                picture_tv_ok.setText(getString(R.string.picture_please_select));
            }
        }
    }

    /**
     * Any exception from dismiss is printed rather than thrown.
     */
    protected void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RxBus delivers these on the main thread; event.medias must be non-null for both handled
     * kinds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity event) {
        switch (event.what) {
            case EVENT_SELECT_DONE:
                List<LocalMedia> selectImages = event.medias;
                // An empty select-done list is ignored, so no empty result is returned.
                if (selectImages.size() > 0) {
                    onResult(selectImages);
                }
                break;
            case EVENT_UPDATE_SELECTION:
                List<LocalMedia> medias = event.medias;
                int position = event.position;
                Log.i("刷新下标:", String.valueOf(position));
                // Rebinds the selection and redraws only the reported position instead of the
                // whole grid.
                adapter.bindSelectPdfs(medias);
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    protected void initViews() {
        // Config must exist before isNumComplete, the grid setup and the loader read it below.
        initConfig();
        // The guard keeps a recreated view from registering twice; onDestroyView unregisters.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        rxPermissions = new RxPermissions(getActivity());

        rl_picture_title = (RelativeLayout) findViewById(R.id.rl_picture_title);
        picture_left_back = (ImageView) findViewById(R.id.picture_left_back);
        picture_title = (TextView) findViewById(R.id.picture_title);
        picture_right = (TextView) findViewById(R.id.picture_right);
        if (AttrsUtils.getTypeValueBoolean(getContext(), R.attr.picture_title_text_bold)) {
            picture_title.getPaint().setFakeBoldText(true);
        }
        if (AttrsUtils.getTypeValueBoolean(getContext(), R.attr.picture_right_text_bold)) {
            picture_right.getPaint().setFakeBoldText(true);
        }
        picture_tv_ok = (TextView) findViewById(R.id.picture_tv_ok);
        picture_tv_img_num = (TextView) findViewById(R.id.picture_tv_img_num);
        picture_recycler = (RecyclerView) findViewById(R.id.picture_recycler);
        id_ll_ok = (LinearLayout) findViewById(R.id.id_ll_ok);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        isNumComplete(numComplete);
        picture_left_back.setOnClickListener(this);
        picture_right.setOnClickListener(this);
        id_ll_ok.setOnClickListener(this);
        picture_title.setOnClickListener(this);
        picture_title.setText("PDF文件");
        // The pop-up updates picture_title itself and reports folder picks to onItemClick.
        folderWindow = new FolderPopWindow(getContext());
        folderWindow.setPictureTitleView(picture_title);
        folderWindow.setOnItemClickListener(this);
        picture_recycler.setHasFixedSize(true);
        // The decoration and the layout manager share config.imageSpanCount, so the spacing matches the column
        // count.
        picture_recycler.addItemDecoration(new GridSpacingItemDecoration(config.imageSpanCount,
                ScreenUtils.dip2px(getContext(), 2.0F), false));
        picture_recycler.setLayoutManager(new GridLayoutManager(getContext(), config.imageSpanCount));
        // 解决调用 notifyItemChanged 闪烁问题,取消动画
        ((SimpleItemAnimator) picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // mimeType, isGif and the video limits are whatever the new config holds, since initConfig
        // does not set them.
        mediaLoader = new LocalPDFLoader(getActivity(), config.mimeType, config.isGif, config.videoMaxSecond, config.videoMinSecond);
        tv_empty.setText("未找到PDF文件");
        StringUtils.tempTextFont(tv_empty, config.mimeType);
        adapter = new PDFGridAdapter(getContext(), config);
        adapter.setOnPdfSelectChangedListener(this);
        adapter.bindSelectPdfs(selectionMedias);
        picture_recycler.setAdapter(adapter);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Granted: show the dialog via the handler, then start loading; the dialog is
                // dismissed in loadComplete. Denied: only a toast, so the grid stays empty.
                if (aBoolean) {
                    mHandler.sendEmptyMessage(SHOW_DIALOG);
                    readLocalMedia();
                } else {
                    ToastManage.s(getContext(), getString(R.string.picture_jurisdiction));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        String title = picture_title.getText().toString().trim();
    }

    @Override
    public void onTakePhoto() {
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {
        changeImageNumber(selectImages);
    }

    /**
     * The ids differ, so at most one of the three branches runs per click.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_left_back || id == R.id.picture_right) {
            // An open folder pop-up is closed first; only a second press leaves the page.
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                popToBack();
            }
        }
        if (id == R.id.picture_title) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                // The pop-up opens only after files have loaded, and then marks the folders that
                // hold selected items.
                if (pdfs != null && pdfs.size() > 0) {
                    folderWindow.showAsDropDown(rl_picture_title);
                    folderWindow.notifyDataCheckedStatus(adapter.getSelectedPdfs());
                }
            }
        }
        if (id == R.id.id_ll_ok) {
            onResult(adapter.getSelectedPdfs());
        }
    }

    /**
     * Undoes initViews' bus registration, clears the library's shared ImagesObservable media store
     * and stops any badge animation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        ImagesObservable.getInstance().clearLocalMedia();
        if (null != animation) {
            animation.cancel();
            animation = null;
        }
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    public void onItemClick(String folderName, List<LocalMedia> pdfs) {
        picture_title.setText(folderName);
        adapter.bindImagesData(pdfs);
        folderWindow.dismiss();
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        List<LocalMedia> images = adapter.getPdfs();
    }

    /**
     * Shared by the done button and the select-done event: sets RESULT_OK with the list, then
     * leaves the page.
     */
    protected void onResult(List<LocalMedia> images) {
        // The selected list is packed by the picture library for the caller.
        setFragmentResult(Activity.RESULT_OK, PictureSelector.putIntentResult(images));
        popToBack();
    }

    /**
     * loadComplete marks the first folder checked and shows it. The size check means a reload
     * replaces the grid only with an equal or larger list: with 10 files shown and a first folder
     * of 8, the 10 stay and the pop-up is not rebound. On the first load pdfs is empty, so any
     * folder passes.
     */
    protected void readLocalMedia() {
        mediaLoader.loadAllMedia(new LocalPDFLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                if (folders.size() > 0) {
                    foldersList = folders;
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> mediaData = folder.getImages();
                    if (mediaData.size() >= pdfs.size()) {
                        pdfs = mediaData;
                        folderWindow.bindFolder(folders);
                    }
                }
                // With no folders, pdfs keeps its old contents; an empty result shows the empty
                // label.
                if (adapter != null) {
                    if (pdfs == null) {
                        pdfs = new ArrayList<>();
                    }
                    adapter.bindImagesData(pdfs);
                    tv_empty.setVisibility(pdfs.size() > 0
                            ? View.INVISIBLE : View.VISIBLE);
                }
                // Sent on every outcome, so the progress dialog never stays up after loading.
                mHandler.sendEmptyMessage(DISMISS_DIALOG);
            }
        });
    }

    /**
     * Makes a new dialog on each call and overwrites the field, so dismissDialog only reaches the
     * latest one.
     */
    protected void showPleaseDialog() {
        dialog = new PictureDialog(getContext());
        dialog.show();
    }

    @NonNull
    @Override
    protected FragmentPdfSelectorBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container; the fragment's view is attached later by
        // the framework.
        return FragmentPdfSelectorBinding.inflate(inflater, container, false);
    }
}
