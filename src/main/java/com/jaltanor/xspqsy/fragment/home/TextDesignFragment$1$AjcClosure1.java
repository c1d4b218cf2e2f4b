/*
 * Holds the finish action, its clicked view and its join point, so that SingleClickAspectJ can run
 * the real click body when it decides to proceed.
 */
package com.jaltanor.xspqsy.fragment.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TextDesignFragment$1$AjcClosure1 extends AroundClosure {
	public TextDesignFragment$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The slots are read in the same order in which performAction packed them.
		TextDesignFragment$1.performAction_aroundBody0((TextDesignFragment$1)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
