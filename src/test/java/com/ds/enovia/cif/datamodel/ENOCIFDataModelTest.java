/*
 * Exercises the CIF data model classes against a seeded server. It covers creating and connecting
 * objects, the error codes for bad connects and attribute writes, and expansion limited to the
 * expected target type. It also covers property and file listings, search across a major and its
 * version, version lists, and the markup and derived output models. Each test builds its own
 * TestServer, so no state passes between tests.
 */
package com.ds.enovia.cif.datamodel;

import static com.ds.enovia.cif.TestServer.oid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ds.enovia.cif.TestServer;
import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFDataModelFactory;
import com.ds.enovia.cif.intrf.ENOCIFOID;
import com.ds.enovia.cif.intrf.IENOCIFDataModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import matrix.db.BusinessObject;

import org.junit.Test;

public class ENOCIFDataModelTest {
	/**
	 * Reduces oids to their raw id strings so results can be compared in order with assertEquals.
	 */
	private static List<String> ids(List<ENOCIFOID> oids) {
		List<String> ids = new ArrayList<String>();
		for (ENOCIFOID oid : oids)
			ids.add(oid.get_boID());
		return ids;
	}

	@Test
	public void createsAnObjectAndConnectsIt() throws Exception {
		TestServer t = new TestServer();
		IENOCIFDataModel document = ENOCIFDataModelFactory.getDatModelInstance("busobject");
		// Arguments run type, name, revision, vault and policy; the lookup by the same four
		// identifying values then proves the object exists.
		assertTrue(document.create(t.cif, "Document", "Bracket", "A", "Vault", "Document Release"));
		assertTrue(new BusinessObject("Document", "Bracket", "A", "Vault").exists(t.context));
		ENOCIFBusObject viewable = new ENOCIFBusObject();
		viewable.create(t.cif, "C3D Viewable", "Bracket-view", "A", "Vault", "Viewable");
		document.connectTo(t.cif, viewable, "Viewable");

		// The policy given at creation comes back under the property key policy.
		assertEquals("Document Release", document.listAllProperties(t.cif).get("policy"));
		assertEquals(Arrays.asList(viewable.getOID().get_boID()), ids(document.Expand(t.cif, "Viewable", true)));
	}

	@Test
	public void connectingAMissingObjectOrWithoutARelationshipFails() throws Exception {
		TestServer t = new TestServer();
		ENOCIFBusObject document = new ENOCIFBusObject(t.cif, oid(t.create("Document", "Bracket", "A")));
		// Each row holds target, relationship and expected code: a never-created target or null
		// gives CIF00009, an empty relationship gives CIF00010, and the code also serves as the
		// exception message.
		Object[][] cases = { { new ENOCIFBusObject(), "Viewable", "CIF00009" }, { null, "Viewable", "CIF00009" },
				{ document, "", "CIF00010" } };
		for (Object[] c : cases) {
			try {
				document.connectTo(t.cif, (ENOCIFBusObject) c[0], (String) c[1]);
				fail();
			} catch (ENOCIFException e) {
				assertEquals(c[2], e.getErrorCode());
				assertEquals(c[2], e.getMessage());
			}
		}
	}

	@Test
	public void expandsToViewablesOnly() throws Exception {
		TestServer t = new TestServer();
		String document = t.create("Document", "Bracket", "A");
		String viewable = t.create("C3D Viewable", "Bracket-view", "A");
		t.connect("Viewable", document, viewable);
		// The Part hangs off the same relationship as the viewable, yet Expand is expected to
		// return only the viewable.
		t.connect("Viewable", document, t.create("Part", "Bolt", "A"));

		assertEquals(Arrays.asList(viewable), ids(new ENOCIFBusObject(t.cif, "Document", "Bracket", "A", "").Expand(t.cif, "Viewable", true)));
		IENOCIFDataModel cdm = ENOCIFDataModelFactory.getDataModelInstance(t.context, "Document", "Bracket", "A", "");
		assertEquals(Arrays.asList(viewable), ids(cdm.Expand(t.cif, "Viewable", true)));
		// A model with no object behind it expands to an empty list rather than throwing.
		assertTrue(new ENOCIFCDMModel().Expand(t.cif, "Viewable", true).isEmpty());
	}

	@Test
	public void listsPropertiesAttributesAndModified() throws Exception {
		TestServer t = new TestServer();
		String id = t.create("Document", "Bracket", "A");
		new BusinessObject(id).setAttributeValue(t.context, "Title", "Bracket drawing");
		ENOCIFBusObject model = new ENOCIFBusObject(t.cif, oid(id));

		Map properties = model.listAllProperties(t.cif);
		assertEquals("Bracket drawing", properties.get("Title"));
		// owner is the context user, the policy is the Default that TestServer.create uses, and
		// locker is an empty string when no lock is held.
		assertEquals(Arrays.asList("Bracket", "Document", "A", "Default", "designer", ""), Arrays.asList(properties.get("name"),
				properties.get("type"), properties.get("revision"), properties.get("policy"), properties.get("owner"), properties.get("locker")));
		assertNotNull(properties.get("modified"));
		// modified appears in the property map and through getModified with the same value.
		assertEquals(properties.get("modified"), model.getModified(t.cif));
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("Title", "Bracket drawing");
		// getAttributeMap holds only attributes set on the object, here just Title.
		assertEquals(attributes, model.getAttributeMap(t.cif));
	}

	@Test
	public void readsDetailsAndFilesAndSetsAttributes() throws Exception {
		TestServer t = new TestServer();
		String id = t.create("CAD Drawing", "Bracket", "A");
		// Two files in format drw and one in pdf, with sizes 1, 3 and 5, let each query show which
		// file it picked.
		t.server.checkin(id, "drw", "bracket.cfg", new byte[1]);
		t.server.checkin(id, "drw", "bracket.drw", new byte[3]);
		t.server.checkin(id, "pdf", "bracket.pdf", new byte[5]);
		ENOCIFBusObject model = new ENOCIFBusObject(t.cif, new BusinessObject(id));

		assertEquals(Arrays.asList("bracket.cfg", "bracket.drw", "bracket.pdf"), model.getObjectDetails(t.cif).get("format.file.name"));
		Map pdf = model.getFilesAndFormatInfoForObject(t.cif, "pdf");
		assertEquals(Arrays.asList("bracket.pdf", "5"), Arrays.asList(pdf.get("format.file.name"), pdf.get("format.file.size")));
		// With no format given, the expected pick is format drw and bracket.drw of size 3, not
		// bracket.cfg, which was checked in first under the same format.
		Map guessed = model.getFilesAndFormatInfoForObject(t.cif, null);
		assertEquals(Arrays.asList("drw", "bracket.drw", "3"), Arrays.asList(guessed.get("format.file.format"),
				guessed.get("format.file.name"), guessed.get("format.file.size")));

		model.setAttributeValue(t.cif, "Title", "Bracket drawing");
		assertEquals("Bracket drawing", model.getAttributeMap(t.cif).get("Title"));
		try {
			// An id with no object behind it makes setAttributeValue fail with CIF00037.
			new ENOCIFBusObject(t.cif, new BusinessObject("404")).setAttributeValue(t.cif, "Title", "x");
			fail();
		} catch (ENOCIFException e) {
			assertEquals("CIF00037", e.getErrorCode());
		}
	}

	@Test
	public void searchGivesAVersionTheFilesOfItsMajor() throws Exception {
		TestServer t = new TestServer();
		String major = t.create("Document", "Bracket", "A");
		String minor = t.create("Document", "Bracket", "A.1");
		t.create("Part", "Bracket", "A");
		t.server.checkin(major, "generic", "bracket.pdf", new byte[2]);
		t.connect("Active Version", major, minor);
		Map<String, String> criteria = new HashMap<String, String>();
		// Doc* is a pattern on type, so both Document revisions named Bracket match while the Part
		// named Bracket does not.
		criteria.put("type", "Doc*");
		criteria.put("name", "Bracket");

		// start(true) opens an update transaction before the search, and the attribute write
		// further down runs inside that same transaction.
		t.context.start(true);
		List<Map> rows = new ENOCIFBusObject().getSearchResult(t.cif, criteria);
		assertEquals(2, rows.size());
		// the caller's update transaction goes on after the search
		assertTrue(t.context.isTransactionActive());
		new ENOCIFBusObject(t.cif, oid(major)).setAttributeValue(t.cif, "Title", "Bracket drawing");
		for (Map row : rows) {
			assertEquals("Document", row.get("type"));
			// Both rows name the major as docid and list its file, even the minor A.1, which has
			// none of its own and is linked to the major by Active Version.
			assertEquals(major, row.get("docid"));
			assertEquals(Arrays.asList("bracket.pdf"), row.get("format.file.name"));
		}
		// Row order is expected to be major first, then the minor.
		assertEquals(Arrays.asList(major, minor), Arrays.asList(rows.get(0).get("id"), rows.get(1).get("id")));
	}

	@Test
	public void listsTheVersionsOfTheMajorObject() throws Exception {
		TestServer t = new TestServer();
		String major = t.create("Document", "Bracket", "A");
		String first = t.create("Document", "Bracket", "A.1");
		String second = t.create("Document", "Bracket", "A.2");
		t.connect("Version Of", first, major);
		t.connect("Version Of", second, major);

		// The model is looked up by type, name, revision and vault; setID then points it at a
		// given id before each version query.
		ENOCIFCDMModel cdm = new ENOCIFCDMModel(t.cif, "Document", "Bracket", "A.1", "");
		assertEquals("A.1", cdm.getRev());
		cdm.setID(first);
		// With true the list starts with the major and then its versions; with false it holds only
		// the versions, whether the model sits on a version or on the major.
		assertEquals(Arrays.asList(major, first, second), cdm.getAllVersionObjects(t.cif, true));
		cdm.setID(major);
		assertEquals(Arrays.asList(first, second), cdm.getAllVersionObjects(t.cif, false));
	}

	@Test
	public void markupModelExpandsToMarkupsAndReadsItsFiles() throws Exception {
		TestServer t = new TestServer();
		String document = t.create("Document", "Bracket", "A");
		String markup = t.create("C3D Markup", "Bracket-markup", "1");
		// Markup connects both a markup and a viewable, and only the C3D Markup is expected back
		// from Expand.
		t.connect("Markup", document, markup);
		t.connect("Markup", document, t.create("C3D Viewable", "Bracket-view", "A"));
		t.server.checkin(markup, "AVMarkup", "notes.xml", new byte[1]);

		ENOCIFMarkupModel model = new ENOCIFMarkupModel(t.cif, "Document", "Bracket", "A", "");
		assertEquals(Arrays.asList(markup), ids(model.Expand(t.cif, "Markup", true)));
		ENOCIFMarkupModel markupModel = new ENOCIFMarkupModel(t.cif, oid(markup));
		assertEquals(Arrays.asList("AVMarkup"), markupModel.getFormatsList(t.cif));
		assertEquals("notes.xml", markupModel.getFileName(t.cif, "AVMarkup"));
		// A format with no file on the object gives an empty string, not null.
		assertEquals("", markupModel.getFileName(t.cif, "generic"));
	}

	@Test
	public void derivedOutputModelFollowsItsRelationships() throws Exception {
		TestServer t = new TestServer();
		String major = t.create("Document", "Bracket", "A");
		String minor = t.create("Document", "Bracket", "A.1");
		String viewable = t.create("C3D Viewable", "Bracket-view", "A");
		String derived = t.create("Part", "Bracket-step", "A");
		t.connect("Viewable", major, viewable);
		t.connect("Derived Output", major, derived);
		// The Reference link to another viewable must not show up under *, so the expansion is
		// expected to follow only Viewable and Derived Output here.
		t.connect("Reference", major, t.create("C3D Viewable", "Other-view", "A"));
		t.connect("Active Version", major, minor);
		String markup = t.create("C3D Markup", "Bracket-markup", "1");
		t.connect("C3DViewable", markup, minor);
		String majorMarkup = t.create("C3D Markup", "Bracket-markup", "2");
		t.connect("C3DViewable", majorMarkup, major);

		assertEquals(Arrays.asList(viewable, derived), ids(new ENOCIFDerivedOutputModel(t.cif, oid(major)).Expand(t.cif, "*", true)));
		// A markup on the minor version resolves to the major over Active Version, while a markup
		// already on the major resolves to the major itself.
		assertEquals(Arrays.asList(major), ids(new ENOCIFDerivedOutputModel(t.cif, oid(markup)).ExpandMarkupToGetDDorDOP(t.cif, "C3DViewable", true)));
		assertEquals(Arrays.asList(major), ids(new ENOCIFDerivedOutputModel(t.cif, oid(majorMarkup)).ExpandMarkupToGetDDorDOP(t.cif, "C3DViewable", true)));
	}
}
