package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.datamodel.ENOCIFBusObject;
import com.ds.enovia.cif.datamodel.ENOCIFCDMModel;
import com.ds.enovia.cif.datamodel.ENOCIFDataModel;
import com.ds.enovia.cif.datamodel.ENOCIFDerivedOutputModel;
import com.ds.enovia.cif.error.ENOCIFException;

import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import matrix.db.BusinessObject;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * This factory will instantiate the proper IDataModel object given a unique type.
 **
**/
public class ENOCIFDataModelFactory
{
  //****************************************************************
  //Instantiates an empty IDataModel subtype for the given type name.
  //
  //@param aName   A unique string identifying type
  //
  //@return an IDataModel object instantiated with a proper type or null
  //
  //****************************************************************
  public static IENOCIFDataModel getDatModelInstance(String aName)
  {
    // Names are compared ignoring case. An unknown name gives null and a null name throws
    // NullPointerException.
    ENOCIFDataModel retVal = null;

    if(aName.equalsIgnoreCase("cdm"))
      retVal = new ENOCIFCDMModel();
    if(aName.equalsIgnoreCase(ENOCIFConstants.DATAMODEL_NAME_DERIVEDOUTPUT))
      retVal = new ENOCIFDerivedOutputModel();
    if(aName.equalsIgnoreCase(ENOCIFConstants.DATAMODEL_NAME_BUSOBJECT))
      retVal = new ENOCIFBusObject();
    return retVal;
  }

  //****************************************************************
  //This is the static method to call in order to instantiate the
  //Proper IDataModel subtype.
  //
  //@param aContext A ENOCIFContext used to communicate with the database
  //@param aName   A unique string identifying type
  //@param anOBJECTID
  //
  //@return an IDataModel object instantiated with a proper type or null
  //
  //****************************************************************
  public static IENOCIFDataModel getDatModelInstance(IENOCIFContext aContext,
                                                                String aName,
                                                                ENOCIFOID anOBJECTID) throws ENOCIFException
  {
    // Unlike the one-argument form, the derivedoutput and busobject models are loaded for
    // anOBJECTID. The "cdm" model is still created empty.
    ENOCIFDataModel retVal = null;

    if(aName.equalsIgnoreCase("cdm"))
      retVal = new ENOCIFCDMModel();
    if(aName.equalsIgnoreCase(ENOCIFConstants.DATAMODEL_NAME_DERIVEDOUTPUT))
    {
      retVal = new ENOCIFDerivedOutputModel(aContext,anOBJECTID);
    }
    if(aName.equalsIgnoreCase(ENOCIFConstants.DATAMODEL_NAME_BUSOBJECT))
    {
        retVal = new ENOCIFBusObject(aContext,anOBJECTID);
    }
    return retVal;
  }
  
  /**
   * Returns null when no parent type is named DOCUMENTS (case ignored) or when the type lookup
   * fails. A MatrixException is printed, not thrown.
   */
  public static IENOCIFDataModel getDataModelInstance(IENOCIFContext aContext,
	  BusinessObject busObject){
	  
	  	ENOCIFCDMModel dataModel = null;
	  	
		try {

			ListIterator businessObjIter = busObject
					.getBusinessType(aContext.getENOVIAContext()).getParents(
							aContext.getENOVIAContext()).listIterator();

			// Checks every parent. Each match builds a new model around the same business object,
			// and the last match is the one returned.
			while (businessObjIter.hasNext()) {
				if (((String) businessObjIter.next())
						.equalsIgnoreCase("DOCUMENTS")) {
					ENOCIFBusObject busObj = new ENOCIFBusObject(aContext,
							busObject);
					dataModel = new ENOCIFCDMModel(busObj,null);
				}
			}

		} catch (MatrixException e) {
			e.printStackTrace();
		}
		return dataModel;
  }
  
  public static IENOCIFDataModel getDataModelInstance(Context aContext,
                                                      String type,
                                                      String name,
                                                      String revision,
                                                      String vault) throws MatrixException
  {
    return getDataModelInstanceConcrete(aContext,type,name, revision, vault);
  }

  //****************************************************************
  //Method encapsulates object creation
  //So it can be called by getDatModelInstance providing consistent creation
  //methods for the caller
  //@return retVal -IDataModel or null
  //****************************************************************
   protected static ENOCIFDataModel getDataModelInstanceConcrete(Context aContext,
                                                              String type,
                                                              String name,
                                                              String revision,
                                                              String vault) throws MatrixException
  {
    // Null unless the type derives from DOCUMENTS. The model gets type, name and revision only;
    // vault is not used.
    ENOCIFDataModel retVal = null;

     // The object is looked up with a null vault.
     if(isTypeDerivedFromDOCUMENTS(aContext,new BusinessObject(type,name,revision,null)))
    {
      retVal = new ENOCIFCDMModel();
      retVal.setType(type);
      retVal.setName(name);
      retVal.setRev(revision);
    }
    return retVal;
  }

  //****************************************************************
   //This method determines if the input type is derived from DOCUMENTS
   //If so, retrun true, else return false
   //****************************************************************
   private static boolean isTypeDerivedFromDOCUMENTS(Context aContext,
                                                     BusinessObject bo) throws MatrixException
  {
    // The comparison is against the literal parent name "DOCUMENTS", ignoring case. The method
    // returns true at the first match.
    if(bo!=null)
     bo.open(aContext);
    BusinessType type = bo.getBusinessType(aContext);
    StringList stringList = type.getParents(aContext);

    ListIterator iterator = stringList.listIterator();
    while(iterator.hasNext())
    {
      String value = (String)iterator.next();
      if(value.equalsIgnoreCase("DOCUMENTS"))
      {
        bo.close(aContext);
        return true;
      }
    }
    bo.close(aContext);
    return false;
  }
   
   /**
    * This method will be used to create parent - child model
    * objects.
    */
   public static Map<String,IENOCIFDataModel> getDataModelInstances(IENOCIFContext ciContext, String[] assemblyIDs, String contextString) throws ENOCIFException {
	   // Maps each given id to its model. When contextString is not "derivedoutput", every id maps
	   // to null. A null or empty id throws through ENOCIFOID, and a repeated id keeps only its
	   // last model.
	   Map<String,IENOCIFDataModel> DerivedOutputRootObjectsMap_hmp = new HashMap<String,IENOCIFDataModel>();
	   for (int assyCtr = 0; assyCtr < assemblyIDs.length; assyCtr++) {
		   String boID = assemblyIDs[assyCtr];
			ENOCIFDerivedOutputModel derivedOutputRootModel = null;
			if(contextString.equalsIgnoreCase(ENOCIFConstants.DATAMODEL_NAME_DERIVEDOUTPUT)){
				derivedOutputRootModel = new ENOCIFDerivedOutputModel(ciContext, new ENOCIFOID(boID));
			}
		    DerivedOutputRootObjectsMap_hmp.put(boID, derivedOutputRootModel);
		}
	   return DerivedOutputRootObjectsMap_hmp;
	}

   /**
	 * Returns an empty map.
	 */
	public static Map<String,IENOCIFDataModel> getDataModelInstances(Context mxContext, String[] assemblyIDs) throws MatrixException {
		// Neither argument is read.
		return new HashMap<String,IENOCIFDataModel>();
	}


  
}
