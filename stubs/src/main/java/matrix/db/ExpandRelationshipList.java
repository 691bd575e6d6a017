// Stand-in for the server's client API: a list of expanded relationships.
package matrix.db;

public class ExpandRelationshipList extends matrix.util.List<ExpandRelationship> {
}
