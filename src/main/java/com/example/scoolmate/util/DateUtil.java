package com.example.scoolmate.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them: "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** Also read: the same without seconds, and the date alone. */
	private static final String[] READ_FORMATS = {FORMAT, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	public static String formatDate(Date date) {
		return new SimpleDateFormat(FORMAT, Locale.CHINA).format(date);
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (the whole text, trimmed).
	 * Null or anything else throws ParseException.
	 */
	public static Date parseDate(String text) throws ParseException {
		if (text == null) {
			throw new ParseException("no date", 0);
		}
		String trimmed = text.trim();
		for (String pattern : READ_FORMATS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			format.setLenient(false);
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(trimmed, position);
			if (date != null && position.getIndex() == trimmed.length()) {
				return date;
			}
		}
		throw new ParseException("not a date: " + text, 0);
	}

	/**
	 * How long ago a server time was: under a minute (or in the future) 刚刚, under an hour
	 * "N分钟前", earlier today "N小时前", the day before 昨天, before that "N天前" (calendar days).
	 * Text that is not a date comes back unchanged.
	 */
	public static String publishTimeText(String createtime) {
		return publishTimeText(createtime, new Date());
	}

	static String publishTimeText(String createtime, Date now) {
		Date time;
		try {
			time = parseDate(createtime);
		} catch (ParseException e) {
			return createtime;
		}
		long seconds = (now.getTime() - time.getTime()) / 1000;
		if (seconds < 60) {
			return "刚刚";
		}
		if (seconds < 3600) {
			return seconds / 60 + "分钟前";
		}
		int days = daysBetween(time, now);
		if (days == 0) {
			return seconds / 3600 + "小时前";
		}
		if (days == 1) {
			return "昨天";
		}
		return days + "天前";
	}

	/** Calendar days from the day of earlier to the day of later. */
	private static int daysBetween(Date earlier, Date later) {
		Calendar from = startOfDay(earlier);
		Calendar to = startOfDay(later);
		// Rounded, so a daylight-saving hour does not change the count.
		return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
	}

	private static Calendar startOfDay(Date date) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
