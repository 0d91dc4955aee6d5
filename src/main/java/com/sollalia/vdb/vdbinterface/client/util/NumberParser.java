package com.sollalia.vdb.vdbinterface.client.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.apache.log4j.Logger;

public final class NumberParser {

	/**
	 * Every overload funnels into the two Number versions below, so all formatting rules live
	 * there.
	 */
	private static final Logger logger = Logger.getLogger("com.sollalia.vdb.util.NumberParser");

	/**
	 * Shows a number in the given locale with format just like Double.toString
	 * 
	 * @param n
	 *            The number going to be formated
	 * @param loc
	 *            The locale which is used for formatting the value
	 * @param numberOfFraction
	 *            Number of digits appearing after the decimal.
	 * @return A string for the number in the given locale
	 */

	public static String showNumber(Number n, Locale loc, int numberOfFraction) {
		String result = null;

		NumberFormat nf = NumberFormat.getNumberInstance(loc);
		// -1 keeps the locale's default fraction digits. Any other value fixes the exact count by
		// rounding or zero padding, e.g. 2 turns 1.5 into "1.50" in an English locale.
		if (numberOfFraction != -1) {
			nf.setMaximumFractionDigits(numberOfFraction);
			nf.setMinimumFractionDigits(numberOfFraction);
		}

		result = nf.format(n);
		if (logger.isDebugEnabled()) {
			logger.debug(result + "   " + loc.toString());
		}

		return result;
	}

	/**
	 * Shows a number in the given locale with format just like Double.toString
	 * 
	 * @param n
	 *            The number going to be formated
	 * @param loc
	 *            The locale which is used for formatting the value
	 * @param numberOfFraction
	 *            Number of digits appearing after the decimal.
	 * @return A string for the number in the given locale
	 */

	@Deprecated
	public static String showNumber(Double n, Locale loc, int numberOfFraction) {

		// The cast picks the Number overload; without it this method would call itself forever.
		return showNumber((Number) n, loc, numberOfFraction);
	}

	/**
	 * Shows a number in the given locale with format just like Double.toString
	 * 
	 * @param n
	 *            The number going to be formated
	 * @param loc
	 *            The locale which is used for formatting the value
	 * @param numberOfFraction
	 *            Number of digits appearing after the decimal.
	 * @return A string for the number in the given locale
	 */

	@Deprecated
	public static String showNumber(Float n, Locale loc, int numberOfFraction) {

		// The cast picks the Number overload; without it this method would call itself forever.
		return showNumber((Number) n, loc, numberOfFraction);

	}

	/**
	 * Shows a number in the given locale with format just like Double.toString
	 * 
	 * @param n
	 *            The number going to be formated
	 * @param loc
	 *            The locale which is used for formatting the value
	 * @param numberOfFractions
	 *            Number of digits appearing after the decimal
	 * @param decimalCharacter
	 *            The decimal character to use ( "." instead of ",", for example.
	 *            "" if you want to use the default symbol for the locale)
	 * @param groupingCharacter
	 *            The groups separator to use. "" disables such separators
	 *            (as in a non-locale usage); null keeps the locale default
	 * @return A string for the number in the given locale
	 */

	@Deprecated
	public static String showNumber(Double n, Locale loc,
			int numberOfFractions, String decimalCharacter,
			String groupingCharacter) {

		// The cast picks the Number overload; without it this method would call itself forever.
		return showNumber((Number) n, loc, numberOfFractions, decimalCharacter,
				groupingCharacter);
	}

	/**
	 * Shows a number in the given locale with format just like Double.toString
	 * 
	 * @param n
	 *            The number going to be formated
	 * @param loc
	 *            The locale which is used for formatting the value
	 * @param numberOfFractions
	 *            Number of digits appearing after the decimal
	 * @param decimalCharacter
	 *            The decimal character to use ( "." instead of ",", for example.
	 *            "" if you want to use the default symbol for the locale)
	 * @param groupingCharacter
	 *            The groups separator to use. "" disables such separators
	 *            (as in a non-locale usage); null keeps the locale default
	 * @return A string for the number in the given locale
	 */

	@Deprecated
	public static String showNumber(Float n, Locale loc,
			int numberOfFractions, String decimalCharacter,
			String groupingCharacter) {

		// The cast picks the Number overload; without it this method would call itself forever.
		return showNumber((Number) n, loc, numberOfFractions, decimalCharacter,
				groupingCharacter);
	}

	/**
	 * Shows a number in the given locale with format just like Double.toString
	 * 
	 * @param n
	 *            The number going to be formated
	 * @param loc
	 *            The locale which is used for formatting the value
	 * @param numberOfFractions
	 *            Number of digits appearing after the decimal
	 * @param decimalCharacter
	 *            The decimal character to use ( "." instead of ",", for example.
	 *            "" if you want to use the default symbol for the locale)
	 * @param groupingCharacter
	 *            The groups separator to use. "" disables such separators
	 *            (as in a non-locale usage); null keeps the locale default
	 * @return A string for the number in the given locale
	 */

	public static String showNumber(Number n, Locale loc,
			int numberOfFractions, String decimalCharacter,
			String groupingCharacter) {

		String result = null;
		NumberFormat nf = NumberFormat.getNumberInstance(loc);

		// Relies on the locale's number instance being a DecimalFormat, or this cast throws
		// ClassCastException.
		DecimalFormat decimalFormat = (DecimalFormat) nf;

		if (numberOfFractions != -1) {
			decimalFormat.setMaximumFractionDigits(numberOfFractions);
			decimalFormat.setMinimumFractionDigits(numberOfFractions);
		}

		// Changes to this symbol set only take effect once it is installed at the
		// setDecimalFormatSymbols call, so every separator edit must come before that.
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(
				loc);

		// Only the first character is used. Null and "" both keep the locale separator.
		if ((decimalCharacter != null) && !"".equals(decimalCharacter)) {
			decimalFormatSymbols.setDecimalSeparator(decimalCharacter
					.charAt(0));
		}

		// Null keeps locale grouping, "" turns grouping off entirely, and anything else uses its
		// first character.
		if (groupingCharacter != null) {
			if (groupingCharacter.length() == 0) {
				decimalFormat.setGroupingUsed(false);
			} else {
				decimalFormatSymbols
						.setGroupingSeparator(groupingCharacter.charAt(0));
			}

		}

		/*
		 * Avoid setting the currency
		 */

		decimalFormatSymbols.setCurrencySymbol("");
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

		result = decimalFormat.format(n);

		if (logger.isDebugEnabled()) {
			logger.debug(decimalFormat.toPattern() + "  " + result + "  "
					+ loc.toString());
		}

		return result;
	}

	/**
	 * Parses a number in the format of Double.toString Warning: If the period
	 * character is not specified, locale information is used Otherwise, the
	 * specified decimal character is used The same conventions applies to
	 * numberSeparators
	 * 
	 * @param n
	 *            The string representing a number
	 * @param pattern
	 *            DecimalFormat pattern to apply, or null to use the locale one
	 * @param loc
	 *            locale information
	 * @param decimalCharacter
	 *            The decimal character. ("." or ",") "" if using the deafult
	 *            from locale
	 * @param groupingCharacter
	 *            The groups separator character or "" if using the deafult
	 *            from locale
	 * @param type
	 *            one of 'decimal', 'float', 'double' indicating the type of
	 *            data user wants to use to store the number
	 * @return The parsed number, or null if it can't be parsed or the type is
	 *         not known
	 */
	public static Number parseNumber(String n, String pattern, Locale loc,
			String decimalCharacter, String groupingCharacter, String type) {

		// A null string yields null rather than an exception.
		if (n == null) {
			return null;
		}

		Number resultNumber = null;
		Number numberResult = null;
		DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat
				.getNumberInstance(loc);

		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(
				loc);

		// Unlike showNumber, "" here keeps the locale grouping separator instead of disabling
		// grouping.
		if ((decimalCharacter != null) && !decimalCharacter.equals("")) {
			decimalFormatSymbols
					.setDecimalSeparator(decimalCharacter.charAt(0));
		}

		if ((groupingCharacter != null) && !groupingCharacter.equals("")) {
			decimalFormatSymbols.setGroupingSeparator(groupingCharacter.charAt(0));
		}

		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);

		// The pattern is applied after the symbols, so it changes digit and grouping rules but
		// keeps the chosen separators.
		if (pattern != null) {
			decimalFormat.applyPattern(pattern);
		}

		if ((type != null) && type.equalsIgnoreCase("decimal")) {
			// Makes parse return a BigDecimal, so decimal input never passes through double and
			// loses precision.
			decimalFormat.setParseBigDecimal(true);
		}

		try {
			// The exponent separator matches only an uppercase 'E', and parse stops at the first
			// character it cannot use. Without this, "1.5e3" would parse as 1.5.
			n = n.replace('e', 'E');
			resultNumber = decimalFormat.parse(n);
		} catch (ParseException pe) {
			// A parse failure is only logged, and the method then returns null.
			logger.warn(pe, pe);
		}

		if (resultNumber != null) {
			if ((type != null) && type.equalsIgnoreCase("decimal")) {
				// Going through toString builds the BigDecimal whatever Number subtype parse
				// returned.
				numberResult = new BigDecimal(resultNumber.toString());
			} else {
				if ((type != null) && type.equalsIgnoreCase("float")) {
				numberResult = new Float(resultNumber.floatValue());
				} else {
					// A null or unknown type returns null even when the text parsed.
					if ((type != null) && type.equalsIgnoreCase("double")) {
						numberResult = new Double(resultNumber.doubleValue());
					}
				}
			}
		}

		return numberResult;
	}



	/**
	 * Parses a number in the format of Double.toString Warning: If the period
	 * character is not specified, locale information is used Otherwise, the
	 * specified decimal character is used The same conventions applies to
	 * numberSeparators
	 * 
	 * @param n
	 *            The string representing a number
	 * @param pattern
	 *            DecimalFormat pattern to apply, or null to use the locale one
	 * @param loc
	 *            locale information
	 * @param decimalCharacter
	 *            The decimal character. ("." or ",") "" if using the deafult
	 *            from locale
	 * @param groupingCharacter
	 *            The groups separator character or "" if using the deafult
	 *            from locale
	 * @return The parsed number as a Double, or null if it can't be parsed
	 */
	@Deprecated
	public static Double parseNumber(String n, String pattern, Locale loc,
			String decimalCharacter, String groupingCharacter) {

		// The cast holds because the "double" type only ever yields a Double or null.
		return (Double) parseNumber(n, pattern, loc, decimalCharacter,
				groupingCharacter, "double");
	}
}
