// Stand-in for the server's client API: runs an MQL command on the in-memory server.
package matrix.db;

import java.util.ArrayList;
import java.util.List;

import matrix.util.MatrixException;

public class MQLCommand {
	private String result = "";
	private String error = "";

	/** Each $N word of the command is replaced by args[N-1] as a whole word. */
	public boolean executeCommand(Context ctx, String command, String[] args) throws MatrixException {
		List<String> words = new ArrayList<String>();
		for (String word : command.trim().split("\\s+"))
			words.add(word.matches("\\$\\d+") ? args[Integer.parseInt(word.substring(1)) - 1] : word);
		result = "";
		error = "";
		try {
			result = ctx.getServer().mql(words);
			return true;
		} catch (Exception e) {
			error = e instanceof MatrixException ? e.getMessage() : "Invalid MQL command: " + words;
			return false;
		}
	}

	public String getResult() {
		return result;
	}

	public String getError() {
		return error;
	}
}
