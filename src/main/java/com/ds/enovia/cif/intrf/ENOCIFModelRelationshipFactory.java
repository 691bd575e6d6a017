/*
 * Maps the name markup, ignoring case, to a new ENOCIFMarkupRelationship; any other name yields
 * null.
 */
package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.datamodel.ENOCIFMarkupRelationship;
import com.ds.enovia.cif.datamodel.ENOCIFModelRelationship;

public class ENOCIFModelRelationshipFactory{
public ENOCIFModelRelationshipFactory(){
	
}
  public ENOCIFModelRelationship getDatModelInstance(String aName)
  {
    ENOCIFModelRelationship retVal = null;
    // A null aName throws NullPointerException here.
    if(aName.equalsIgnoreCase("markup"))
      retVal = new ENOCIFMarkupRelationship();
    
    return retVal;
  }


}
