// Stand-in for the server's client API: a list of formats.
package matrix.db;

public class FormatList extends matrix.util.List<Format> {
}
