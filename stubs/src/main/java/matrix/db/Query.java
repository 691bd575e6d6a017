// Stand-in for the server's client API: a query over business objects by patterns.
package matrix.db;

import java.util.ArrayList;
import java.util.List;

import matrix.util.StringList;

public class Query {
	private String type, name, revision, owner, vault;
	private short limit = 0;

	public void setBusinessObjectType(String pattern) {
		type = pattern;
	}

	public void setBusinessObjectName(String pattern) {
		name = pattern;
	}

	public void setBusinessObjectRevision(String pattern) {
		revision = pattern;
	}

	public void setOwnerPattern(String pattern) {
		owner = pattern;
	}

	public void setVaultPattern(String pattern) {
		vault = pattern;
	}

	public void setObjectLimit(short limit) {
		this.limit = limit;
	}

	/**
	 * pageSize is ignored here; the real iterator fetches rows in pages of that size.
	 */
	public QueryIterator getIterator(Context ctx, StringList selects, short pageSize) {
		List<BusinessObjectWithSelect> rows = new ArrayList<BusinessObjectWithSelect>();
		for (Server.Obj obj : ctx.getServer().query(type, name, revision, owner, vault, limit))
			rows.add(ctx.getServer().row(obj, selects));
		return new QueryIterator(rows.iterator());
	}

	public void close(Context ctx) {
	}
}
