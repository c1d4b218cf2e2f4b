/*
 * Title bar text action whose click is passed through SingleClickAspectJ's around advice instead
 * of running directly; the body that runs on proceed calls the fragment's textDesignFinished.
 * performAction builds a join point from the static part made in the static initializer, wraps
 * this, the view and that join point in a closure, and gives the aspect the closure together with
 * the method's SingleClick annotation. The annotation is looked up by reflection on the first
 * click and then reused from a static field. The static initializer has to run before any click,
 * or makeJP would get a null static part.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.view.View;

import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TextDesignFragment$1 extends TitleBar.TextAction {

    TextDesignFragment$1(TextDesignFragment fragment, int textId) {
        super(textId);
        this.fragment = fragment;
    }

    /**
     * 菜单项的点击行为
     *
     * @param view 被点击菜单项
     */
    static final void performAction_aroundBody0(TextDesignFragment$1 action, View view, JoinPoint joinPoint) {
        // Runs only when the aspect proceeds, so quick repeated taps can be dropped before
        // reaching the fragment.
        action.fragment.textDesignFinished();
    }

    @SingleClick
    @Override
    public void performAction(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new TextDesignFragment$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // This happens only on the first call. Later calls read the cached value.
            if (annotation == null) {
                annotation = TextDesignFragment$1.class.getDeclaredMethod("performAction", View.class).getAnnotation(SingleClick.class);
                ajc$anno$0 = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Lets any throwable from the aspect or the body escape unchanged, checked ones
            // included, with no throws clause needed.
            throw rethrow(thrown);
        }

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Fragment that owns this action, set once by the constructor.
     */
    final TextDesignFragment fragment;

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$0;

    private static void ajc$preClinit() {
        Factory factory = new Factory("TextDesignFragment.java", TextDesignFragment$1.class);
        // Describes performAction as a public void method taking a View named view; the aspect
        // reads this through the join point.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "performAction", "com.jaltanor.xspqsy.fragment.home.TextDesignFragment$1", "android.view.View", "view", "", "void"), 78);
    }

    static {
        ajc$preClinit();
    }
}
