// Stand-in for the server's client API: string splitting.
package com.matrixone.apps.domain.util;

import java.util.regex.Pattern;

import matrix.util.StringList;

public class StringUtil {
	/** Splits at each literal delimiter. */
	public static StringList split(String value, String delimiter) {
		return new StringList(value.split(Pattern.quote(delimiter)));
	}
}
