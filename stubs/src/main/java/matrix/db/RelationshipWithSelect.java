// Stand-in for the server's client API: a row of relationship selects.
package matrix.db;

import java.util.Map;

import matrix.util.StringList;

public class RelationshipWithSelect extends BusinessObjectWithSelect {
	public RelationshipWithSelect(Map<String, StringList> data) {
		super(data);
	}
}
