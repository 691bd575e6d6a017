// Stand-in for the server's client API: a business type and its ancestors.
package matrix.db;

import matrix.util.StringList;

public class BusinessType {
	private final String name;

	public BusinessType(String name) {
		this.name = name;
	}

	/** The names of all ancestor types, nearest first. */
	public StringList getParents(Context ctx) {
		return ctx.getServer().parents(name);
	}
}
