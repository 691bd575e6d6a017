// Stand-in for the server's client API: a session on an in-memory server, with its user, role, locale and transaction flag.
package matrix.db;

import java.util.Locale;

import matrix.util.MatrixException;

public class Context {
	private final Server server;
	private final String user;
	private final String role;
	private boolean transactionActive = false;
	private boolean updateTransaction = false;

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
		updateTransaction = update;
	}

	public void commit() {
		transactionActive = false;
	}

	public void abort() {
		transactionActive = false;
	}

	/** A change inside a read-only transaction is refused. */
	void checkUpdate() throws MatrixException {
		if (transactionActive && !updateTransaction)
			throw new MatrixException("The transaction is read-only");
	}

	public boolean isTransactionActive() {
		return transactionActive;
	}
}
