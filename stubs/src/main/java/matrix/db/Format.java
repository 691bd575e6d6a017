// Stand-in for the server's client API: a file format known to the server.
package matrix.db;

public class Format {
	private final String name;

	public Format(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static FormatList getFormats(Context ctx) {
		FormatList list = new FormatList();
		for (String name : ctx.getServer().formatNames())
			list.add(new Format(name));
		return list;
	}
}
