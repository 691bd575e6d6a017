/*
 * Checks that the default logger of a new ENOCIFContext writes only messages at or above its
 * message level, in call order, each followed by the line separator. It also checks that
 * printStackTrace logs the exception's trace text.
 */
package com.ds.enovia.cif.intrf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;

import org.junit.Test;

public class ENOCIFLoggerTest {
	@Test
	public void writesMessagesAtOrAboveItsLevel() throws Exception {
		IENOCIFLogger logger = new ENOCIFContext().getLogger();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		logger.setLoggerOutputStreamWriter(new OutputStreamWriter(out, "UTF-8"));
		logger.setMessageLevel(IENOCIFLogger.WARNING);
		logger.setPrintMessageLevel(IENOCIFLogger.CRITICAL_ERROR);
		logger.logDebug("debug");
		logger.log("warning", IENOCIFLogger.WARNING);
		logger.logError("error");
		// The debug message falls below WARNING and is dropped, leaving exactly two lines.
		assertEquals("warning" + System.lineSeparator() + "error" + System.lineSeparator(), out.toString("UTF-8"));
		logger.printStackTrace(new IllegalStateException("broken"));
		assertTrue(out.toString("UTF-8").contains("java.lang.IllegalStateException: broken"));
	}
}
