package com.ds.enovia.cif.intrf;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ds.enovia.cif.datamodel.ENOCIFBusObject;
import com.ds.enovia.cif.datamodel.ENOCIFCDMModel;
import com.ds.enovia.cif.datamodel.ENOCIFDerivedOutputModel;

import org.junit.Test;

public class ENOCIFDataModelFactoryTest {
	@Test
	public void namesAnEmptyModelIgnoringCase() {
		assertTrue(ENOCIFDataModelFactory.getDatModelInstance("CDM") instanceof ENOCIFCDMModel);
		assertTrue(ENOCIFDataModelFactory.getDatModelInstance("DerivedOutput") instanceof ENOCIFDerivedOutputModel);
		assertTrue(ENOCIFDataModelFactory.getDatModelInstance("BUSOBJECT") instanceof ENOCIFBusObject);
		assertNull(ENOCIFDataModelFactory.getDatModelInstance("markup"));
	}
}
