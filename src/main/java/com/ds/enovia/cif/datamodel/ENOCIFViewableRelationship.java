/*
 * Relationship model whose actual name is set to "Viewable" when it is constructed.
 */
package com.ds.enovia.cif.datamodel;

public class ENOCIFViewableRelationship extends ENOCIFModelRelationship {
	public ENOCIFViewableRelationship() {
		_actualName = "Viewable";
	}
}
