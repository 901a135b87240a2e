/*
 * Lookup from each MineMsgType ordinal to a case number, SysMsg as 1 through AddGroup as 5, so a
 * switch can branch on stable small integers.
 */
package com.garvato.core.im;

// Switch table for switch statements over MineMsgType
final class MineMsgTypeSwitchMap
{

	MineMsgTypeSwitchMap()
	{
	}

	static final int $SwitchMap$com$garvato$core$im$MineMsgType[];

	static 
	{
		// Sized from values() at class load, so every constant has a slot, and slots not filled
		// below stay 0.
		$SwitchMap$com$garvato$core$im$MineMsgType = new int[MineMsgType.values().length];
		// Each entry sits in its own try, so a constant missing at run time raises a
		// NoSuchFieldError that is caught. That slot stays 0 while the rest are still filled.
		try
		{
			$SwitchMap$com$garvato$core$im$MineMsgType[MineMsgType.SysMsg.ordinal()] = 1;
		}
		catch (NoSuchFieldError nosuchfielderror4) { }
		try
		{
			$SwitchMap$com$garvato$core$im$MineMsgType[MineMsgType.FriendMsg.ordinal()] = 2;
		}
		catch (NoSuchFieldError nosuchfielderror3) { }
		try
		{
			$SwitchMap$com$garvato$core$im$MineMsgType[MineMsgType.GroupMsg.ordinal()] = 3;
		}
		catch (NoSuchFieldError nosuchfielderror2) { }
		try
		{
			$SwitchMap$com$garvato$core$im$MineMsgType[MineMsgType.AddFriend.ordinal()] = 4;
		}
		catch (NoSuchFieldError nosuchfielderror1) { }
		try
		{
			$SwitchMap$com$garvato$core$im$MineMsgType[MineMsgType.AddGroup.ordinal()] = 5;
		}
		catch (NoSuchFieldError nosuchfielderror) { }
	}
}
