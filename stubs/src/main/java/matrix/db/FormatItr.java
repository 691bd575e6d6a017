// Stand-in for the server's client API: an iterator over a format list.
package matrix.db;

public class FormatItr {
	private final FormatList list;
	private int index = -1;

	public FormatItr(FormatList list) {
		this.list = list;
	}

	public boolean next() {
		return ++index < list.size();
	}

	public Format obj() {
		return list.get(index);
	}
}
