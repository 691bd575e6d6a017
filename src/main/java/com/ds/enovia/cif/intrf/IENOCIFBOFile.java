package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.error.ENOCIFException;

import java.util.List;

/**
 * CIF business object file related operations.
 */
public interface IENOCIFBOFile {

	/**
	 * Acquires the checkout ticket list for the given Business Object.
	 *
	 * @param iCIFContext
	 *            represents the Context Information.
	 * @param iRefObj
	 *            represents the object id of the business object
	 * @param iFileName
	 *            represents the name of the file
	 * @param iFileFormat
	 *            represents the format of the file
	 * @param iFcsURL
	 *            represents the FCS URL
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return List list of tickets
	 */
	List<String> getCheckoutTicket(IENOCIFContext iCIFContext,
			ENOCIFOID iRefObj,String iFileName, String iFileFormat, String iFcsURL)
			throws ENOCIFException;

	/**
	 * Checkout for a new product
	 * @param iENOCIFContext
	 * @param ticketList
	 * @param logFileName
	 * @param serverURL
	 * @param destinationPath
	 * @throws ENOCIFException
	 */
	void checkoutNew (IENOCIFContext iENOCIFContext, List<String> ticketList, String logFileName, String serverURL, String destinationPath) 
    throws ENOCIFException;

}
