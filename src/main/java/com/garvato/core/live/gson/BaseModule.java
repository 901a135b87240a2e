package com.garvato.core.live.gson;

import android.os.Parcelable;

/**
 * 非LiveInfo的模块基类
 */
public abstract class BaseModule implements Parcelable {

	/**
	 * 运营位编号
	 */
	public int id;
	/** 模版编号 */
	public int templateId;
}
