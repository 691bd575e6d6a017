// Stand-in for the server's client API: a list of select rows.
package matrix.db;

public class BusinessObjectWithSelectList extends matrix.util.List<BusinessObjectWithSelect> {
	public BusinessObjectWithSelect getElement(int index) {
		return get(index);
	}
}
