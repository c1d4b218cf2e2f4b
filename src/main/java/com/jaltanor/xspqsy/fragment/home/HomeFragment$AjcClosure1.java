/*
 * Holds the fragment, clicked view and join point of one click, and when the permission advice
 * proceeds, run feeds them to HomeFragment.onClickBody and returns null.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragment$AjcClosure1 extends AroundClosure {
    public HomeFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        HomeFragment.onClickBody((HomeFragment)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
        return null;
    }
}
