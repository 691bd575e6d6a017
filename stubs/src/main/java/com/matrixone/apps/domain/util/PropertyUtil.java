// Stand-in for the server's client API: symbolic names and admin properties.
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil {
	/** The actual name mapped to a symbolic name, "" when unmapped. */
	public static String getSchemaProperty(Context ctx, String symbolicName) {
		return ctx.getServer().schemaName(symbolicName);
	}

	public static String getAdminProperty(Context ctx, String adminKind, String adminName, String property) throws FrameworkException {
		return ctx.getServer().adminProperty(adminKind, adminName, property);
	}
}
