/*
 * Base for relationship models, which keep their name in _actualName. Its static connect ignores
 * its arguments and returns a result built with false.
 */
package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFResult;
import com.ds.enovia.cif.intrf.IENOCIFDataModel;

public abstract class ENOCIFModelRelationship {
	String _actualName = null;

	public static ENOCIFResult connect(IENOCIFDataModel fromObj, IENOCIFDataModel toObj, String relationship)
	{
		ENOCIFResult result = new ENOCIFResult(false);
		return result;
	}
}
