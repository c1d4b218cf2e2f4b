/*
 * Around-closure whose state holds the fragment and the join point; when the memory-cache aspect
 * proceeds, it runs the real asset read and returns its string.
 */
package com.jaltanor.xspqsy.fragment.protocal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyFragment$AjcClosure1 extends AroundClosure {
  public PrivacyFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    return PrivacyFragment.getPrivacyProtocol_aroundBody0((PrivacyFragment) state[0], (JoinPoint) state[1]);
  }
}
