// Stand-in for the server's client API: a relationship found by an expand, with both ends.
package matrix.db;

public class ExpandRelationship {
	private final String typeName;
	private final BusinessObject from;
	private final BusinessObject to;

	public ExpandRelationship(String typeName, BusinessObject from, BusinessObject to) {
		this.typeName = typeName;
		this.from = from;
		this.to = to;
	}

	public String getTypeName() {
		return typeName;
	}

	public BusinessObject getFrom() {
		return from;
	}

	public BusinessObject getTo() {
		return to;
	}
}
