// Stand-in for the server's client API: a file checked into a business object.
package matrix.db;

public class File {
	private final String name;

	public File(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
