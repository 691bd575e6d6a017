// Stand-in for the server's client API: a row holding the values of the selects that were asked for.
package matrix.db;

import java.util.Map;

import matrix.util.StringList;

public class BusinessObjectWithSelect {
	private final Map<String, StringList> data;

	public BusinessObjectWithSelect(Map<String, StringList> data) {
		this.data = data;
	}

	/** The first value of the select, or "" when it has none. */
	public String getSelectData(String select) {
		StringList values = data.get(select);
		return values == null ? "" : values.get(0);
	}

	/** All values of the select, or null when it has none. */
	public StringList getSelectDataList(String select) {
		return data.get(select);
	}
}
