/*
 * Lets the user pick one PDF from local storage and hands the choice back through the base
 * activity's onResult. On creation it builds a fresh single-selection config, wires a two-column
 * grid adapter and a folder popup, then asks for read-storage permission. When permission is
 * granted, a progress dialog is shown through mHandler and the loader runs; its callback fills the
 * grid from the first folder and dismisses the dialog. Selection changes come back from the
 * adapter into changeImageNumber, which updates the done button. The bus subscription added in
 * onCreate is removed in onDestroy.
 */
package com.jaltanor.core.widget.pdf_selector_fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jaltanor.xspqsy.R;
import com.luck.picture.lib.PictureBaseActivity;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：pdf文件选择器的activity
 */
public class PDFSelectorActivity extends PictureBaseActivity implements View.OnClickListener, PDFDirectoryAdapter.OnItemClickListener,
        PDFGridAdapter.OnPdfSelectChangedListener {
    private static final String TAG = PDFSelectorActivity.class.getSimpleName();
    /**
     * Message codes that handleMessage switches on; SHOW_DIALOG is sent before loading starts and
     * DISMISS_DIALOG when loading completes.
     */
    private static final int SHOW_DIALOG = 0;
    private static final int DISMISS_DIALOG = 1;
    /**
     * Built in initConfig and read by the view setup, label and result code; it stays null until
     * initView runs.
     */
    protected PictureSelectionConfig config;
    private ImageView picture_left_back;
    private RelativeLayout rl_picture_title;
    private TextView picture_title, picture_right, picture_tv_ok, picture_tv_img_num;
    private RecyclerView picture_recycler;
    private PDFGridAdapter adapter;
    private LinearLayout id_ll_ok;
    protected PictureDialog dialog;
    protected boolean openWhiteStatusBar;
    protected int colorPrimary, colorPrimaryDark;
    protected boolean numComplete;
    private LocalPDFLoader mediaLoader;
    /**
     * The list loaded from the loader's first folder; the title click checks it, and it is
     * replaced only by a query result at least as large.
     */
    private List<LocalMedia> pdfs = new ArrayList<>();
    private List<LocalMediaFolder> foldersList = new ArrayList<>();
    private FolderPopWindow folderWindow;
    private Animation animation = null;
    private RxPermissions rxPermissions;
    private TextView tv_empty;
    protected List<LocalMedia> selectionMedias;
    protected String originalPath;
    /**
     * Built without a looper argument, so it is bound to the looper of the thread that creates the
     * activity; dialog show and dismiss therefore run there, whichever thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            switch (msg.what) {
                case SHOW_DIALOG:
                    showPleaseDialog();
                    break;
                case DISMISS_DIALOG:
                    dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the adapter's current selection into the outgoing state bundle; the guard skips
        // this if the adapter was never built.
        if (adapter != null) {
            PictureSelector.saveSelectorList(outState, adapter.getSelectedPdfs());
        }
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // A new config every time, not one taken from the intent; max and min of 1 with
        // selectionMode 1 make the picker single-choice.
        config = new PictureSelectionConfig();
        config.camera = false;
        config.maxSelectNum = 1;   //只选一个pdf文件
        config.minSelectNum = 1;
        config.selectionMode = 1;   //单选
        config.themeStyleId = R.style.XUIPictureStyle;

        // Two columns; the same value feeds both the spacing decoration and GridLayoutManager, so
        // the two stay in step.
        config.imageSpanCount = 2;
        openWhiteStatusBar = AttrsUtils.getTypeValueBoolean(this, R.attr.picture_statusFontColor);
        numComplete = AttrsUtils.getTypeValueBoolean(this, R.attr.picture_style_numComplete);
        config.checkNumMode = AttrsUtils.getTypeValueBoolean(this, R.attr.picture_style_checkNumMode);
        colorPrimary = AttrsUtils.getTypeValueColor(this, R.attr.colorPrimary);
        colorPrimaryDark = AttrsUtils.getTypeValueColor(this, R.attr.colorPrimaryDark);
        // Falls back to an empty list so bindSelectPdfs in initView always receives a non-null
        // selection.
        selectionMedias = config.selectionMedias;
        if (selectionMedias == null) {
            selectionMedias = new ArrayList<>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps the activity from being subscribed twice, so the same check
        // in initView has no further effect.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        rxPermissions = new RxPermissions(this);
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.actvity_pdf_selector);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        initConfig();
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        rxPermissions = new RxPermissions(this);
        rl_picture_title = findViewById(R.id.rl_picture_title);
        picture_left_back = findViewById(R.id.picture_left_back);
        picture_title = findViewById(R.id.picture_title);
        picture_right = findViewById(R.id.picture_right);
        if ((AttrsUtils.getTypeValueBoolean(this, R.attr.picture_title_text_bold))) {
            picture_title.getPaint().setFakeBoldText(true);
        }
        if ((AttrsUtils.getTypeValueBoolean(this, R.attr.picture_right_text_bold))) {
            picture_right.getPaint().setFakeBoldText(true);
        }
        picture_tv_ok = findViewById(R.id.picture_tv_ok);
        picture_tv_img_num = findViewById(R.id.picture_tv_img_num);
        picture_recycler = findViewById(R.id.picture_recycler);
        id_ll_ok = findViewById(R.id.id_ll_ok);
        tv_empty = findViewById(R.id.tv_empty);

        // Sets the done label for the empty starting selection.
        isNumComplete(numComplete);
        picture_left_back.setOnClickListener(this);
        picture_right.setOnClickListener(this);
        id_ll_ok.setOnClickListener(this);
        picture_title.setOnClickListener(this);

        // Fixed starting title; onItemClick replaces it with the chosen folder's name.
        picture_title.setText("PDF文件");
        folderWindow = new FolderPopWindow(this);
        folderWindow.setPictureTitleView(picture_title);
        folderWindow.setOnItemClickListener(this);
        picture_recycler.setHasFixedSize(true);
        picture_recycler.addItemDecoration(new GridSpacingItemDecoration(config.imageSpanCount, ScreenUtils.dip2px
                (this, 2), false));
        picture_recycler.setLayoutManager(new GridLayoutManager(this, config.imageSpanCount));
        ((SimpleItemAnimator) picture_recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mediaLoader = new LocalPDFLoader(this, config.mimeType, config.isGif, config.videoMaxSecond, config.videoMinSecond);
        tv_empty.setText("未找到PDF文件");
        StringUtils.tempTextFont(tv_empty, config.mimeType);
        adapter = new PDFGridAdapter(this, config);
        adapter.setOnPdfSelectChangedListener(this);
        // The selection is bound before setAdapter so the first layout already shows the checked
        // state.
        adapter.bindSelectPdfs(selectionMedias);
        picture_recycler.setAdapter(adapter);
        // If permission is granted, the dialog is shown and loading starts; if it is denied, only
        // a toast appears and the grid stays empty with no dialog. Errors are ignored.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)

                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mHandler.sendEmptyMessage(SHOW_DIALOG);
                            readLocalMedia();
                        } else {
                            ToastManage.s(PDFSelectorActivity.this, getString(R.string.picture_jurisdiction));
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

    /**
     * The label is formatted with the selected count and a maximum that is 1 when config.selectionMode is 1
     * and config.maxSelectNum otherwise; with the values set in initConfig it reads as 0 of 1.
     */
    private void isNumComplete(boolean numComplete) {
        picture_tv_ok.setText(!numComplete ? getString(R.string.picture_please_select) :
                getString(R.string.picture_done_front_num, 0,
                        config.selectionMode == 1 ? 1 : config.maxSelectNum));
    }

    private void singleRadioMediaImage() {
        if (adapter != null) {
            List<LocalMedia> pdfs = adapter.getSelectedPdfs();
            if (pdfs != null && pdfs.size() > 0) {
                pdfs.clear();
            }
        }
    }

    /**
     * Non-empty selection enables the done area. With numComplete, the button reads the count
     * against the maximum, for example 1 of 1 for one PDF. Otherwise the badge shows 1 and the
     * button shows the completed text.
     */
    public void changeImageNumber(List<LocalMedia> selectedPdf) {
        boolean enable = selectedPdf.size() != 0;
        if (selectedPdf.size() > 0) {
            LocalMedia media = selectedPdf.get(0);
            String pictureType = media.getPictureType();
        }
        if (enable) {
            id_ll_ok.setEnabled(true);
            picture_tv_ok.setSelected(true);
            if (numComplete) {   //numComplete是{@link R.attr.picture_style_numComplete}属性
                picture_tv_ok.setText(getString(R.string.picture_done_front_num, selectedPdf.size(), config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                picture_tv_img_num.setVisibility(View.VISIBLE);  //显示数字
                picture_tv_img_num.setText(String.valueOf(selectedPdf.size()));
                picture_tv_ok.setText(getString(R.string.picture_completed));
            }
        } else {
            // An empty selection disables the done area; INVISIBLE hides the badge but keeps its
            // layout space.
            id_ll_ok.setEnabled(false);
            picture_tv_ok.setSelected(false);
            if (numComplete) {
                picture_tv_ok.setText(getString(R.string.picture_done_front_num, selectedPdf.size(), config.selectionMode == 1 ? 1 : config.maxSelectNum));
            } else {
                picture_tv_img_num.setVisibility(View.INVISIBLE);
                picture_tv_ok.setText(getString(R.string.picture_please_select));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the base class's closeActivity also gets its
        // turn.
        closeActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result closes the screen only when config.camera is set, and initConfig sets
        // it to false.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectedImages = new ArrayList<>();
        } else if (resultCode == RESULT_CANCELED && config.camera) {
            closeActivity();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The back arrow and the right text share one rule: an open popup is dismissed first;
        // otherwise the activity closes.
        if (id == R.id.picture_left_back || id == R.id.picture_right) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                closeActivity();
            }
        }
        if (id == R.id.picture_title) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                // The folder popup opens only after a non-empty load, and it then receives the
                // current selection.
                if (pdfs != null && pdfs.size() > 0) {
                    folderWindow.showAsDropDown(rl_picture_title);
                    folderWindow.notifyDataCheckedStatus(adapter.getSelectedPdfs());
                }
            }
        }
        if (id == R.id.id_ll_ok) {
            // The done area passes the adapter's current selection to the base class's onResult.
            onResult(adapter.getSelectedPdfs());
        }
    }

    @Override
    public void onTakePhoto() {

    }

    @Override
    public void onChange(List<LocalMedia> selectedPdf) {
        // Called by the adapter whenever its selection changes, which keeps the done label in
        // step.
        changeImageNumber(selectedPdf);
    }

    @Override
    public void onPictureClick(LocalMedia pdf, int position) {
        List<LocalMedia> pdfs = adapter.getPdfs();
    }

    /**
     * Runs on the main thread. Event 2771 passes a non-empty media list to onResult, and an empty
     * list is ignored. Event 2774 rebinds the selection from the event and redraws only the cell
     * at its position. Other codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventEntity obj) {
        switch (obj.what) {
            case 2771:
                List<LocalMedia> medias = obj.medias;
                if (medias.size() > 0) {
                    onResult(medias);
                }
                break;
            case 2774:
                List<LocalMedia> downloadMedias = obj.medias;
                int position = obj.position;
                Log.i("刷新下标:", String.valueOf(position));
                adapter.bindSelectPdfs(downloadMedias);
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so the bus holds no subscription to a
        // destroyed activity.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        //清空图片缓存
        ImagesObservable.getInstance().clearLocalMedia();
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

    @Override
    public void onItemClick(String folderName, List<LocalMedia> pdfs) {
        // Shows the chosen folder's list in the grid without changing the pdfs field, so the
        // title-click check still uses the first loaded list.
        picture_title.setText(folderName);
        adapter.bindImagesData(pdfs);
        folderWindow.dismiss();
    }

    /**
     * 读取本地资源
     */
    protected void readLocalMedia() {
        mediaLoader.loadAllMedia(new LocalPDFLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                // If no folders come back, pdfs is left unchanged, the adapter is rebound to it,
                // and the empty text appears when it has no entries.
                if (folders.size() > 0) {
                    foldersList = folders;
                    // The first folder is marked checked and becomes the initial grid content.
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    List<LocalMedia> localImg = folder.getImages();
                    // 查询结果不少于当前列表时才更新
                    if (localImg.size() >= pdfs.size()) {
                        pdfs = localImg;
                        folderWindow.bindFolder(folders);
                    }
                }
                if (adapter != null) {
                    // Guards against a null folder list from getImages before the adapter binds
                    // it.
                    if (pdfs == null) {
                        pdfs = new ArrayList<>();
                    }
                    adapter.bindImagesData(pdfs);
                    tv_empty.setVisibility(pdfs.size() > 0
                            ? View.INVISIBLE : View.VISIBLE);
                }
                // The dismiss message is always sent, including when no folders were found, so the
                // dialog never stays up after a load.
                mHandler.sendEmptyMessage(DISMISS_DIALOG);
            }
        });
    }

}
