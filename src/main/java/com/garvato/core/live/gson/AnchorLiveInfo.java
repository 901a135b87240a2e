/*
 * Holds one anchor live entry, with a check that all four fields are filled.
 */
package com.garvato.core.live.gson;

import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.check.ListUtils;
import com.yy.mobile.util.log.Logger2;

@DontProguardClass
public class AnchorLiveInfo {
	public long liveId;

	public String liveName;

	public String thumb;

	public String snapshot;
	/**
	 * Returns false when liveId is 0 or any string is empty by ListUtils.isEmpty, and then logs
	 * all four fields at verbose level.
	 */
	public boolean validate(){
		boolean isValid = true;
		if(liveId==0 || ListUtils.isEmpty(liveName) || ListUtils.isEmpty(thumb) || ListUtils.isEmpty(snapshot)){
			isValid = false;
			Logger2.verbose(this,"liveId:"+liveId+",liveName:"+liveName+",thumb:"+thumb+",snapshot:"+snapshot);
		}
		return isValid;
	}
}
