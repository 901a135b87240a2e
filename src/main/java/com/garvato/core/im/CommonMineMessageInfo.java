/*
 * Base record for "mine" messages, stored through ORMLite field annotations. Sender identity is
 * split across uid, gid and fid columns, each defaulting to 0. getSenderTimeFormatString turns
 * sendTime into a short display label.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CommonMineMessageInfo implements Serializable {

	/**
	 * Column-name constants let queries refer to columns without repeating string literals.
	 */
	public static final String ID_FIELD_NAME = "id";
    public static final String MSGTYPE_FIELD_NAME = "msgType";
    public static final String SENDERUID_FIELD_NAME = "senderUid";
    public static final String SENDERGID_FIELD_NAME = "senderGid";
    public static final String SENDERFID_FIELD_NAME = "senderFid";
	public static final String SENDTIME_FIELD_NAME = "sendTime";

	/**
	 * Key assigned by the database on insert, so it stays at its default until the row is created.
	 */
	@DatabaseField(generatedId = true)
	public long id;
	
	/**
	 * Stored as the enum constant's name and required. Renaming a constant leaves old rows
	 * unreadable as that value.
	 */
	@DatabaseField(columnName = MSGTYPE_FIELD_NAME, dataType = DataType.ENUM_STRING, canBeNull = false)
	public MineMsgType msgType;

	/**
	 * The Java initialiser and the column default both use 0, so an unset sender id reads as 0
	 * whether it comes from a new object or an old row.
	 */
	@DatabaseField(columnName=SENDERUID_FIELD_NAME, defaultValue="0")
	public long senderUid=0;
	
	@DatabaseField(columnName=SENDERGID_FIELD_NAME, defaultValue="0")
	public long senderGid=0;
	
	@DatabaseField(columnName=SENDERFID_FIELD_NAME, defaultValue="0")
	public long senderFid=0;
	
	@DatabaseField
	public String senderName;
	@DatabaseField
	public String senderPhotoUrl;
	@DatabaseField(columnName = SENDTIME_FIELD_NAME)
	public long sendTime;
	@DatabaseField
	public String msgText;

	/**
	 * Compares sendTime with today's 23:59:59 in local time. If fewer than 86400000 ms separate
	 * them (roughly since midnight today), it returns "HH:mm". Otherwise it returns the month-day
	 * pattern. Example: a message from yesterday at 22:00 is about 26 hours before the cutoff, so
	 * daysBefore is 1 and the date form is used. Future times clamp to 0 and show as a time.
	 */
	public String getSenderTimeFormatString() {
		long time = sendTime;
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		long now = c.getTime().getTime();
		// Clears the calendar so it can be reused below to format sendTime.
		c.clear();

		long timeDiff = now - time;
		if (timeDiff < 0)
			timeDiff = 0;

		// milliseconds per day
		long daysBefore = timeDiff / 86400000L;
		SimpleDateFormat oneDayFormat = null;
		if (daysBefore == 0)
			oneDayFormat = new SimpleDateFormat("HH:mm");
		else
			oneDayFormat = new SimpleDateFormat("M月d日");

		c.setTimeInMillis(time);
		String timeFormat = oneDayFormat.format(c.getTime());
		return timeFormat;
	}

}
