// Stand-in for the server's client API: a list of attributes.
package matrix.db;

public class AttributeList extends matrix.util.List<Attribute> {
}
