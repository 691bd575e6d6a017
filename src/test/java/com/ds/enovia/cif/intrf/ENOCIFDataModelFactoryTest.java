/*
 * Checks how ENOCIFDataModelFactory picks a model class from a name string regardless of case. It
 * covers loading from an id, a BusinessObject, or type, name, revision and vault, and the null it
 * gives for names or objects it does not handle. It also checks how ENOCIFModelRelationshipFactory
 * picks a relationship class by name.
 */
package com.ds.enovia.cif.intrf;

import static com.ds.enovia.cif.TestServer.oid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ds.enovia.cif.TestServer;
import com.ds.enovia.cif.datamodel.ENOCIFBusObject;
import com.ds.enovia.cif.datamodel.ENOCIFCDMModel;
import com.ds.enovia.cif.datamodel.ENOCIFDerivedOutputModel;
import com.ds.enovia.cif.datamodel.ENOCIFMarkupRelationship;
import com.ds.enovia.cif.error.ENOCIFException;

import java.util.Map;

import matrix.db.BusinessObject;

import org.junit.Test;

public class ENOCIFDataModelFactoryTest {
	@Test
	public void namesAnEmptyModelIgnoringCase() {
		assertTrue(ENOCIFDataModelFactory.getDatModelInstance("CDM") instanceof ENOCIFCDMModel);
		assertTrue(ENOCIFDataModelFactory.getDatModelInstance("DerivedOutput") instanceof ENOCIFDerivedOutputModel);
		assertTrue(ENOCIFDataModelFactory.getDatModelInstance("BUSOBJECT") instanceof ENOCIFBusObject);
		// markup is not a name this factory knows, so null comes back rather than an exception.
		assertNull(ENOCIFDataModelFactory.getDatModelInstance("markup"));
	}

	@Test
	public void loadsAModelForAnObject() throws Exception {
		TestServer t = new TestServer();
		String id = t.create("Document", "Bracket", "B");
		IENOCIFDataModel busObject = ENOCIFDataModelFactory.getDatModelInstance(t.cif, "BusObject", oid(id));
		assertTrue(busObject instanceof ENOCIFBusObject);
		// The loaded model reports the object's revision B and keeps the id it was given.
		assertEquals("B", busObject.getRev());
		assertEquals(id, busObject.getOID().get_boID());
		IENOCIFDataModel derived = ENOCIFDataModelFactory.getDatModelInstance(t.cif, "derivedoutput", oid(id));
		assertTrue(derived instanceof ENOCIFDerivedOutputModel);
		assertEquals("B", derived.getRev());
		assertTrue(ENOCIFDataModelFactory.getDatModelInstance(t.cif, "cdm", oid(id)) instanceof ENOCIFCDMModel);

		// Results are keyed by each input id.
		Map<String, IENOCIFDataModel> models = ENOCIFDataModelFactory.getDataModelInstances(t.cif, new String[] { id }, "DerivedOutput");
		assertEquals(id, models.get(id).getOID().get_boID());
		models = ENOCIFDataModelFactory.getDataModelInstances(t.cif, new String[] { id }, "cdm");
		assertTrue(models.containsKey(id));
		// For cdm the key is present but maps to null, unlike DerivedOutput, where it maps to a
		// loaded model.
		assertNull(models.get(id));
	}

	@Test
	public void loadingAMissingObjectGivesCIF00004() throws Exception {
		try {
			// An id with no object behind it fails at load time with CIF00004.
			ENOCIFDataModelFactory.getDatModelInstance(new TestServer().cif, "busobject", oid("404"));
			fail();
		} catch (ENOCIFException e) {
			assertEquals("CIF00004", e.getErrorCode());
		}
	}

	@Test
	public void givesACDMModelForADocumentOnly() throws Exception {
		TestServer t = new TestServer();
		String drawing = t.create("CAD Drawing", "Bracket", "A");
		String part = t.create("Part", "Bolt", "A");
		// This overload gives a CDM model for the CAD Drawing, registered under Document, and null
		// for the Part.
		ENOCIFCDMModel cdm = (ENOCIFCDMModel) ENOCIFDataModelFactory.getDataModelInstance(t.cif, new BusinessObject(drawing));
		// The model's Revision side object carries the drawing's own id and type.
		Map details = ((ENOCIFBusObject) cdm.getToSideObj("Revision")).getObjectDetails(t.cif);
		assertEquals(drawing, details.get("id"));
		assertEquals("CAD Drawing", details.get("type"));
		assertNull(ENOCIFDataModelFactory.getDataModelInstance(t.cif, new BusinessObject(part)));

		IENOCIFDataModel byName = ENOCIFDataModelFactory.getDataModelInstance(t.context, "CAD Drawing", "Bracket", "A", "");
		assertTrue(byName instanceof ENOCIFCDMModel);
		assertEquals("Bracket", byName.getName());
		// The overload by type, name, revision and vault applies the same check and gives null for
		// the Part.
		assertNull(ENOCIFDataModelFactory.getDataModelInstance(t.context, "Part", "Bolt", "A", ""));
	}

	@Test
	public void namesTheMarkupRelationshipIgnoringCase() {
		ENOCIFModelRelationshipFactory factory = new ENOCIFModelRelationshipFactory();
		assertTrue(factory.getDatModelInstance("MarkUp") instanceof ENOCIFMarkupRelationship);
		// viewable has no relationship class here and gives null.
		assertNull(factory.getDatModelInstance("viewable"));
	}
}
