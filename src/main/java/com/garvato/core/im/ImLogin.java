package com.garvato.core.im;

import com.garvato.core.CoreComponent;

/**
 * Exposes only whether the IM session counts as logged in.
 */
public interface ImLogin extends CoreComponent
{

	public abstract boolean isLogined();
}
