// Stand-in for the server's client API: a list of strings.
package matrix.util;

import java.util.Arrays;

public class StringList extends List<String> {
	public StringList() {
	}

	public StringList(int capacity) {
		ensureCapacity(capacity);
	}

	public StringList(String[] values) {
		addAll(Arrays.asList(values));
	}
}
