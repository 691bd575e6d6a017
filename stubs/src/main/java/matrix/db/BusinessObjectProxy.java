// Stand-in for the server's client API: names one file of an object for a checkout.
package matrix.db;

public class BusinessObjectProxy {
	public final String objectId;
	public final String format;
	public final String fileName;

	public BusinessObjectProxy(String objectId, String format, String fileName, boolean appendFormat, boolean append) {
		this.objectId = objectId;
		this.format = format;
		this.fileName = fileName;
	}
}
