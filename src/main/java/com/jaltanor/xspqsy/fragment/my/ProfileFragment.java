/*
 * Profile tab screen that shows login state, sends menu clicks to other pages or to the login
 * activity, and offers link sharing through a bottom sheet. initViews loads the launcher bitmap,
 * registers with EventBus and calls refreshUI. onResume repeats the bitmap load and the refresh,
 * onStop and onDestroyView recycle the bitmap, and onDestroyView also unregisters. Row clicks
 * enter onClick(SuperTextView), which hands a closure to SingleClickAspectJ, and that closure
 * calls onClick_aroundBody0 to dispatch on the view id. The bitmap field is shared between the
 * lifecycle methods and shareToWeChatTarget, and share outcomes arrive later as ShareResult
 * events.
 */
package com.jaltanor.xspqsy.fragment.my;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.share.entity.ShareResult;
import com.jaltanor.core.share.weixin.WeiXinShare;
import com.jaltanor.core.utils.DialogUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.XToastUtils;
import com.jaltanor.xspqsy.BuildConfig;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentProfileBinding;
import com.jaltanor.xspqsy.fragment.about.AboutFragment;
import com.jaltanor.xspqsy.fragment.custom_service.CustomServiceFragment;
import com.jaltanor.xspqsy.fragment.feedback.FeedbackFragment;
import com.jaltanor.xspqsy.fragment.membership.MembershipFragment;
import com.jaltanor.xspqsy.fragment.settings.SettingsFragment;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.display.ImageUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Page(anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> implements SuperTextView.OnSuperTextViewClickListener, View.OnClickListener {
    /**
     * Grid item tags: addItem stores them on each sheet item and shareToWeChatTarget switches on
     * the value it reads back. showShareDialog adds only 0 and 1.
     */
    private static final int TAG_SHARE_WECHAT_FRIEND = 0;
    private static final int TAG_SHARE_WECHAT_MOMENT = 1;
    private static final int TAG_SHARE_WEIBO = 2;
    private static final int TAG_SHARE_CHAT = 3;
    private static final int TAG_SHARE_LOCAL = 4;
    /**
     * SingleClick annotation of onClick, looked up by reflection on the first click and reused
     * afterward.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the onClick join point, built by the static initializer before any
     * click can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Launcher icon used as the share thumbnail; it is reloaded in initViews and onResume and
     * recycled in onStop and onDestroyView.
     */
    Bitmap bitmap;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ProfileFragment.java", ProfileFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.jaltanor.xspqsy.fragment.my.ProfileFragment",
                        "com.xuexiang.xui.widget.textview.supertextview.SuperTextView", "view", "", "void"), 122);
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }


    @Override
    protected void initViews() {
        bitmap = ImageUtils.getBitmap(R.mipmap.ic_launcher);
        // Registering here is what lets onEventMainThread receive ShareResult; onDestroyView
        // undoes it.
        EventBus.getDefault().register(this);
        refreshUI();


    }


    /**
     * When logged in, this hides the login row, shows the stored user's phone and removes the
     * account row's listener so the row no longer opens login. When logged out, it shows the login
     * row, labels the account row as not logged in and makes both rows lead to LoginActivity.
     */
    private void refreshUI() {
        if (PreferenceStorageUtils.isLogin()) {
            binding.menuLogin.setVisibility(View.GONE);
            binding.btnAccountSetting.setRightString(PreferenceStorageUtils.getUser().getPhone());

            binding.btnAccountSetting.setOnSuperTextViewClickListener(null);
        } else {
            binding.menuLogin.setVisibility(View.VISIBLE);
            binding.menuLogin.setOnClickListener(this);

            binding.btnAccountSetting.setRightString("未登录");
            binding.btnAccountSetting.setOnSuperTextViewClickListener(this);

        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads the icon so a bitmap exists again after onStop recycled the previous one, then
        // refreshes in case the login state changed while the fragment was away.
        bitmap = ImageUtils.getBitmap(R.mipmap.ic_launcher);
        refreshUI();

    }

    @Override
    public void onStop() {
        super.onStop();
        bitmap.recycle();
    }

    /**
     * 初始化
     */
    @Override
    protected void initListeners() {
        // All these rows route to onClick(SuperTextView); refreshUI wires the account row
        // separately because its listener depends on login state.
        binding.menuSettings.setOnSuperTextViewClickListener(this);
        binding.menuAbout.setOnSuperTextViewClickListener(this);
        binding.membership.setOnSuperTextViewClickListener(this);
        binding.btnFeedback.setOnSuperTextViewClickListener(this);
        binding.btnCustomService.setOnSuperTextViewClickListener(this);
        binding.btnShare.setOnSuperTextViewClickListener(this);
    }


    // 点击交由 SingleClickAspectJ 防重复点击后再执行 onClick_aroundBody0
    @SingleClick
    @Override
    public void onClick(SuperTextView item) {
        try {
            // Builds the runtime join point, packs the fragment, the item and the join point into
            // the closure state, and lets the aspect decide whether to proceed. A suppressed
            // repeat click never reaches onClick_aroundBody0.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, item);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] state = {this, item, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ProfileFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The first call resolves the annotation by reflection; later calls reuse the static
            // copy.
            if (annotation == null) {
                annotation = ProfileFragment.class.getDeclaredMethod("onClick", SuperTextView.class)
                        .getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect, checked or not, leave unchanged from a
            // method that declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Real click handling, called from the closure. The fragment is passed in because the method
     * is static. Ids not listed do nothing.
     */
    static final void onClick_aroundBody0(ProfileFragment fragment, SuperTextView item, JoinPoint joinPoint) {
        switch (item.getId()) {
            case R.id.membership:
                fragment.openNewPage(MembershipFragment.class);
                break;
            // Reachable only while logged out, because refreshUI clears this row's listener after
            // login.
            case R.id.btnAccountSetting:
                ActivityUtils.startActivity(LoginActivity.class);
                break;
            case R.id.menu_settings:
                fragment.openNewPage(SettingsFragment.class);
                break;
            case R.id.menu_about:
                fragment.openNewPage(AboutFragment.class);
                break;
            case R.id.btnFeedback:
                fragment.openNewPage(FeedbackFragment.class);
                break;
            case R.id.btnShare:
                fragment.showShareDialog();
                break;
            case R.id.btnCustomService:
                fragment.openNewPage(CustomServiceFragment.class);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bitmap.recycle();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareResult shareResult) {
        if (shareResult != null) {
            if (shareResult.isSuccess()) {
                XToastUtils.success("分享成功");
            } else {
                XToastUtils.error("分享失败");
            }
        }
    }


    private void showShareDialog() {
        // Both share targets use this link, which ends with the build's channel id.
        String url = "http://www.app.example/product/qsy?channelId=" + BuildConfig.APP_CHANNEL_ID;
        //调起分享
        BottomSheet.BottomGridSheetBuilder builder = new BottomSheet.BottomGridSheetBuilder(getActivity());
        builder.addItem(R.drawable.icon_more_operation_share_friend, "分享到微信", TAG_SHARE_WECHAT_FRIEND, 0)
                .addItem(R.drawable.icon_more_operation_share_moment, "分享到朋友圈", TAG_SHARE_WECHAT_MOMENT, 0)
                .setOnSheetItemClickListener((dialog, itemView) -> {
                    shareToWeChatTarget(url, dialog, itemView);
                });

        builder.build().show();
    }

    private void shareToWeChatTarget(String url, BottomSheet dialog, BottomSheetItemView itemView) {
        // The sheet is dismissed first, so it closes whichever branch follows.
        dialog.dismiss();
        // Unboxes the tag that addItem stored. A tag matching no case leaves isShareSuccess false
        // and shows nothing.
        int tag = (int) itemView.getTag();
        boolean isShareSuccess = false;
        switch (tag) {
            case TAG_SHARE_WECHAT_FRIEND:
                // Both an unsupported share and a false return from shareUrl show the same
                // low-version toast.
                if (WeiXinShare.getInstance().isSupportShare()) {
                    // Only the last argument differs from the moment branch: 0 here and 1 there.
                    isShareSuccess = WeiXinShare.getInstance().shareUrl(url, "示例应用", bitmap, getString(R.string.share_content), 0);
                    if (!isShareSuccess) {
                        DialogUtils.toast("您手机上微信版本过低，不支持微信分享");
                    }
                } else {
                    DialogUtils.toast("您手机上微信版本过低，不支持微信分享");
                }
                break;
            case TAG_SHARE_WECHAT_MOMENT:
                if (WeiXinShare.getInstance().isSupportShare()) {
                    isShareSuccess = WeiXinShare.getInstance().shareUrl(url, "示例应用", bitmap, getString(R.string.share_content), 1);
                    if (!isShareSuccess) {
                        DialogUtils.toast("您手机上微信版本过低，不支持分享到朋友圈");
                    }
                } else {
                    DialogUtils.toast("您手机上微信版本过低，不支持分享到朋友圈");
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // In the shown code, only the login row is wired to this listener, and refreshUI wires it
        // only while logged out.
        switch (v.getId()) {
            case R.id.menu_login:
                ActivityUtils.startActivity(LoginActivity.class);
                break;
        }
    }

    @NonNull
    @Override
    protected FragmentProfileBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentProfileBinding.inflate(inflater, container, false);
    }

    /**
     * Casting to the inferred unchecked T hides the checked type, so the Throwable is thrown as it
     * is. The RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
