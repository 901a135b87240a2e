package com.garvato.core.like;

import com.garvato.core.CoreComponent;

/**
 * 点赞通信模块
 */
public interface ILikeCore extends CoreComponent {

	/**
	 * 添加点赞
	 * @param rsId, 唯一表示被点赞对象的ID
	 * @param rsType, 被点赞对象的类型
	 */
	public void addLike(long rsId, long rsType);

    /**
     * 查询是否点赞
     * @param uid,查询者的YYid
     * @param resId, 唯一表示被点赞对象的ID
     * @param resType, 被点赞对象的类型
     */
    public void isLike(long uid, long resId, long resType);
}
