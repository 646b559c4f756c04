package com.example.scoolmate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** util.DateUtil: the server's date text, and the "how long ago" the lists show. */
public class DateUtilTest {

	@Test
	public void serverTextRoundTripsAndOnlyRealDatesParse() throws ParseException {
		Date date = new GregorianCalendar(2015, Calendar.MARCH, 4, 9, 5, 7).getTime();
		assertEquals("2015-03-04 09:05:07", DateUtil.formatDate(date));
		assertEquals(date, DateUtil.parseDate(DateUtil.formatDate(date)));
		assertEquals(new GregorianCalendar(2015, Calendar.MARCH, 4, 9, 5).getTime(), DateUtil.parseDate("2015-03-04 09:05"));
		assertEquals(new GregorianCalendar(2015, Calendar.MARCH, 4).getTime(), DateUtil.parseDate(" 2015-03-04 "));
		for (String bad : new String[] {"2015-02-30 10:00:00", "2015-03-04 25:00", "2015-03-04 09:05:07 周三", "昨天", "", null}) {
			try {
				DateUtil.parseDate(bad);
				fail("parsed " + bad);
			} catch (ParseException expected) {
				// not a date
			}
		}
	}

	@Test
	public void publishTimeTextByRange() throws ParseException {
		Date now = DateUtil.parseDate("2015-03-04 12:00:00");
		assertEquals("刚刚", DateUtil.publishTimeText("2015-03-04 11:59:01", now));
		assertEquals("a clock ahead of the phone's", "刚刚", DateUtil.publishTimeText("2015-03-04 12:05:00", now));
		assertEquals("1分钟前", DateUtil.publishTimeText("2015-03-04 11:59:00", now));
		assertEquals("59分钟前", DateUtil.publishTimeText("2015-03-04 11:00:01", now));
		assertEquals("11小时前", DateUtil.publishTimeText("2015-03-04 00:30:00", now));
		assertEquals("昨天", DateUtil.publishTimeText("2015-03-03 23:00:00", now));
		assertEquals("昨天", DateUtil.publishTimeText("2015-03-03 00:00:00", now));
		assertEquals("2天前", DateUtil.publishTimeText("2015-03-02 23:59:59", now));
		assertEquals("over a month end", "4天前", DateUtil.publishTimeText("2015-02-28 12:00:00", now));
		assertEquals("2015年3月", DateUtil.publishTimeText("2015年3月", now));
	}
}
