package com.yy.mobile.ui.utils.rest.request;

/**
 * 
 * 请求对象或返回对象标记接口
 *
 */
public interface RequestTarget {
}
