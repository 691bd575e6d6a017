/*
 * Relationship model whose actual name is set to "MarkUp" when it is constructed.
 */
package com.ds.enovia.cif.datamodel;

public class ENOCIFMarkupRelationship extends ENOCIFModelRelationship {
	public ENOCIFMarkupRelationship() {
		_actualName = "MarkUp";
	}
}
