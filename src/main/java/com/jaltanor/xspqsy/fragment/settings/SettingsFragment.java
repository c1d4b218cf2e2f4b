/*
 * Settings screen that routes four menu rows to one click handler, shows the app version and cache
 * size, and shows or hides the account rows according to login state. Account deletion, cache
 * clearing and logout each wait for a confirm dialog. Deletion and cache clearing run inside
 * API.backend, which passes a ui handle; they post view updates back through ui.runInUI and then
 * close that handle. refreshUI runs from initViews, onResume, after logout and after deletion, so
 * row visibility always follows the stored login state.
 */
package com.jaltanor.xspqsy.fragment.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.CacheUtils;
import com.jaltanor.core.utils.DialogUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.UpgradeUtils;
import com.jaltanor.xspqsy.BuildConfig;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.databinding.FragmentSettingsBinding;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xutil.XUtil;

@Page(name = "设置")
public class SettingsFragment extends BaseFragment<FragmentSettingsBinding> implements SuperTextView.OnSuperTextViewClickListener {

    @Override
    protected void initViews() {
        binding.menuLogout.setOnSuperTextViewClickListener(this);
        binding.menuCloseAccount.setOnSuperTextViewClickListener(this);
        binding.menuClearCache.setOnSuperTextViewClickListener(this);
        binding.menuCheckVersion.setOnSuperTextViewClickListener(this);
        // Version name is prefixed with "V", so version 1.2.0 shows as "V1.2.0".
        binding.menuCheckVersion.setRightString("V" + UpdateUtils.getVersionName(getContext()));
        // Cache size is read once here and updated again only after a clear.
        binding.menuClearCache.setRightString(CacheUtils.getCacheSize(getContext()));
        refreshUI();
    }

    /**
     * 注销
     */
    private void closeAccount() {
        API.backend(getContext(), ui -> {
            try {
                RequestParam params = new RequestParam();
                // Needs a stored user; the row that leads here is visible only while logged in.
                params.put("userId", PreferenceStorageUtils.getUser().getId());
                params.put("deleteAccount", "true");
                JSONObject result = API.get(Constants.API_URL_CLOSE_ACCOUNT, params);
                // An invalid response returns before any logout step, so the user stays logged in
                // and ui is still closed by the finally block.
                if(!API.isValidResponse(result)){
                    DialogUtils.toast("注销失败，服务器繁忙，请稍后再试！");
                    return;
                }
                // Posted in order: success message, exit activities, clear stored login, then hide
                // the account rows.
                ui.runInUI(i -> DialogUtils.success("注销成功"));
                ui.runInUI(i -> XUtil.getActivityLifecycleHelper().exit());
                ui.runInUI(i -> PreferenceStorageUtils.handleLogoutSuccess());

                ui.runInUI(s -> onAccountDeleted(s));
            } finally {
                // Closes ui on every path, including the early return on an invalid response.
                ui.close();
            }
        });
    }

    /**
     * 更新缓存
     */
    private void updateCacheSize(Object i) {
        // Recomputes the size after clearing so the row shows the new value.
        binding.menuClearCache.setRightString(CacheUtils.getCacheSize(getContext()));
    }

    /**
     * 注销成功
     */
    private void onAccountDeleted(Object s) {
        refreshUI();
    }

    /**
     * 清理缓存
     */
    private void clearCache() {
        API.backend(getContext(), ui -> {
            clearCacheTask(ui);
        });
    }

    /**
     * Clears the cache on the backend path, then posts the size refresh to the UI before closing
     * ui.
     */
    private void clearCacheTask(API.UI ui) {
        CacheUtils.clearAllCache(getContext());
        DialogUtils.toast("缓存清理完毕");
        ui.runInUI(i -> updateCacheSize(i));
        ui.close();
    }


    @SingleClick
    @Override
    public void onClick(SuperTextView v) {
        switch (v.getId()) {
            case R.id.menu_close_account:
                // The account is deleted only after confirmation; the negative button just
                // dismisses the dialog.
                DialogUtils.confirm(getContext(), getString(R.string.close_account_confirm), (d, i) -> {
                    d.dismiss();
                    closeAccount();
                }, (d, i) -> d.dismiss());
                break;
            case R.id.menu_check_version:
                checkNewVersion();
                break;
            case R.id.menu_clear_cache:
                // Clearing starts only on confirmation; the negative button has an empty handler.
                DialogUtils.confirm(getContext(), "是否确认清除缓存？", (d, i) -> {
                    d.dismiss();
                    clearCache();
                }, (d, i) -> {
                });
                break;
            case R.id.menu_logout:
                DialogUtils.confirm(getContext(), getString(R.string.lab_logout_confirm), (d, i) -> {
                    d.dismiss();
                    // Logout needs no server call and runs directly in the dialog callback.
                    XUtil.getActivityLifecycleHelper().exit();
                    PreferenceStorageUtils.handleLogoutSuccess();
                    refreshUI();
                }, (d, i) -> d.dismiss());
            default:
                break;
        }
    }

    private void checkNewVersion() {
        // Update URL is the server base URL with the new-version endpoint path appended.
        UpgradeUtils.checkUpdate(getActivity(), BuildConfig.API_SERVER_URL + Constants.API_URL_GET_NEW_VERSION);
    }

    private void refreshUI() {
        // Both account rows are always shown or hidden together.
        if (PreferenceStorageUtils.isLogin()) {
            binding.menuCloseAccount.setVisibility(View.VISIBLE);
            binding.menuLogout.setVisibility(View.VISIBLE);
        } else {
            binding.menuCloseAccount.setVisibility(View.GONE);
            binding.menuLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on resume so a login made on another screen shows the rows.
        refreshUI();
    }

    @NonNull
    @Override
    protected FragmentSettingsBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        // False keeps the layout from being attached to the container; the fragment framework adds
        // it.
        return FragmentSettingsBinding.inflate(inflater, container, false);
    }
}
