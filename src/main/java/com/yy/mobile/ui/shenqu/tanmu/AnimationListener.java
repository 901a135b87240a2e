/*
 * Callback interface whose single method signals that an animation has finished.
 */
package com.yy.mobile.ui.shenqu.tanmu;

public interface AnimationListener {
	void onAnimationEnd();
}
