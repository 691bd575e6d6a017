// Stand-in for the server's client API: an iterator over an attribute list.
package matrix.db;

public class AttributeItr {
	private final AttributeList list;
	private int index = -1;

	public AttributeItr(AttributeList list) {
		this.list = list;
	}

	public boolean next() {
		return ++index < list.size();
	}

	public Attribute obj() {
		return list.get(index);
	}
}
