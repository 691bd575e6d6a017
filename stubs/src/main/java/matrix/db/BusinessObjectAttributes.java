// Stand-in for the server's client API: the attributes of a business object.
package matrix.db;

public class BusinessObjectAttributes {
	private final AttributeList attributes;

	public BusinessObjectAttributes(AttributeList attributes) {
		this.attributes = attributes;
	}

	public AttributeList getAttributes() {
		return attributes;
	}
}
