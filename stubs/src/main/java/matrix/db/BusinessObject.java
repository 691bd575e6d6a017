// Stand-in for the server's client API: a business object, found by id or by type, name and revision.
package matrix.db;

import java.util.LinkedHashSet;
import java.util.Map;

import matrix.util.MatrixException;
import matrix.util.StringList;

public class BusinessObject {
	private String id, type, name, revision, vault;

	public BusinessObject(String id) {
		this.id = id;
	}

	public BusinessObject(String type, String name, String revision, String vault) {
		this.type = type;
		this.name = name;
		this.revision = revision;
		this.vault = vault;
	}

	BusinessObject(Server.Obj obj) {
		fill(obj);
	}

	private void fill(Server.Obj obj) {
		id = obj.id;
		type = obj.type;
		name = obj.name;
		revision = obj.revision;
		vault = obj.vault;
	}

	private Server.Obj obj(Context ctx) throws MatrixException {
		if (id != null && id.length() > 0)
			return ctx.getServer().object(id);
		Server.Obj obj = ctx.getServer().find(type, name, revision, vault);
		if (obj == null)
			throw new MatrixException("Business object '" + type + " " + name + " " + revision + "' does not exist");
		return obj;
	}

	public boolean exists(Context ctx) throws MatrixException {
		try {
			obj(ctx);
			return true;
		} catch (MatrixException e) {
			return false;
		}
	}

	public void open(Context ctx) throws MatrixException {
		fill(obj(ctx));
	}

	public void close(Context ctx) {
	}

	public void create(Context ctx, String policy) throws MatrixException {
		ctx.checkUpdate();
		fill(ctx.getServer().create(type, name, revision, vault, policy, ctx.getUser()));
	}

	public String getObjectId(Context ctx) throws MatrixException {
		return obj(ctx).id;
	}

	public String getName() {
		return name;
	}

	public String getTypeName() {
		return type;
	}

	public String getRevision() {
		return revision;
	}

	public BusinessType getBusinessType(Context ctx) throws MatrixException {
		return new BusinessType(obj(ctx).type);
	}

	public String getModified(Context ctx) throws MatrixException {
		return obj(ctx).modified;
	}

	public String getDescription(Context ctx) throws MatrixException {
		return obj(ctx).basic("description");
	}

	public Policy getPolicy(Context ctx) throws MatrixException {
		return new Policy(obj(ctx).policy);
	}

	public User getOwner(Context ctx) throws MatrixException {
		return new User(obj(ctx).owner);
	}

	/**
	 * The locker is always an empty user in this stub, while the real API returns the user who
	 * holds the lock.
	 */
	public User getLocker(Context ctx) throws MatrixException {
		obj(ctx);
		return new User("");
	}

	public BusinessObjectAttributes getAttributes(Context ctx) throws MatrixException {
		return new BusinessObjectAttributes(getAttributeValues(ctx));
	}

	public AttributeList getAttributeValues(Context ctx) throws MatrixException {
		AttributeList list = new AttributeList();
		for (Map.Entry<String, String> attribute : obj(ctx).attributes.entrySet())
			list.add(new Attribute(attribute.getKey(), attribute.getValue()));
		return list;
	}

	public Attribute getAttributeValues(Context ctx, String attrName) throws MatrixException {
		String value = obj(ctx).attributes.get(attrName);
		return new Attribute(attrName, value == null ? "" : value);
	}

	public void setAttributeValue(Context ctx, String attrName, String value) throws MatrixException {
		ctx.checkUpdate();
		Server.Obj obj = obj(ctx);
		obj.attributes.put(attrName, value);
		obj.modified = Server.now();
	}

	public FormatList getFormats(Context ctx) throws MatrixException {
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (Server.StoredFile file : obj(ctx).files)
			names.add(file.format);
		FormatList list = new FormatList();
		for (String format : names)
			list.add(new Format(format));
		return list;
	}

	public FileList getFiles(Context ctx, String format) throws MatrixException {
		FileList list = new FileList();
		for (Server.StoredFile file : obj(ctx).files)
			if (file.format.equals(format))
				list.add(new File(file.name));
		return list;
	}

	/** Connects this object to another; with isFrom this object is the from end, else the to end. */
	public void connect(Context ctx, RelationshipType relType, boolean isFrom, BusinessObject other) throws MatrixException {
		ctx.checkUpdate();
		Server.Obj self = obj(ctx), that = other.obj(ctx);
		ctx.getServer().connect(relType.getName(), isFrom ? self : that, isFrom ? that : self);
	}

	/** The relationships of a type in the pattern that touch this object at either end. */
	public Expansion expand(Context ctx, short level, String relPattern, String where) throws MatrixException {
		// level and where are ignored here, so only direct relationships of a matching type come
		// back, while the real expand follows the given number of levels and applies the where
		// clause.
		return new Expansion(ctx.getServer().expand(obj(ctx), relPattern));
	}

	public static BusinessObjectWithSelectList getSelectBusinessObjectData(Context ctx, String[] ids, StringList selects) throws MatrixException {
		BusinessObjectWithSelectList rows = new BusinessObjectWithSelectList();
		for (String id : ids)
			rows.add(ctx.getServer().row(ctx.getServer().object(id), selects));
		return rows;
	}
}
