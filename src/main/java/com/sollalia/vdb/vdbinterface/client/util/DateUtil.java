/*
 * Shifts a Date by the gap between two zones' UTC offsets, counting any daylight saving in effect
 * at that date, returning a Timestamp.
 */
package com.sollalia.vdb.vdbinterface.client.util;

import java.sql.Timestamp;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtil {

	public static Timestamp convertDateTimezone(final Date srcDate,
			final TimeZone orig, final TimeZone dest) {

		// E.g. orig UTC+1, dest UTC gives 3600000 ms.
		long offset = orig.getRawOffset() - dest.getRawOffset();

		if (dest.inDaylightTime(srcDate)) {
			offset += dest.getDSTSavings() * -1;
		}

		if (orig.inDaylightTime(srcDate)) {
			offset += orig.getDSTSavings() * 1;
		}

		return new Timestamp(srcDate.getTime() + offset);
	}

}
