/*
 * Privacy policy page: it inflates a toolbar layout, hides the toolbar parts it does not use and
 * shows the policy text read from assets. getPrivacyProtocol runs through MemoryCacheAspectJ under
 * the key privacy_protocol. The closure then calls getPrivacyProtocol_aroundBody0, which does the
 * actual read and the placeholder substitution. The back and finish clicks both close the host
 * activity.
 */
package com.jaltanor.xspqsy.fragment.protocal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltanor.xspqsy.R;
import com.xuexiang.xaop.annotation.MemoryCache;
import com.xuexiang.xaop.aspectj.MemoryCacheAspectJ;
import com.xuexiang.xutil.resource.ResourceUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 简介：隐私政策页面
 */
public class PrivacyFragment extends Fragment implements View.OnClickListener {

    private static final String PRIVACY_PROTOCOL_ASSET_PATH = "protocol/privacy_protocol.txt";
    /**
     * MemoryCache annotation of getPrivacyProtocol, resolved once by reflection on the first call
     * and then reused.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private ImageView mFinishImageView;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PrivacyFragment.java", PrivacyFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getPrivacyProtocol", "com.jaltanor.xspqsy.fragment.protocal.PrivacyFragment",
                        "", "", "", "java.lang.String"), 73);
    }

    // 读取结果交由 MemoryCacheAspectJ 缓存，实际读取见 getPrivacyProtocol_aroundBody0
    @MemoryCache(value = "privacy_protocol")
    private String getPrivacyProtocol() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            MemoryCacheAspectJ aspect = MemoryCacheAspectJ.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PrivacyFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = PrivacyFragment.class.getDeclaredMethod("getPrivacyProtocol")
                        .getAnnotation(MemoryCache.class);
                ajc$anno$0 = annotation;
            }
            // Whatever the aspect returns is cast to String; a failure during the read comes out
            // through rethrow.
            return (String) aspect.aroundJoinPoint(proceedingJoinPoint, (MemoryCache) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final String getPrivacyProtocol_aroundBody0(PrivacyFragment fragment, JoinPoint joinPoint) {
        // The regex escapes $ and the braces because they are regex metacharacters. Every
        // occurrence is replaced, so asset text "Welcome to ${APP_NAME}" becomes "Welcome to
        // 示例应用".
        return ResourceUtils.readStringFromAssert(PRIVACY_PROTOCOL_ASSET_PATH).replaceAll("\\$\\{APP_NAME\\}", "示例应用");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the inflated root, so it runs here rather than in onCreateView.
        initView(view);
    }

    protected void initView(View rootView) {
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        // Hiding the divider, the finish button and the more button leaves only back and the
        // title; the finish button keeps its listener while hidden.
        rootView.findViewById(R.id.view_line).setVisibility(View.GONE);
        mFinishImageView = rootView.findViewById(R.id.iv_finish);
        mFinishImageView.setOnClickListener(this);
        mFinishImageView.setVisibility(View.GONE);
        // The following lines set the fixed title and fill the body from getPrivacyProtocol, whose
        // text may come from the memory cache.
        rootView.findViewById(R.id.iv_more).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("隐私权政策");
        ((TextView) rootView.findViewById(R.id.tv_protocol_text)).setText(getPrivacyProtocol());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back and finish both end the hosting activity, so the fragment closes together
                // with it.
                getActivity().finish();
                break;
            case R.id.iv_finish:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Same pattern as elsewhere: the unchecked cast throws the Throwable as it is, and the return
     * type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
