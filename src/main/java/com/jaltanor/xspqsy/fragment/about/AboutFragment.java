package com.jaltanor.xspqsy.fragment.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.databinding.FragmentAboutBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 关于
 */
@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    /**
     * This differs from openPrivacyProtocol only in the third argument, false here and true there.
     * The unused View parameter lets the method be passed as a click callback.
     */
    private void openUserProtocol(View v) {
        Utils.gotoProtocol(null, this, false, false);
    }

    private void openPrivacyProtocol(View v) {
        Utils.gotoProtocol(null, this, true, false);
    }

    @Override
    protected void initViews() {
        binding.tvVersion.setText(String.format("版本号：%s", AppUtils.getAppVersionName()));
        XUIGroupListView.Section section = XUIGroupListView.newSection(getContext());
        // Items show in the order they are added, and nothing appears until addTo attaches the
        // section to the list.
        section.addItemView(binding.aboutList.createItemView(getResources().getString(R.string.title_user_protocol)),
                this::openUserProtocol);
        section.addItemView(binding.aboutList.createItemView(getResources().getString(R.string.title_privacy_protocol)),
                this::openPrivacyProtocol);
        section.addTo(binding.aboutList);

        // The year is read from the device clock each time the views are built, and it fills the
        // placeholder in the about_copyright resource.
        String currentYear = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        binding.tvCopyright.setText(String.format(getResources().getString(R.string.about_copyright), currentYear));
    }

    @NonNull
    @Override
    protected FragmentAboutBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentAboutBinding.inflate(inflater, container, false);
    }
}
