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
	 * @param iFormat
	 *            represents "Format"
	 * @param iFormatName
	 *            represents the format name
	 * @param iFormatType
	 *            represent "Format with Type"
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return List list of tickets
	 */
	List<String> getCheckoutTicket(IENOCIFContext iCIFContext,
			ENOCIFOID iRefObj,String iFormat, String iFormatName, String iFormatType)
			throws ENOCIFException;

	/**
	 * Checkout for a new product
	 * @param iENOCIFContext
	 * @param ticketList
	 * @param filelocation
	 * @param formatName
	 * @param formatType
	 * @throws ENOCIFException
	 */
	void checkoutNew (IENOCIFContext iENOCIFContext, List<String> ticketList, String filelocation, String formatName, String formatType) 
    throws ENOCIFException;

}
