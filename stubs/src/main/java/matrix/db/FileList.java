// Stand-in for the server's client API: a list of files.
package matrix.db;

public class FileList extends matrix.util.List<File> {
}
