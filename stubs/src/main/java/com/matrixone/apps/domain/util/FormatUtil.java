// Stand-in for the server's client API: the server's cache of viewer formats.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class FormatUtil {
	/** Rebuilds the server's map of formats that name a viewer program. */
	public static void cacheFormatViewers(Context ctx) {
		ctx.getServer().cacheFormatViewers();
	}
}
