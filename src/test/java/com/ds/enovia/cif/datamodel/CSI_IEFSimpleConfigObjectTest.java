/*
 * Checks three things about CSI_IEFSimpleConfigObject: it finds the local config object named
 * after the context user and reads its attributes, it reports a non-existent one as absent with
 * null values, and it parses a global config's bus type mapping into a map.
 */
package com.ds.enovia.cif.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ds.enovia.cif.TestServer;

import java.util.HashMap;
import java.util.Map;

import matrix.db.BusinessObject;

import org.junit.Test;

public class CSI_IEFSimpleConfigObjectTest {
	@Test
	public void readsConfigObjectsAndTheTypeMapping() throws Exception {
		TestServer t = new TestServer();
		t.server.mapName("type_MCADInteg-LocalConfig", "MCADInteg-LocalConfig");
		t.server.mapName("attribute_MCADInteg-BusTypeMapping", "MCADInteg-BusTypeMapping");
		t.server.setAdminProperty("role", "Designer", "SOLUTION", "Team");
		// The local config is named after the context user designer with revision TEAM, and
		// getSimpleLCO is expected to find exactly this object.
		String local = t.create("MCADInteg-LocalConfig", "designer", "TEAM");
		new BusinessObject(local).setAttributeValue(t.context, "MCADInteg-Units", "mm");
		String global = t.create("MCADInteg-GlobalConfig", "Config1", "TEAM");
		new BusinessObject(global).setAttributeValue(t.context, "MCADInteg-BusTypeMapping", "CAD Drawing|drw\nPart|prt|asm");

		CSI_IEFSimpleConfigObject lco = CSI_IEFSimpleConfigObject.getSimpleLCO(t.cif);
		assertTrue(lco.isObjectExists());
		assertEquals("mm", lco.getConfigAttributeValue("MCADInteg-Units"));
		CSI_IEFSimpleConfigObject missing = new CSI_IEFSimpleConfigObject(t.cif, "MCADInteg-LocalConfig", "reviewer", "TEAM");
		assertFalse(missing.isObjectExists());
		assertNull(missing.getConfigAttributeValue("MCADInteg-Units"));

		Map<String, String> mapping = new HashMap<String, String>();
		mapping.put("CAD Drawing", "drw");
		mapping.put("Part", "prt|asm");
		// Each line of the attribute splits at its first separator only, so CAD Drawing|drw gives
		// drw and Part|prt|asm gives key Part with value prt|asm.
		assertEquals(mapping, lco.getAttributeAsHashtable(null, null, "|", "Config1", t.cif));
	}
}
