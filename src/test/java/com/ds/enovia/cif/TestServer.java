/*
 * Sets up a Server with a Document type and CAD Drawing registered under it, and maps each
 * symbolic schema name the tests rely on. It exposes a designer Context and an ENOCIFContext bound
 * to it. Tests seed objects by id through create and connect, and wrap ids for the CIF API with
 * oid. Everything shares one context, so objects a test creates are visible to the library calls
 * it makes next.
 */
package com.ds.enovia.cif;

import com.ds.enovia.cif.intrf.ENOCIFContext;
import com.ds.enovia.cif.intrf.ENOCIFOID;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.RelationshipType;
import matrix.db.Server;
import matrix.util.MatrixException;

/**
 * An in-memory stand-in server with the schema names the library reads, and a CIF context on it
 * as a caller builds one.
 */
public class TestServer {
	public final Server server = new Server();
	public final Context context = new Context(server, "designer", "ctx::x.Designer");
	public final ENOCIFContext cif = new ENOCIFContext();

	public TestServer() {
		cif.setENOVIAContext(context);
		server.addType("Document", "DOCUMENTS");
		server.addType("CAD Drawing", "Document");
		// Symbolic name and actual name alternate in pairs, and the loop steps by two, so the
		// array must keep an even length.
		String[] names = { "type_C3DViewable", "C3D Viewable", "type_C3DAutoVueMarkups", "C3D Markup",
				"type_DerivedOutput", "Derived Output", "type_Project", "Project",
				"type_ProjectVault", "Project Vault", "relationship_Viewable", "Viewable",
				"relationship_DerivedOutput", "Derived Output", "relationship_C3DViewable", "C3DViewable",
				"relationship_ActiveVersion", "Active Version", "relationship_VersionOf", "Version Of",
				"relationship_VaultedDocuments", "Vaulted Documents", "relationship_SubVaults", "Sub Vaults",
				"relationship_ProjectVaults", "Project Vaults", "format_AVFile", "AVFile" };
		for (int i = 0; i < names.length; i += 2)
			server.mapName(names[i], names[i + 1]);
	}

	/** Creates an object the way the library does and gives its id. */
	public String create(String type, String name, String revision) throws MatrixException {
		BusinessObject object = new BusinessObject(type, name, revision, "");
		// Every seeded object gets policy Default, which the property listing test expects back.
		object.create(context, "Default");
		return object.getObjectId(context);
	}

	public void connect(String relationship, String fromId, String toId) throws MatrixException {
		// The relationship runs from fromId to toId, each wrapped in a fresh BusinessObject built
		// from the id alone.
		new BusinessObject(fromId).connect(context, new RelationshipType(relationship), true, new BusinessObject(toId));
	}

	public static ENOCIFOID oid(String id) throws Exception {
		return new ENOCIFOID(id);
	}
}
