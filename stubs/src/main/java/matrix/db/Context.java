// Stand-in for the server's client API: a session on an in-memory server, with its user, role, locale and transaction flag.
package matrix.db;

import java.util.Locale;

public class Context {
	private final Server server;
	private final String user;
	private final String role;
	private boolean transactionActive = false;

	public Context(Server server, String user, String role) {
		this.server = server;
		this.user = user;
		this.role = role;
	}

	public Server getServer() {
		return server;
	}

	public String getUser() {
		return user;
	}

	public String getRole() {
		return role;
	}

	public Locale getLocale() {
		return Locale.getDefault();
	}

	public void start(boolean update) {
		transactionActive = true;
	}

	public void commit() {
		transactionActive = false;
	}

	public boolean isTransactionActive() {
		return transactionActive;
	}
}
