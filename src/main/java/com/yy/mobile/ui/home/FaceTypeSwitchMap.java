/*
 * Lookup table from FaceType ordinal to a switch case number: GroupFace maps to 1, every other
 * constant to 0.
 */
package com.yy.mobile.ui.home;

final class FaceTypeSwitchMap {

	static final int[] $SwitchMap$com$yy$mobile$ui$home$FaceHelper$FaceType = new int[FaceHelper.FaceType.values().length];

	static {
		try {
			$SwitchMap$com$yy$mobile$ui$home$FaceHelper$FaceType[FaceHelper.FaceType.GroupFace.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
	}
	
}
