// Stand-in for the server's client API: the policy of a business object.
package matrix.db;

public class Policy {
	private final String name;

	public Policy(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
