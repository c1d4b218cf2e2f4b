/*
 * Closure the AspectJ runtime calls to proceed past the single-click advice: run unpacks the
 * stored action, view and join point, then runs the finish action's body.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EraseFromVideoFragment$1$AjcClosure1 extends AroundClosure {
    public EraseFromVideoFragment$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EraseFromVideoFragment$1.performActionBody((EraseFromVideoFragment$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
