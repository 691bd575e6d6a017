/*
 * Checks that ENOCIFOID keeps a non-empty id unchanged and rejects null and the empty string with
 * error code CIF00001.
 */
package com.ds.enovia.cif.intrf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ds.enovia.cif.error.ENOCIFException;

import org.junit.Test;

public class ENOCIFOIDTest {
	@Test
	public void rejectsANullOrEmptyIdWithCIF00001() throws Exception {
		assertEquals("12.34", new ENOCIFOID("12.34").get_boID());
		for (String id : new String[] { null, "" }) {
			try {
				new ENOCIFOID(id);
				fail("accepted " + id);
			} catch (ENOCIFException e) {
				assertEquals("CIF00001", e.getErrorCode());
			}
		}
	}
}
