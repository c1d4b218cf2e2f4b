/*
 * An AspectJ around-closure whose run method executes the body of convertFromLink on the fragment
 * held in its first state slot.
 */
package com.jaltanor.xspqsy.fragment.home;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EraseFromLinkFragment$AjcClosure1 extends AroundClosure {

    public EraseFromLinkFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EraseFromLinkFragment.convertFromLink_aroundBody0((EraseFromLinkFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
