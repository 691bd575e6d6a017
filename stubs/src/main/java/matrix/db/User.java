// Stand-in for the server's client API: a user such as an object's owner or locker.
package matrix.db;

public class User {
	private final String name;

	public User(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
