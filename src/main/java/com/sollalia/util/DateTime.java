/*
 * Formats Date and Calendar values as locale-dependent text, parses text back into a Date, and
 * turns a millisecond count into hours:minutes:seconds. Each show method builds a new DateFormat
 * on every call, either from a style constant or from a SimpleDateFormat pattern, and sets a time
 * zone only when one is given. Parsing gets its formatters from getDateFormat, which always makes
 * them lenient. When no pattern is given, the parser tries four styles in turn until one of them
 * yields a date. The logger is the only state shared between calls.
 */
package com.sollalia.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public final class DateTime {

	private static final Logger _log = Logger
			.getLogger("com.sollalia.vdb.util.DateTime");

	/**
	 * Uses the MEDIUM date style with no time part, and hands the date straight to format without
	 * a null check.
	 */
	public static String showDate(Date date, Locale current_locale) {
		java.text.DateFormat date_formatter = DateFormat.getDateInstance(
				DateFormat.MEDIUM, current_locale);
		String date_out = date_formatter.format(date);
		return date_out;
	}

	public static String showDateTime(Date date, Locale locale, int date_style,
			int time_style) {
		DateFormat formatter = DateFormat.getDateTimeInstance(date_style,
				time_style, locale);
		String result = formatter.format(date);
		return result;
	}

	public static String showDate(Date date, Locale locale, int style) {
		DateFormat formatter = DateFormat.getDateInstance(style, locale);
		String result = formatter.format(date);
		return result;
	}

	public static String showTime(Date date, Locale locale, int style) {
		DateFormat formatter = DateFormat.getTimeInstance(style, locale);
		String result = formatter.format(date);
		return result;
	}

	/**
	 * Returns null for a null calendar. A null pattern falls back to FULL date and FULL time
	 * styles for the locale.
	 */
	public static String showDate(Calendar calendar, String pattern,
			Locale locale, TimeZone timezone) {
		if (calendar == null) {
			return null;
		}
		DateFormat formatt = null;
		if (pattern != null) {
			formatt = new SimpleDateFormat(pattern, locale);
		} else {
			formatt = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL,locale);
		}
		if (timezone != null) {
			formatt.setTimeZone(timezone);
		}
		String result = formatt.format(calendar.getTime());
		return result;
	}
	
	
	public static String showDate(Date date, String pattern,
			Locale locale, TimeZone timezone) {
		if (date == null) {
			return null;
		}
		DateFormat formatt = null;
		if (pattern != null) {
			formatt = new SimpleDateFormat(pattern, locale);
		} else {
			formatt = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL,locale);
		}
		if (timezone != null) {
			formatt.setTimeZone(timezone);
		}
		// date.getTime() passes a Long millisecond count, which DateFormat.format(Object) accepts
		// as a Number, so the output matches formatting the Date itself.
		String result = formatt.format(date.getTime());
		return result;
	}
	
	public static Date parseDateFromString(String pattern, String date_string,
			Locale locale, TimeZone timezone) {
		return parseDateFromString(pattern, date_string, locale, timezone, null);
	}


	/**
	 * When informatter is given it is used as is, and pattern, locale and timezone then only
	 * appear in the debug line. Each parse starts at a ParsePosition of 0, so a failure returns
	 * null instead of throwing ParseException, and any text after a recognised date is ignored.
	 */
	public static Date parseDateFromString(String pattern, String date_string,
			Locale locale, TimeZone timezone, DateFormat informatter) {
		/** Try with the formats types */
		if (_log.isDebugEnabled()) {
		 _log.debug("parseDateFromString('"+pattern+"', '"+date_string+"', '"+locale+"', '"+timezone+"')");
		}
		
		int [] styles = new int [] {
				DateFormat.MEDIUM, DateFormat.SHORT, DateFormat.LONG, DateFormat.FULL
		};
		Date current_time = null;
		if (informatter==null) {
			// An empty pattern is treated the same as a null one.
			if (pattern != null && !"".equals(pattern)) {
				// The style -1 is never read, because a non-empty pattern makes getDateFormat take
				// its SimpleDateFormat branch.
				DateFormat formatter = getDateFormat(pattern, locale, timezone,
								-1);
				ParsePosition pos = new ParsePosition(0);
				current_time = formatter.parse(date_string, pos);
			} else {
				// Tries MEDIUM, SHORT, LONG and then FULL, with each style used for both the date
				// and the time part, and stops at the first one whose parse is non-null. If none
				// matches, the result is null.
				for (int i = 0; current_time == null && i < styles.length; i++) {
					DateFormat formatter = getDateFormat(pattern, locale,
								timezone, styles[i]);
					if (_log.isTraceEnabled()) {
					 _log.trace("Testing with style ... "+(i-1)+" value= "+date_string);
					}
					ParsePosition pos = new ParsePosition(0);
					current_time = formatter.parse(date_string, pos);
				}
			}
		} else {
			 ParsePosition pos = new ParsePosition(0);
			 current_time = informatter.parse(date_string, pos);
		}
			
						
	
		if (_log.isDebugEnabled()) {
		 _log.debug("Output value ... '"+current_time+"'");
		}
		return current_time;
	}

	/**
	 * Leniency lets out-of-range fields roll over; for example, month 13 becomes January of the
	 * next year. With no pattern, style is applied to both the date and the time part, so it must
	 * be a DateFormat style constant.
	 */
	public static DateFormat getDateFormat(String pattern, Locale locale,
			TimeZone timezone, int style) {
		if (pattern != null && !"".equals(pattern)) {
			DateFormat formatter = new SimpleDateFormat(pattern, locale);
			formatter.setLenient(true);
			if (timezone != null) {
				formatter.setTimeZone(timezone);
			}
			return formatter;
		} else {
			DateFormat formatter = DateFormat.getDateTimeInstance(style, style,
					locale);
			formatter.setLenient(true);
			if (timezone != null) {
				formatter.setTimeZone(timezone);
			}
			return formatter;
		}
	}

	/**
	 * Integer division drops the milliseconds, and the seconds and then the minutes are split off
	 * modulo 60; hours are not wrapped at 24 and no field is zero-padded. Example: 3725000 ms
	 * becomes 3725 s, giving s=5 and 62 minutes, then m=2 and 1 hour, so the result is "1:2:5".
	 */
	public static String showTime(long time) {

		time = time / 1000l;

		long s = time % 60;

		time /= 60l;

		long m = time % 60;

		time /= 60l;

		
		return new StringBuffer().append(time).append(":").append(m).append(":").append(s).toString();

	}

}
