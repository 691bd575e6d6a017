/*
 * Case-insensitive keys ENOCIFDataModelFactory matches to pick a data model class.
 */
package com.ds.enovia.cif.intrf;

/**
 * Constants Class for CIF 
 */

public class ENOCIFConstants
{
  public static final String DATAMODEL_NAME_DERIVEDOUTPUT = "derivedoutput";
  public static final String DATAMODEL_NAME_BUSOBJECT = "busobject";
}
