// Stand-in for the server's client API: the in-memory server that contexts talk to, with its seeding calls.
package matrix.db;

import com.matrixone.apps.domain.util.MapList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Keeps types, symbolic names, admin properties, formats, business objects, their attributes and
 * files, and relationships in memory. Selects, expands, queries and MQL commands are worked out on
 * that data.
 */
public class Server {
	private static final Map<String, Server> FILE_SERVERS = new HashMap<String, Server>();
	private final Map<String, String> parentTypes = new HashMap<String, String>();
	private final Map<String, String> schemaNames = new HashMap<String, String>();
	private final Map<String, String> adminProperties = new HashMap<String, String>();
	private final Map<String, Map<String, String>> formats = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, String> formatViewers = new HashMap<String, String>();
	private final Map<String, Obj> objects = new LinkedHashMap<String, Obj>();
	private final Map<String, Rel> relationships = new LinkedHashMap<String, Rel>();
	private int lastId = 0;

	static class Obj {
		String id, type, name, revision, vault, policy, owner, modified;
		final Map<String, String> attributes = new LinkedHashMap<String, String>();
		final List<StoredFile> files = new ArrayList<StoredFile>();

		String basic(String select) {
			if (select.equals("id")) return id;
			if (select.equals("type")) return type;
			if (select.equals("name")) return name;
			if (select.equals("revision")) return revision;
			if (select.equals("vault")) return vault;
			if (select.equals("owner")) return owner;
			if (select.equals("policy")) return policy;
			// The description is always empty in this stub, while the real server returns the
			// object's stored description.
			if (select.equals("description")) return "";
			if (select.equals("modified")) return modified;
			return null;
		}
	}

	static class StoredFile {
		final String format, name, modified;
		final byte[] bytes;

		StoredFile(String format, String name, byte[] bytes) {
			this.format = format;
			this.name = name;
			this.bytes = bytes;
			this.modified = now();
		}

		String field(String select) {
			if (select.equals("format")) return format;
			if (select.equals("name")) return name;
			if (select.equals("size")) return String.valueOf(bytes.length);
			return select.equals("modified") ? modified : null;
		}
	}

	static class Rel {
		String id, type;
		Obj from, to;
	}

	// ---- seeding calls for tests and the example

	public void addType(String type, String parentType) {
		parentTypes.put(type, parentType);
	}

	public void mapName(String symbolicName, String actualName) {
		schemaNames.put(symbolicName, actualName);
	}

	public void setAdminProperty(String kind, String name, String property, String value) {
		adminProperties.put(kind + "|" + name + "|" + property, value);
	}

	public void addFormat(String format) {
		formats.put(format, new LinkedHashMap<String, String>());
	}

	public void checkin(String objectId, String format, String fileName, byte[] bytes) throws MatrixException {
		Obj obj = object(objectId);
		obj.files.add(new StoredFile(format, fileName, bytes));
		obj.modified = now();
	}

	/** The formats that name a viewer program, as the last cacheFormatViewers left them. */
	public Map<String, String> getFormatViewers() {
		return formatViewers;
	}

	// ---- calls of the API classes

	static String now() {
		return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date());
	}

	Obj object(String id) throws MatrixException {
		Obj obj = objects.get(id);
		if (obj == null)
			throw new MatrixException("Business object '" + id + "' does not exist");
		return obj;
	}

	Obj find(String type, String name, String revision, String vault) {
		for (Obj obj : objects.values())
			if (obj.type.equals(type) && obj.name.equals(name) && obj.revision.equals(revision)
					&& (vault == null || vault.isEmpty() || vault.equals(obj.vault)))
				return obj;
		return null;
	}

	Obj create(String type, String name, String revision, String vault, String policy, String owner) throws MatrixException {
		if (find(type, name, revision, null) != null)
			throw new MatrixException("Business object '" + type + " " + name + " " + revision + "' already exists");
		Obj obj = new Obj();
		obj.id = String.valueOf(++lastId);
		obj.type = type;
		obj.name = name;
		obj.revision = revision;
		obj.vault = vault == null ? "" : vault;
		obj.policy = policy;
		obj.owner = owner;
		obj.modified = now();
		objects.put(obj.id, obj);
		return obj;
	}

	void connect(String type, Obj from, Obj to) {
		Rel rel = new Rel();
		rel.id = String.valueOf(++lastId);
		rel.type = type;
		rel.from = from;
		rel.to = to;
		relationships.put(rel.id, rel);
	}

	public String typeOf(String objectId) throws MatrixException {
		return object(objectId).type;
	}

	StringList parents(String type) {
		StringList parents = new StringList();
		for (String parent = parentTypes.get(type); parent != null; parent = parentTypes.get(parent))
			parents.add(parent);
		return parents;
	}

	public boolean isKindOf(String type, String ofType) {
		return type.equals(ofType) || parents(type).contains(ofType);
	}

	static boolean matches(String pattern, String value) {
		if (pattern == null || pattern.isEmpty())
			return true;
		for (String part : pattern.split(","))
			if (value != null && value.matches(("\\Q" + part.trim() + "\\E").replace("*", "\\E.*\\Q")))
				return true;
		return false;
	}

	/** The values of a select on an object, or null when the path matches nothing. */
	StringList select(Obj obj, String select) {
		StringList values = new StringList();
		if (select.startsWith("from[") || select.startsWith("to[")) {
			boolean from = select.startsWith("from[");
			int close = select.indexOf(']');
			String type = select.substring(select.indexOf('[') + 1, close);
			for (Rel rel : relationships.values())
				if (rel.type.equals(type) && (from ? rel.from : rel.to) == obj)
					addAll(values, selectRelationship(rel, select.substring(close + 2)));
		} else if (select.startsWith("attribute[")) {
			addAll(values, obj.attributes.get(select.substring(10, select.length() - 1)));
		} else if (select.startsWith("type.kindof[")) {
			values.add(isKindOf(obj.type, select.substring(12, select.length() - 1)) ? "TRUE" : "FALSE");
		} else if (select.startsWith("format.file.")) {
			if (obj.files.isEmpty())
				values.add("");
			for (StoredFile file : obj.files)
				addAll(values, file.field(select.substring(12)));
		} else {
			addAll(values, obj.basic(select));
		}
		return values.isEmpty() ? null : values;
	}

	/** A select on a relationship: its id, or a select on one of its ends, which may name a type. */
	StringList selectRelationship(Rel rel, String select) {
		if (select.equals("id") || select.equals("id[connection]"))
			return new StringList(new String[] { rel.id });
		boolean to = select.startsWith("to.") || select.startsWith("to[");
		if (!to && !select.startsWith("from"))
			return null;
		Obj end = to ? rel.to : rel.from;
		String rest = select.substring(to ? 2 : 4);
		if (rest.startsWith("[")) {
			if (!isKindOf(end.type, rest.substring(1, rest.indexOf(']'))))
				return null;
			rest = rest.substring(rest.indexOf(']') + 1);
		}
		return select(end, rest.substring(1));
	}

	private static void addAll(StringList values, Object more) {
		if (more instanceof StringList)
			values.addAll((StringList) more);
		else if (more != null)
			values.add((String) more);
	}

	BusinessObjectWithSelect row(Obj obj, StringList selects) {
		Map<String, StringList> data = new HashMap<String, StringList>();
		for (String select : selects)
			data.put(select, select(obj, select));
		return new BusinessObjectWithSelect(data);
	}

	RelationshipWithSelect relationshipRow(String relId, StringList selects) throws MatrixException {
		Rel rel = relationships.get(relId);
		if (rel == null)
			throw new MatrixException("Relationship '" + relId + "' does not exist");
		Map<String, StringList> data = new HashMap<String, StringList>();
		for (String select : selects)
			data.put(select, selectRelationship(rel, select));
		return new RelationshipWithSelect(data);
	}

	ExpandRelationshipList expand(Obj obj, String relPattern) {
		ExpandRelationshipList list = new ExpandRelationshipList();
		for (Rel rel : relationships.values())
			if ((rel.from == obj || rel.to == obj) && ("*".equals(relPattern) || matches(relPattern, rel.type)))
				list.add(new ExpandRelationship(rel.type, new BusinessObject(rel.from), new BusinessObject(rel.to)));
		return list;
	}

	List<Obj> query(String type, String name, String revision, String owner, String vault, int limit) {
		List<Obj> found = new ArrayList<Obj>();
		for (Obj obj : objects.values())
			if ((limit <= 0 || found.size() < limit) && matches(type, obj.type) && matches(name, obj.name)
					&& matches(revision, obj.revision) && matches(owner, obj.owner) && matches(vault, obj.vault))
				found.add(obj);
		return found;
	}

	/** Neighbours over the listed relationships, a row per neighbour keyed by each select. */
	public MapList related(String objectId, String relNames, String types, StringList objectSelects,
			StringList relSelects, boolean getTo, boolean getFrom) throws MatrixException {
		Obj obj = object(objectId);
		List<String> names = Arrays.asList(relNames.split(","));
		MapList rows = new MapList();
		for (Rel rel : relationships.values()) {
			Obj other = getFrom && rel.from == obj ? rel.to : getTo && rel.to == obj ? rel.from : null;
			if (other == null || !names.contains(rel.type) || !("*".equals(types) || isKindOf(other.type, types)))
				continue;
			Map<String, Object> row = new HashMap<String, Object>();
			for (String select : objectSelects)
				put(row, select, select(other, select));
			for (int i = 0; relSelects != null && i < relSelects.size(); i++)
				put(row, relSelects.get(i), selectRelationship(rel, relSelects.get(i)));
			rows.add(row);
		}
		return rows;
	}

	private static void put(Map<String, Object> row, String key, StringList values) {
		if (values != null)
			row.put(key, values.size() == 1 ? values.get(0) : values);
	}

	public String schemaName(String symbolicName) {
		String actual = schemaNames.get(symbolicName);
		return actual == null ? "" : actual;
	}

	public String adminProperty(String kind, String name, String property) {
		String value = adminProperties.get(kind + "|" + name + "|" + property);
		return value == null ? "" : value;
	}

	java.util.Set<String> formatNames() {
		return formats.keySet();
	}

	private Map<String, String> format(String name) throws MatrixException {
		Map<String, String> properties = formats.get(name);
		if (properties == null)
			throw new MatrixException("Format '" + name + "' does not exist");
		return properties;
	}

	public void cacheFormatViewers() {
		formatViewers.clear();
		for (Map.Entry<String, Map<String, String>> format : formats.entrySet())
			for (String program : format.getValue().values())
				formatViewers.put(format.getKey(), program);
	}

	/** Runs an MQL command given as words; the result, or a MatrixException with the error. */
	String mql(List<String> words) throws MatrixException {
		// Only print bus, temp query, add or delete property on a format and print format with a
		// property select are understood here, while the real server runs the full MQL language;
		// any other command fails with "Unknown MQL command".
		String verb = words.size() > 2 ? words.get(0) + " " + words.get(1) : "";
		if (verb.equals("print bus"))
			return dump(object(words.get(2)), words, 4, new StringBuilder());
		if (verb.equals("temp query")) {
			StringBuilder lines = new StringBuilder();
			String sep = words.indexOf("dump") + 1 < words.size() ? words.get(words.indexOf("dump") + 1) : ",";
			for (Obj obj : query(words.get(3), words.get(4), words.get(5), null, null, 0)) {
				lines.append(lines.length() > 0 ? "\n" : "").append(obj.type).append(sep).append(obj.name).append(sep).append(obj.revision);
				dump(obj, words, 7, lines.append(sep));
			}
			return lines.toString();
		}
		if ((verb.equals("add property") || verb.equals("delete property")) && words.size() == 9) {
			if (words.get(0).equals("add"))
				format(words.get(5)).put(words.get(2), words.get(8));
			else
				format(words.get(5)).remove(words.get(2));
			return "";
		}
		if (verb.equals("print format") && words.size() > 4 && words.get(4).startsWith("property[")) {
			String property = words.get(4).substring(9, words.get(4).length() - 1);
			String program = format(words.get(2)).get(property);
			return program == null ? "" : property + " to program " + program;
		}
		throw new MatrixException("Unknown MQL command: " + words);
	}

	/** The values of the selects from words[first] up to "dump", joined by the separator after it. */
	private String dump(Obj obj, List<String> words, int first, StringBuilder out) {
		int dump = words.indexOf("dump");
		String sep = dump + 1 < words.size() ? words.get(dump + 1) : ",";
		int start = out.length();
		for (String select : words.subList(first, dump)) {
			StringList values = select(obj, select);
			for (int i = 0; values != null && i < values.size(); i++)
				out.append(out.length() > start ? sep : "").append(values.get(i));
		}
		return out.toString();
	}

	// ---- the file server

	public void serveFilesAt(String url) {
		FILE_SERVERS.put(url, this);
	}

	public static Server fileServerAt(String url) {
		return FILE_SERVERS.get(url);
	}

	public byte[] file(String objectId, String format, String fileName) throws MatrixException {
		for (StoredFile file : object(objectId).files)
			if (file.format.equals(format) && file.name.equals(fileName))
				return file.bytes;
		throw new MatrixException("File '" + fileName + "' of format '" + format + "' is not on object '" + objectId + "'");
	}
}
