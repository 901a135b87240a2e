/*
 * Runnable that calls loginPullImMsg on the one-to-one chat core it was given.
 */
package com.garvato.core.im;

final class LoginPullImMsgRunnable
	implements Runnable
{

	final Im1v1CoreImpl core;

	LoginPullImMsgRunnable(Im1v1CoreImpl im1v1coreimpl)
	{
		super();
		core = im1v1coreimpl;
	}

	@Override
	public final void run()
	{
		core.loginPullImMsg();
	}
}
