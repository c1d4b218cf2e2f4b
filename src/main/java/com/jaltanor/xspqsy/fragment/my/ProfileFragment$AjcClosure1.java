/*
 * Around-closure that carries the fragment, the clicked item and the join point in its state
 * array, and forwards them to the real click body once the single-click aspect proceeds.
 */
package com.jaltanor.xspqsy.fragment.my;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProfileFragment$AjcClosure1 extends AroundClosure {
  public ProfileFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ProfileFragment.onClick_aroundBody0((ProfileFragment) state[0], (SuperTextView) state[1], (JoinPoint) state[2]);
    return null;
  }
}
