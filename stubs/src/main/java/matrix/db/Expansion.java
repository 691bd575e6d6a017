// Stand-in for the server's client API: the result of an expand.
package matrix.db;

public class Expansion {
	private final ExpandRelationshipList relationships;

	public Expansion(ExpandRelationshipList relationships) {
		this.relationships = relationships;
	}

	public ExpandRelationshipList getRelationships() {
		return relationships;
	}
}
