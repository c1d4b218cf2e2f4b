/*
 * Title-bar text action whose click passes through the xaop single-click aspect before the
 * fragment's erase runs. performAction builds a join point and packs this, the view and the join
 * point into a closure. It hands the closure, with the cached SingleClick annotation, to the
 * aspect, which decides whether performActionBody runs.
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

class EraseFromVideoFragment$1 extends TitleBar.TextAction {
   /**
    * Read by reflection on the first click and reused on later clicks.
    */
   private static Annotation singleClickAnnotation;
   private static JoinPoint.StaticPart performActionStaticPart;
   final EraseFromVideoFragment outer;

   static {
      initStaticParts();
   }

   EraseFromVideoFragment$1(EraseFromVideoFragment fragment, int textId) {
      super(textId);
      this.outer = fragment;
   }

   private static void initStaticParts() {
      Factory factory = new Factory("EraseFromVideoFragment.java", EraseFromVideoFragment$1.class);
      // Built once in the static initializer and shared by the join point of every click.
      performActionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "performAction", "com.jaltanor.xspqsy.fragment.home.EraseFromVideoFragment$1", "android.view.View", "view", "", "void"), 77);
   }

   static final void performActionBody(EraseFromVideoFragment$1 action, View view, JoinPoint joinPoint) {
      action.outer.erase();
   }

   @Override
   @SingleClick
   public void performAction(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(performActionStaticPart, this, this, view);
         SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
         Object[] state = {this, view, joinPoint};
         // The array order (action, view, join point) must match the casts in the closure's run.
         ProceedingJoinPoint proceedingJoinPoint = new EraseFromVideoFragment$1$AjcClosure1(state).linkClosureAndJoinPoint(69648);
         Annotation annotation = singleClickAnnotation;
         if (annotation == null) {
            annotation = EraseFromVideoFragment$1.class.getDeclaredMethod("performAction", View.class).getAnnotation(SingleClick.class);
            singleClickAnnotation = annotation;
         }

         aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
      } catch (Throwable thrown) {
         // Throwables from the aspect or the body propagate unchanged, checked ones included,
         // without being wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
