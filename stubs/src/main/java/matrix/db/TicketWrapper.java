// Stand-in for the server's client API: a checkout ticket: the file server's action URL and the export string.
package matrix.db;

public class TicketWrapper {
	private final String actionURL;
	private final String exportString;

	public TicketWrapper(String actionURL, String exportString) {
		this.actionURL = actionURL;
		this.exportString = exportString;
	}

	public String getActionURL() {
		return actionURL;
	}

	public String getExportString() {
		return exportString;
	}
}
