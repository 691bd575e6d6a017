/*
 * Tests ENOCIFUtil against an in-memory TestServer. It covers registering formats with a viewer
 * program, mapping a symbolic name to its actual name, running MQL, moving between a major object
 * and its active minor, running a program by class and method name, and reading the role's
 * solution and the global config object. Each test builds its own TestServer and seeds it through
 * t.server, t.create and t.connect. It then calls the utility with t.context or t.cif and checks
 * results, or the error codes carried by ENOCIFException.
 */
package com.ds.enovia.cif.intrf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ds.enovia.cif.TestServer;
import com.ds.enovia.cif.error.ENOCIFException;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Format;
import matrix.util.MatrixException;

import org.junit.Test;

public class ENOCIFUtilTest {
	/** A program as the server runs it: built with (Context, String[]), called with (Context, String[]). */
	public static class GreetingProgram {
		/**
		 * The program runner looks this constructor up by reflection with exactly these parameter
		 * types, so greet cannot be reached without it.
		 */
		public GreetingProgram(Context context, String[] args) {
		}

		public String greet(Context context, String[] args) {
			// With the context user "designer" and args {"reviewer"} this yields "Hello reviewer
			// from designer", the value executesAProgram expects.
			return "Hello " + args[0] + " from " + context.getUser();
		}
	}

	/**
	 * Compares only the error code, so a change to the message text does not break the tests.
	 */
	private static void assertCode(String code, ENOCIFException e) {
		assertEquals(code, e.getErrorCode());
	}

	@Test
	public void registersTheTickedFormatsAndUnregistersTheOthers() throws Exception {
		TestServer t = new TestServer();
		for (String format : new String[] { "PDF", "DWG", "TIFF", "AVFile" })
			t.server.addFormat(format);
		// Only DWG is registered here; PDF gets the action "rename", and the table below still
		// reports it as "false".
		ENOCIFUtil.modifyFormatRegistration(t.context, "DWG", "add");
		ENOCIFUtil.modifyFormatRegistration(t.context, "PDF", "rename");
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("PDF", "false");
		expected.put("DWG", "true");
		expected.put("TIFF", "false");
		// AVFile was added as a format yet is absent from the expected table, so the table does
		// not list every server format.
		Map table = ENOCIFUtil.getSystemFormatRegistrations(t.context);
		assertEquals(expected, table);
		assertTrue(ENOCIFUtil.isAutoVueRegistered(t.context, new Format("DWG")));
		// An empty format name counts as not registered.
		assertFalse(ENOCIFUtil.isAutoVueRegistered(t.context, ""));

		final Map<String, String[]> parameters = new HashMap<String, String[]>();
		for (String name : new String[] { "PDF", "action", "submit_button", "done_button", "reset_button", "chkList" })
			parameters.put(name, new String[] { "on" });
		// The proxy answers getParameterMap and returns null for every other request method, so
		// the utility may read the ticked formats only from that map.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> "getParameterMap".equals(method.getName()) ? parameters : null);
		SortedSet ticked = ENOCIFUtil.getTickedFormats(request);
		// Of the six parameters only PDF comes back, so the button, action and list names are not
		// treated as formats.
		assertEquals(Arrays.asList("PDF"), Arrays.asList(ticked.toArray()));
		// Unticked is the table's formats minus the ticked ones, sorted: {PDF, DWG, TIFF} minus
		// {PDF} gives DWG, TIFF.
		SortedSet unticked = ENOCIFUtil.getUntickedFormats(table, ticked);
		assertEquals(Arrays.asList("DWG", "TIFF"), Arrays.asList(unticked.toArray()));

		// Registering PDF makes the cached viewer map name C3DControllerServlet for it.
		assertEquals(Arrays.asList("PDF"), Arrays.asList(ENOCIFUtil.registerTickedFormats(t.context, ticked, table).toArray()));
		assertEquals("C3DControllerServlet", t.server.getFormatViewers().get("PDF"));
		// Only DWG comes back, as TIFF was unticked but never registered; afterwards the viewer
		// map holds PDF alone.
		assertEquals(Arrays.asList("DWG"), Arrays.asList(ENOCIFUtil.unregisterUntickedFormats(t.context, unticked, table).toArray()));
		assertEquals(Collections.singletonMap("PDF", "C3DControllerServlet"), t.server.getFormatViewers());

		// Keys of the result carry a green "(R)" mark for formats in the registered set and "(U)"
		// for those in the unregistered set; TIFF, in neither, keeps its plain name.
		Map modified = ENOCIFUtil.getModifiedFormats(t.context, new TreeSet(ticked), new TreeSet(Arrays.asList("DWG")));
		assertEquals("true", modified.get("PDF<font size = '2' color='green'> (R) </font>"));
		assertEquals("false", modified.get("DWG<font size = '2' color='green'> (U) </font>"));
		assertEquals("false", modified.get("TIFF"));
		try {
			// An unknown format fails with a MatrixException whose message names it.
			ENOCIFUtil.modifyFormatRegistration(t.context, "Missing", "add");
			fail();
		} catch (MatrixException e) {
			assertTrue(e.getMessage().contains("Missing"));
		}
	}

	@Test
	public void givesTheActualNameOfASymbolicName() throws Exception {
		assertEquals("Viewable", ENOCIFUtil.getActualNameForAEFData(new TestServer().cif, "relationship_Viewable"));
		try {
			// An ENOCIFContext with no ENOVIA context set fails with CIF00013.
			ENOCIFUtil.getActualNameForAEFData(new ENOCIFContext(), "relationship_Viewable");
			fail();
		} catch (ENOCIFException e) {
			assertCode("CIF00013", e);
		}
	}

	@Test
	public void executesMQL() throws Exception {
		TestServer t = new TestServer();
		String id = t.create("Document", "Bracket", "A");
		new BusinessObject(id).setAttributeValue(t.context, "Note", "checked\n");
		// The result is "status|output"; the trailing newline stored in the attribute does not
		// appear in the output.
		assertEquals("true|checked", ENOCIFUtil.executeMQL(t.cif, "print bus $1 select $2 dump", new String[] { id, "attribute[Note]" }));
		// A missing object gives "false" followed by an error text that mentions the id.
		assertTrue(ENOCIFUtil.executeMQL(t.cif, "print bus $1 select $2 dump", new String[] { "404", "name" }).matches("false\\|.*404.*"));
		// A null context gives "false|" with no error text.
		assertEquals("false|", ENOCIFUtil.executeMQL(null, "print bus $1 select $2 dump", new String[] { id, "name" }));
	}

	@Test
	public void findsTheMajorAndTheActiveMinor() throws Exception {
		TestServer t = new TestServer();
		String major = t.create("Document", "Bracket", "A");
		String minor = t.create("Document", "Bracket", "A.1");
		// Version Of runs from minor to major and Active Version from major to minor; the
		// navigation below depends on these two relationship types.
		t.connect("Version Of", minor, major);
		t.connect("Active Version", major, minor);
		ENOCIFUtil util = new ENOCIFUtil();
		assertEquals(major, util.getMajorObject(t.cif, minor).getObjectId(t.context));
		// Passing the major itself also returns the major.
		assertEquals(major, util.getMajorObject(t.cif, major).getObjectId(t.context));

		// The result is the active minor's id followed by its revision.
		assertEquals(Arrays.asList(minor, "A.1"), ENOCIFUtil.expandToMinor(t.cif, major));
		// Asking for the minor of a minor gives CIF00048, and a missing object gives CIF00049.
		String[][] cases = { { minor, "CIF00048" }, { "404", "CIF00049" } };
		for (String[] c : cases) {
			try {
				ENOCIFUtil.expandToMinor(t.cif, c[0]);
				fail();
			} catch (ENOCIFException e) {
				assertCode(c[1], e);
			}
		}
	}

	@Test
	public void executesAProgram() throws Exception {
		TestServer t = new TestServer();
		assertEquals("Hello reviewer from designer",
				new ENOCIFUtil().executeJPO(t.cif, GreetingProgram.class.getName(), "greet", new String[] { "reviewer" }));
		try {
			// A method the program class lacks gives CIF00029.
			new ENOCIFUtil().executeJPO(t.cif, GreetingProgram.class.getName(), "wave", new String[0]);
			fail();
		} catch (ENOCIFException e) {
			assertCode("CIF00029", e);
		}
	}

	@Test
	public void readsTheSolutionOfTheRoleAndTheGlobalConfig() throws Exception {
		TestServer t = new TestServer();
		// With no SOLUTION property on the role, the config revision falls back to "1".
		assertEquals("1", ENOCIFUtil.getConfigObjectRevision(t.cif));
		t.server.setAdminProperty("role", "Designer", "SOLUTION", "Team");
		assertEquals("Team", ENOCIFUtil.getSolution(t.cif));
		// The revision is the solution in upper case: "Team" gives "TEAM".
		assertEquals("TEAM", ENOCIFUtil.getConfigObjectRevision(t.cif));
		ENOCIFContext noRole = new ENOCIFContext();
		// A context with a null role also falls back to "1".
		noRole.setENOVIAContext(new Context(t.server, "designer", null));
		assertEquals("1", ENOCIFUtil.getConfigObjectRevision(noRole));

		// The config object's revision matches the derived "TEAM", so it is found by name alone;
		// an unknown name gives null.
		String config = t.create("MCADInteg-GlobalConfig", "Config1", "TEAM");
		assertEquals(config, ENOCIFUtil.getGCOObjectFromName(t.cif, "Config1").getObjectId(t.context));
		assertNull(ENOCIFUtil.getGCOObjectFromName(t.cif, "Config2"));
	}
}
