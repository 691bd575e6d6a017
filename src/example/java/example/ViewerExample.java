/*
 * Builds one document on an in-memory Server, with a PDF checked in under format generic and a C3D
 * Viewable connected over the Viewable relationship. It then binds the server Context into an
 * ENOCIFContext, loads the document through the data model factory, and prints its details and the
 * ids its Viewable expansion returns. The schema names and format must be registered before
 * objects are created. The CIF context must hold the server Context before the factory is called.
 */
package example;

import com.ds.enovia.cif.datamodel.ENOCIFBusObject;
import com.ds.enovia.cif.intrf.ENOCIFContext;
import com.ds.enovia.cif.intrf.ENOCIFDataModelFactory;
import com.ds.enovia.cif.intrf.ENOCIFOID;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.RelationshipType;
import matrix.db.Server;

/**
 * A caller's part: seeds a document with a file and a viewable in the in-memory stand-in server,
 * then loads the document's model and prints its details and its viewables.
 */
public class ViewerExample {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.addType("Document", "DOCUMENTS");
		// The symbolic names map to the actual type and relationship names, so library code that
		// asks for type_C3DViewable or relationship_Viewable resolves them on this server.
		server.mapName("type_C3DViewable", "C3D Viewable");
		server.mapName("relationship_Viewable", "Viewable");
		server.addFormat("generic");
		Context context = new Context(server, "designer", "ctx::x.Designer");

		BusinessObject document = new BusinessObject("Document", "Bracket", "A", "");
		document.create(context, "Document Release");
		document.setAttributeValue(context, "Title", "Bracket drawing");
		// Checkin is keyed by the object id, and the format generic must already be known to the
		// server, as registered above.
		server.checkin(document.getObjectId(context), "generic", "bracket.pdf", "%PDF-1.4".getBytes("UTF-8"));
		BusinessObject viewable = new BusinessObject("C3D Viewable", "Bracket-view", "A", "");
		viewable.create(context, "C3D Viewable");
		document.connect(context, new RelationshipType("Viewable"), true, viewable);

		ENOCIFContext cifContext = new ENOCIFContext();
		cifContext.setENOVIAContext(context);
		// The factory matches the name string, and busobject yields an ENOCIFBusObject loaded from
		// the given id, which is why the cast holds.
		ENOCIFBusObject model = (ENOCIFBusObject) ENOCIFDataModelFactory.getDatModelInstance(cifContext, "busobject",
				new ENOCIFOID(document.getObjectId(context)));
		System.out.println("Details: " + model.getObjectDetails(cifContext));
		for (ENOCIFOID viewableId : model.Expand(cifContext, "Viewable", true))
			System.out.println("Viewable: " + viewableId.get_boID());
	}
}
