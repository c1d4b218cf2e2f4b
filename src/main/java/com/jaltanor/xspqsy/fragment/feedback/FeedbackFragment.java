/*
 * Lets a logged-in user send free-text feedback to the server. A click on btnSubmit runs
 * submitFeedback, which checks the input and login locally and then hands saveFeedback to
 * API.backend. saveFeedback posts the content, and on success it shows a toast and leaves the
 * page, with both steps queued through ui.runInUI.
 */
package com.jaltanor.xspqsy.fragment.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.ObjectUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.XToastUtils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.LoginActivity;
import com.jaltanor.xspqsy.databinding.FragmentFeedbackBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 意见反馈
 */
@Page(name = "意见反馈")
public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> implements View.OnClickListener {

    /**
     * The content is read from the edit box at send time, not at click time. The success toast and
     * popToBack are queued separately, in that order.
     */
    private void saveFeedback(API.UI ui) {
        try {
            RequestParam param = new RequestParam();
            param.put("content", binding.edtFeedbackContent.getContentText());
            if (API.isValidResponse(API.postBody(Constants.API_URL_FEEDBACK_SAVE, param))) {
                ui.runInUI(v -> XToastUtils.success("您的意见已经反馈成功，我们将尽快处理，非常感谢！"));
                ui.runInUI(v -> this.popToBack());
            } else {
                ToastUtils.toast("提交失败！");
            }
        } catch (Exception e) {
            // A thrown request is logged and reported like a refused one; finally still closes ui.
            e.printStackTrace();
            ToastUtils.toast("提交失败！");
        }finally {
            ui.close();
        }
    }

    /**
     * Empty content is checked before login, so an empty form never redirects. When the user is
     * not logged in, the login screen opens and nothing is sent; the user must tap submit again
     * afterwards.
     */
    private void submitFeedback() {
        if (ObjectUtils.isNull(binding.edtFeedbackContent.getContentText())) {
            ToastUtils.toast("请填写意见反馈内容");
            return;
        }
        if (!PreferenceStorageUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        API.backend(getContext(), this::saveFeedback);
    }

    @Override
    protected void initViews() {
        binding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnSubmit is registered with this listener, so other ids are ignored.
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            submitFeedback();
        }
    }

    @NonNull
    @Override
    protected FragmentFeedbackBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentFeedbackBinding.inflate(inflater, container, false);
    }
}
