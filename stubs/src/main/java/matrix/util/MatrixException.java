// Stand-in for the server's client API: the error that server calls raise.
package matrix.util;

public class MatrixException extends Exception {
	public MatrixException(String message) {
		super(message);
	}
}
