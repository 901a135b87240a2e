/*
 * Supplies a list of API tasks.
 */
package com.yy.mobile.ui.utils.rest.request;

import java.util.List;

public interface TaskProvider {
	List<ApiTask> getTasks();
}
