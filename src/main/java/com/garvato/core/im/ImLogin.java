package com.garvato.core.im;

import com.garvato.core.CoreComponent;

/**
 * Exposes whether the IM session counts as logged in, and whether a login was started.
 */
public interface ImLogin extends CoreComponent
{

	public abstract boolean isLoggedIn();

	public abstract boolean isReady();
}
