/*
 * Shows the user agreement text, read from the asset file protocol/user_protocol.txt, in a single
 * text view with the app name filled in.
 */
package com.jaltanor.xspqsy.fragment.protocal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.databinding.FragmentServiceProtocolBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.resource.ResourceUtils;

/**
 * 用户协议页面
 */
@Page(name = "用户协议")
public class ServiceProtocolFragment extends BaseFragment<FragmentServiceProtocolBinding> {
    private static final String USER_PROTOCOL_ASSET_PATH = "protocol/user_protocol.txt";

    @NonNull
    @Override
    protected FragmentServiceProtocolBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentServiceProtocolBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        // replaceAll takes a regex, so $, { and } are escaped to match the literal ${APP_NAME};
        // every occurrence is replaced by the app_name string.
        binding.tvProtocolText.setText(ResourceUtils.readStringFromAssert(USER_PROTOCOL_ASSET_PATH)
                .replaceAll("\\$\\{APP_NAME\\}", getString(R.string.app_name)));
    }
}
