/*
 * Lets a user log in with a phone number and an SMS code. One button asks the backend to send a
 * code and starts a 60-second resend countdown; another posts the phone and code and, on a
 * complete login result, stores the session and opens MainActivity. Both requests check the phone
 * field and the agreement checkbox first, run the network call inside API.backend, and post view
 * changes back with runInUI. The two protocol links open the user or privacy agreement.
 */
package com.jaltanor.xspqsy.fragment.login;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.jaltanor.core.fragment.BaseFragment;
import com.jaltanor.core.login.entity.LoginResult;
import com.jaltanor.core.request.API;
import com.jaltanor.core.request.RequestParam;
import com.jaltanor.core.utils.JsonUtils;
import com.jaltanor.core.utils.PreferenceStorageUtils;
import com.jaltanor.core.utils.Utils;
import com.jaltanor.xspqsy.Constants;
import com.jaltanor.xspqsy.R;
import com.jaltanor.xspqsy.activity.MainActivity;
import com.jaltanor.xspqsy.databinding.FragmentLoginBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.tip.ToastUtils;

/**
 * 手机号 + 短信验证码登录
 */
@Page(name = "登录")
public class LoginFragment extends BaseFragment<FragmentLoginBinding> implements View.OnClickListener {

    /**
     * Resend lockout length; the timer multiplies it by 1000 to get milliseconds.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * Kept so onDestroyView can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected TitleBar initTitle() {
        // 登录页是入口页，没有返回
        return null;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        binding.btnGetVerifyCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvUserProtocol.setOnClickListener(this);
        binding.tvPrivacyProtocol.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_get_verify_code) {
            sendVerifyCode();
        } else if (id == R.id.btn_login) {
            login();
        } else if (id == R.id.tv_user_protocol) {
            // The third argument picks the page: false for the user agreement, true for the
            // privacy policy.
            Utils.gotoProtocol(null, this, false, false);
        } else if (id == R.id.tv_privacy_protocol) {
            Utils.gotoProtocol(null, this, true, false);
        }
    }

    private boolean checkPhone() {
        if (!binding.etPhoneNumber.validate()) {
            ToastUtils.toast("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    /**
     * 未同意协议时不发送任何请求
     */
    private boolean checkProtocol() {
        if (!binding.cbProtocol.isChecked()) {
            ToastUtils.toast("请先阅读并同意《用户协议》和《隐私政策》");
            return false;
        }
        return true;
    }

    private void sendVerifyCode() {
        // Checks run in order, so with an invalid phone only the phone message appears.
        if (!checkPhone() || !checkProtocol()) {
            return;
        }
        String phone = binding.etPhoneNumber.getEditValue();
        API.backend(getContext(), ui -> {
            try {
                RequestParam param = new RequestParam();
                param.put("phone", phone);
                if (API.isValidResponse(API.post(Constants.API_URL_SEND_VERIFY_CODE, param))) {
                    ToastUtils.toast("验证码已发送");
                    // The countdown starts only after the backend accepts the request, and the
                    // timer and button changes go through runInUI.
                    ui.runInUI(v -> startCountDown());
                } else {
                    ToastUtils.toast("验证码发送失败，请稍后再试！");
                }
            } finally {
                // In finally, so close runs after success, after failure and after any exception
                // from post.
                ui.close();
            }
        });
    }

    private void startCountDown() {
        // The button stays disabled until onFinish, so no second timer can be started from it
        // meanwhile.
        binding.btnGetVerifyCode.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds; for example, 59400 ms shows 60s
                // and 58950 ms shows 59s.
                binding.btnGetVerifyCode.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                binding.btnGetVerifyCode.setEnabled(true);
                binding.btnGetVerifyCode.setText("重新获取");
            }
        }.start();
    }

    private void login() {
        if (!checkPhone()) {
            return;
        }
        if (!binding.etVerifyCode.validate()) {
            ToastUtils.toast("请输入验证码");
            return;
        }
        if (!checkProtocol()) {
            return;
        }
        String phone = binding.etPhoneNumber.getEditValue();
        String code = binding.etVerifyCode.getEditValue();
        API.backend(getContext(), ui -> {
            try {
                RequestParam param = new RequestParam();
                param.put("phone", phone);
                param.put("code", code);
                JSONObject response = API.post(Constants.API_URL_LOGIN, param);
                // loginResult is null when the response is invalid or has no data object; the next
                // check also rejects a result that lacks its token part or its user.
                LoginResult loginResult = API.isValidResponse(response) && response.getJSONObject("data") != null
                        ? JsonUtils.JSONObject2Bean(response.getJSONObject("data"), LoginResult.class) : null;
                if (loginResult == null || loginResult.getLoginResult() == null || loginResult.getUser() == null) {
                    ToastUtils.toast("登录失败，请检查验证码！");
                    // Returning here still runs the finally block, so the UI handle is closed on
                    // failure too.
                    return;
                }
                ui.runInUI(v -> onLoginSuccess(loginResult));
            } finally {
                ui.close();
            }
        });
    }

    private void onLoginSuccess(LoginResult loginResult) {
        // Opens MainActivity and leaves the login page only when handleLoginSuccess reports true;
        // otherwise the user stays here.
        if (PreferenceStorageUtils.handleLoginSuccess(loginResult.getLoginResult().getAccess_token(), loginResult.getUser(), true)) {
            ActivityUtils.startActivity(MainActivity.class);
            popToBack();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so its ticks do not touch the button after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @NonNull
    @Override
    protected FragmentLoginBinding viewBindingInflate(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginBinding.inflate(inflater, container, false);
    }
}
