/*
 * Seeds one folder tree before each test: workspace, folder, sub folder, and a document with its
 * version, viewable and derived output. It checks ENOCIFObjectExpander's upward walk and depth
 * limit, and the ENOCIFFolderUtil lookups that climb from documents to folders and workspaces or
 * list down from them. Only the version carries a file, so any result showing d.pdf reached it
 * through the version.
 */
package com.ds.enovia.cif.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ds.enovia.cif.TestServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import matrix.util.StringList;

import org.junit.Before;
import org.junit.Test;

/**
 * A workspace WS with folder F1, its sub folder F2 holding document D (revision A), the version
 * A.1 of D, a viewable and a derived output of D.
 */
public class ENOCIFFolderUtilTest {
	private TestServer t;
	private String workspace, folder, subFolder, document, version, viewable, derived;
	/**
	 * JUnit creates a new test instance per test, so this util is never shared between tests.
	 */
	private final ENOCIFFolderUtil util = new ENOCIFFolderUtil();

	@Before
	public void seed() throws Exception {
		t = new TestServer();
		workspace = t.create("Project", "WS", "-");
		folder = t.create("Project Vault", "F1", "-");
		subFolder = t.create("Project Vault", "F2", "-");
		document = t.create("Document", "D", "A");
		version = t.create("Document", "D", "A.1");
		viewable = t.create("C3D Viewable", "D-view", "A");
		derived = t.create("Part", "D-step", "A");
		t.connect("Project Vaults", workspace, folder);
		t.connect("Sub Vaults", folder, subFolder);
		t.connect("Vaulted Documents", subFolder, document);
		// Version Of points from version to major and Active Version from major to version, so D
		// and A.1 are linked in both directions.
		t.connect("Version Of", version, document);
		t.connect("Active Version", document, version);
		t.connect("Viewable", document, viewable);
		t.connect("Derived Output", document, derived);
		t.server.checkin(version, "generic", "d.pdf", new byte[4]);
	}

	private ENOCIFObjectExpander expandUpFrom(String id, short level) throws Exception {
		// Mapping both folder relationships to from makes each step land on the from side, so
		// starting at the sub folder the walk climbs to the folder and then to the workspace.
		Hashtable<String, String> ends = new Hashtable<String, String>();
		ends.put("Sub Vaults", "from");
		ends.put("Project Vaults", "from");
		// The empty relationship list still lets both mapped relationships be followed, only name
		// is selected on objects, and a level of 0 lets the walk go as deep as the data reaches.
		ENOCIFObjectExpander expander = new ENOCIFObjectExpander(new String[] { id }, new Vector<String>(), ends,
				new StringList(new String[] { "name" }), new StringList(), level);
		expander.expandInputObjects(t.context);
		return expander;
	}

	@Test
	public void expanderRecordsWhatItReadsToTheGivenLevel() throws Exception {
		ENOCIFObjectExpander all = expandUpFrom(subFolder, (short) 0);
		Map children = all.getRelidChildBusIdList(subFolder);
		// The sub folder has one parent link, so the first key is its only relationship id.
		String relId = (String) children.keySet().iterator().next();
		assertEquals(folder, children.get(relId));
		// to.id on that relationship is the sub folder, which shows the walk ran against the
		// relationship's direction.
		assertEquals(subFolder, all.getRelationshipWithSelect(relId).getSelectData("to.id"));
		assertEquals("F1", all.getBusinessObjectWithSelect(folder).getSelectData("name"));
		assertEquals(Arrays.asList(workspace), Arrays.asList(all.getRelidChildBusIdList(folder).values().toArray()));

		// At level 1 the folder is recorded with no children, while the workspace, never reached,
		// gives null.
		ENOCIFObjectExpander oneLevel = expandUpFrom(subFolder, (short) 1);
		assertTrue(oneLevel.getRelidChildBusIdList(folder).isEmpty());
		assertNull(oneLevel.getRelidChildBusIdList(workspace));
	}

	@Test
	public void expanderDoesNotBringBackAParentOverACircularRelationship() throws Exception {
		String a = t.create("Part", "A", "1"), b = t.create("Part", "B", "1");
		t.connect("Uses", a, b);
		t.connect("Uses", b, a);
		Hashtable<String, String> ends = new Hashtable<String, String>();
		ends.put("Uses", "to");
		// Uses runs both ways between A and B, and the walk must not record A again as a child of
		// B.
		ENOCIFObjectExpander expander = new ENOCIFObjectExpander(new String[] { a }, new Vector<String>(Arrays.asList("Uses")),
				ends, null, null, (short) 0);
		expander.expandInputObjects(t.context);
		assertEquals(Arrays.asList(b), Arrays.asList(expander.getRelidChildBusIdList(a).values().toArray()));
		assertTrue(expander.getRelidChildBusIdList(b).isEmpty());
	}

	@Test
	public void findsTheFolderOfADocumentOrOfItsMajor() throws Exception {
		// The version has no folder link of its own yet reports the sub folder of its major; the
		// result is keyed by the id that was asked for.
		assertEquals(Collections.singletonMap(version, Arrays.asList(subFolder)), util.getAssignedFolderID(t.cif, version));
		assertEquals(Collections.singletonMap(document, Arrays.asList(subFolder)), util.getAssignedFolderID(t.cif, document));
	}

	@Test
	public void findsTheObjectBehindAViewableOrDerivedOutput() throws Exception {
		assertEquals(document, util.getConnectedObjectIdForDerivedObj(t.cif, viewable));
		assertEquals(document, util.getConnectedObjectIdForDerivedObj(t.cif, derived));
		// An object that is neither viewable nor derived output gives back its own id.
		assertEquals(workspace, util.getConnectedObjectIdForDerivedObj(t.cif, workspace));
	}

	@Test
	public void climbsToTheTopWorkspace() {
		Map top = util.getTopWorkspaceObjectDetails(t.cif, subFolder);
		assertEquals(Arrays.asList(workspace, "WS"), Arrays.asList(top.get("id"), top.get("name")));
		top = util.getTopWorkspaceObjectDetails(t.cif, document);
		// A document is not inside the workspace chain and gives empty strings for id and name
		// rather than null or an exception.
		assertEquals(Arrays.asList("", ""), Arrays.asList(top.get("id"), top.get("name")));
	}

	@Test
	public void listsTheFoldersOfAWorkspaceAndOfAFolder() throws Exception {
		List<Map> folders = util.getWorkspaceFolders(t.cif, workspace);
		assertEquals(1, folders.size());
		assertEquals(Arrays.asList(folder, "F1", "designer"), Arrays.asList(folders.get(0).get("id"), folders.get(0).get("name"), folders.get(0).get("owner")));
		List<Map> subFolders = util.getSubFolders(t.cif, folder);
		assertEquals(1, subFolders.size());
		assertEquals(subFolder, subFolders.get(0).get("id"));
		// Sub folder rows also carry the connecting relationship id under id[connection].
		assertTrue(((String) subFolders.get(0).get("id[connection]")).length() > 0);
	}

	@Test
	public void listsTheDocumentsOfAFolderWithTheirVersionFiles() throws Exception {
		String other = t.create("Document", "E", "A");
		// This document is linked over Vaulted Objects in the opposite direction to Vaulted
		// Documents, and is still listed.
		t.connect("Vaulted Objects", other, subFolder);
		List<Map> documents = util.getDocumentsFromFolder(t.cif, subFolder);
		assertEquals(2, documents.size());
		Map row = documents.get(0);
		// The document's own file list is empty, while its active version's id and file come
		// through the from[Active Version] selects.
		assertEquals(Arrays.asList(document, "D", "", version, "d.pdf"), Arrays.asList(row.get("id"), row.get("name"),
				row.get("format.file.name"), row.get("from[Active Version].to.id"), row.get("from[Active Version].to.format.file.name")));
		assertEquals(other, documents.get(1).get("id"));
	}
}
