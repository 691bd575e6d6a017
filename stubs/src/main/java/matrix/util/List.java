// Stand-in for the server's client API: the server's list type.
package matrix.util;

public class List<E> extends java.util.Vector<E> {
}
