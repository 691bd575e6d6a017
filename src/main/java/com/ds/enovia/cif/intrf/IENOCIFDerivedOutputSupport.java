package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.error.ENOCIFException;

/**
 * Contains the APIs for getting the Representation and Metafile object.
 * Defines the services of CIFDerivedOutputSupport.
 */
public interface IENOCIFDerivedOutputSupport {


	/**
	 * This method will return metafile object name in CIF Data model corresponding 
	 * to the Viewable Type BO
	 * @return CIF Data Model object
	 */
	public IENOCIFDataModel getViewerMetaFileObject( IENOCIFContext icontext) throws ENOCIFException;

	/** returns the related viewable type to the given imput format
	* @param formatname format name
	* @return CIF Data Model object
	*/
	public IENOCIFDataModel getRelatedViewableType(IENOCIFContext context, String formatname)
    throws ENOCIFException;
}
