// Stand-in for the server's client API: reads selects of relationships by id.
package matrix.db;

import matrix.util.MatrixException;
import matrix.util.StringList;

public class Relationship {
	public static RelationshipWithSelectList getSelectRelationshipData(Context ctx, String[] relIds, StringList selects) throws MatrixException {
		RelationshipWithSelectList rows = new RelationshipWithSelectList();
		for (String relId : relIds)
			rows.add(ctx.getServer().relationshipRow(relId, selects));
		return rows;
	}
}
