// Stand-in for the server's client API: the rows of a query.
package matrix.db;

import java.util.Iterator;

public class QueryIterator {
	private final Iterator<BusinessObjectWithSelect> rows;

	QueryIterator(Iterator<BusinessObjectWithSelect> rows) {
		this.rows = rows;
	}

	public boolean hasNext() {
		return rows.hasNext();
	}

	public BusinessObjectWithSelect next() {
		return rows.next();
	}

	public void close() {
	}
}
