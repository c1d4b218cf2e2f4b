package com.jaltanor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.widget.pdf_selector_fragment.PDFSelector;
import com.jaltanor.core.widget.picture_selector_fragment.PictureSelectorFragment;
import com.jaltanor.xspqsy.MyApplication;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.PrivacyActivity;
import com.jaltanor.xspqsy.fragment.protocal.ServiceProtocolFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;

public final class Utils {
    private Utils() {
    }

    /**
     * 隐私政策提示框，内容为空时使用默认的摘要（其中的《隐私政策》可点击查看全文），不同意时默认退出应用
     */
    public static void showPrivacyDialog(Context context, CharSequence content,
                                         MaterialDialog.SingleButtonCallback onDisagree,
                                         MaterialDialog.SingleButtonCallback onAgree) {
        if (content == null) {
            String appName = context.getString(R.string.app_name);
            String link = "《" + context.getString(R.string.title_privacy_protocol) + "》";
            SpannableStringBuilder summary = new SpannableStringBuilder(context.getString(R.string.privacy_dialog_content, appName, link));
            int start = summary.toString().indexOf(link);
            summary.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    context.startActivity(new Intent(context, PrivacyActivity.class));
                }
            }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content = summary;
        }
        new MaterialDialog.Builder(context)
                .title(R.string.title_privacy_protocol)
                .content(content)
                .positiveText(context.getString(R.string.lab_agree))
                .negativeText(context.getString(R.string.lab_disagree))
                .onPositive(onAgree)
                .onNegative(onDisagree != null ? onDisagree : (dialog, which) -> XUtil.exitApp())
                .cancelable(false)
                .show();
    }

    /**
     * 打开用户协议或隐私政策
     */
    public static void gotoProtocol(Context context, BaseFragment<?> fragment, boolean isPrivacy, boolean isImmersive) {
        if (isPrivacy) {
            Context from = context != null ? context : fragment.requireContext();
            from.startActivity(new Intent(from, PrivacyActivity.class));
        } else {
            fragment.openNewPage(ServiceProtocolFragment.class);
        }
    }

    /**
     * 应用 manifest 中 meta-data 的值
     */
    public static String getMetaDataValue(String name) {
        try {
            ApplicationInfo info = MyApplication.instance.getPackageManager()
                    .getApplicationInfo(MyApplication.instance.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void selectVideo(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofVideo()).selectionMode(PictureConfig.SINGLE).forResult(requestCode);
    }

    public static void selectPicture(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).forResult(requestCode);
    }

    public static void selectPDF(Fragment fragment, int requestCode) {
        PDFSelector.create(fragment).forResult(requestCode);
    }

    /**
     * 以页面形式选择一张图片，结果回到 fragment 的 onFragmentResult
     */
    public static void selectPictureUsingFragment(Fragment fragment, int requestCode) {
        PageOption.to(PictureSelectorFragment.class).setRequestCode(requestCode).open(fragment);
    }

    /**
     * 保持宽高比放入 maxWidth x maxHeight 的区域
     */
    public static ScaledSize computeAppropriateImageSize(int width, int height, int maxWidth, int maxHeight) {
        double scale = Math.max((double) width / maxWidth, (double) height / maxHeight);
        return new ScaledSize((int) (width / scale), (int) (height / scale), scale);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
