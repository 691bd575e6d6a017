// Stand-in for the server's client API: a list of relationship select rows.
package matrix.db;

public class RelationshipWithSelectList extends matrix.util.List<RelationshipWithSelect> {
}
