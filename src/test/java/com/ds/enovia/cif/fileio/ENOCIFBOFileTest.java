/*
 * Covers checkout in two steps: getCheckoutTicket builds a ticket list for one file of an object,
 * and checkoutNew writes that file into a directory. It also covers the refusals at each step and
 * the single-file source used for checkin.
 */
package com.ds.enovia.cif.fileio;

import static com.ds.enovia.cif.TestServer.oid;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ds.enovia.cif.TestServer;
import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFBOFileFactory;
import com.ds.enovia.cif.intrf.IENOCIFBOFile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ENOCIFBOFileTest {
	private static final String FCS_URL = "http://fcs.test/fcs";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void checksOutAFileWithItsBytes() throws Exception {
		TestServer t = new TestServer();
		String id = t.create("Document", "Bracket", "A");
		byte[] bytes = "%PDF-1.4 bracket".getBytes("UTF-8");
		t.server.checkin(id, "generic", "bracket.pdf", bytes);
		IENOCIFBOFile files = ENOCIFBOFileFactory.getInstance();

		List<String> ticket = files.getCheckoutTicket(t.cif, oid(id), "bracket.pdf", "generic", FCS_URL);
		// The first ticket entry is the FCS address passed in.
		assertEquals(FCS_URL, ticket.get(0));
		File directory = folder.newFolder("out");
		// The file lands in the directory under its checked-in name, byte for byte.
		files.checkoutNew(t.cif, ticket, null, "http://server.test", directory.getPath());
		assertArrayEquals(bytes, Files.readAllBytes(new File(directory, "bracket.pdf").toPath()));
	}

	@Test
	public void refusesAMissingFileOrOneOutsideTheDirectory() throws Exception {
		TestServer t = new TestServer();
		String id = t.create("Document", "Bracket", "A");
		// A name with a parent directory step is accepted at checkin and when the ticket is built;
		// the refusal comes only at checkout.
		t.server.checkin(id, "generic", "../escape.txt", new byte[3]);
		IENOCIFBOFile files = ENOCIFBOFileFactory.getInstance();
		try {
			files.getCheckoutTicket(t.cif, oid(id), "bracket.pdf", "generic", FCS_URL);
			fail();
		} catch (ENOCIFException e) {
			// A file name not checked in on the object fails with CIF00002 already when the ticket
			// is built.
			assertEquals("CIF00002", e.getErrorCode());
		}
		List<String> ticket = files.getCheckoutTicket(t.cif, oid(id), "../escape.txt", "generic", FCS_URL);
		try {
			files.checkoutNew(t.cif, ticket, null, "http://server.test", folder.newFolder("out").getPath());
			fail();
		} catch (ENOCIFException e) {
			// A name resolving outside the target directory gives CIF00003, and the check below
			// confirms nothing was written beside that directory.
			assertEquals("CIF00003", e.getErrorCode());
		}
		assertFalse(new File(folder.getRoot(), "escape.txt").exists());
	}

	@Test
	public void reportsOneFileForCheckin() throws Exception {
		File file = folder.newFile("notes.xml");
		Files.write(file.toPath(), new byte[7]);
		// The source reports one file: hasNext holds until next is called once, and reset makes it
		// hold again.
		ENOCIFBOFileInputStream source = new ENOCIFBOFileInputStream(file.getPath(), "ticket", "AVMarkup");
		assertEquals("notes.xml", source.getFileName());
		assertEquals(7, source.getFileSize());
		assertEquals("AVMarkup", source.getFormat());
		assertTrue(source.hasNext());
		source.next();
		assertFalse(source.hasNext());
		source.reset();
		assertTrue(source.hasNext());
	}
}
