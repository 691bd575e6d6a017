package com.ds.enovia.cif.fileio;

import com.ds.enovia.cif.error.ENOCIFErrorCodeList;
import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFOID;
import com.ds.enovia.cif.intrf.IENOCIFBOFile;
import com.ds.enovia.cif.intrf.IENOCIFContext;
import com.ds.enovia.cif.intrf.IENOCIFLogger;
import com.matrixone.fcs.mcs.Checkout;

import java.util.ArrayList;
import java.util.List;

import matrix.db.BusinessObjectProxy;
import matrix.db.TicketWrapper;
import matrix.util.MatrixException;

/**
 ** A Class contains CIF implementation classes.
 **
 ** All classes are implemented using FCS.
 **/
public class ENOCIFBOFileImpl implements IENOCIFBOFile
{
	/**
	 ** Default Constructor
	 **/
	public ENOCIFBOFileImpl()
	{
	}

	/**
	 ** Get ticket for checking out the file
	 ** @param ciContext CIF Context class
	 ** @param cifID CIF OID
	 ** @param fileName file to checkout
	 ** @param fileFormat format of file to be checked out
	 ** @param fcsURL FCS URL
	 ** @exception ENOCIFException
	 ** @return list holding the action URL and the export string
	 **/
	public List<String> getCheckoutTicket(IENOCIFContext ciContext,
								  ENOCIFOID cifID,
								  String fileName,
								  String fileFormat,
								  String fcsURL)
						  throws ENOCIFException
	{
		// Returns a two-element list in which index 0 is the FCS action URL and index 1 the export
		// string. checkoutNew reads the entries back by these positions.
		IENOCIFLogger logger = ciContext.getLogger();
		logger.logDebug("ENOCIFBOFileImpl :: getCheckoutTicket() ");
		List<String> ticketAndExportString_list = new ArrayList<String>();
		String objectID = cifID.get_boID();
		logger.logDebug("ENOCIFBOFileImpl :: getCheckoutTicket() :: cifID.get_boID() " + cifID.get_boID());
		logger.logDebug("ENOCIFBOFileImpl :: getCheckoutTicket() :: fileFormat " + fileFormat);
		logger.logDebug("ENOCIFBOFileImpl :: getCheckoutTicket() :: fileName " + fileName);
		TicketWrapper ticketWrapper = null;
		BusinessObjectProxy businessObjectProxy = null;
		try
		{
			// Both flags are false. A null id, format or name throws NullPointerException here,
			// which is not converted because only MatrixException is caught.
			businessObjectProxy = getBusinessObjectProxy(objectID, fileFormat, fileName, false, false);
			ArrayList<BusinessObjectProxy> bopArray = new ArrayList<BusinessObjectProxy>();
			// A list with a single proxy, so the ticket covers exactly one file.
			bopArray.add(businessObjectProxy);
			ticketWrapper =
				Checkout.doIt(
											ciContext.getENOVIAContext(),
											fcsURL,
											bopArray);

			ticketAndExportString_list.add(ticketWrapper.getActionURL());
			ticketAndExportString_list.add(ticketWrapper.getExportString());
			logger.logDebug("ENOCIFBOFileImpl :: getCheckoutTicket() ::  fcsURL " + fcsURL);
		}
		catch (MatrixException mxExcep)
		{
			logger.printStackTrace(mxExcep);
			mxExcep.printStackTrace();
			// Only the message of the MatrixException is carried over; its stack trace is printed
			// but not chained as a cause.
			throw (new ENOCIFException(ENOCIFErrorCodeList.CHECKOUT_TICKET_ERROR, mxExcep.getMessage()));
		}
		return ticketAndExportString_list;
	}

	/**
	 ** Builds a business object proxy with trimmed id, format and file name
	 ** @param boID object id
	 ** @param format file format
	 ** @param fileName file name
	 ** @param appendFormat append format flag
	 ** @param append append flag
	 ** @exception MatrixException
	 **/
	private static BusinessObjectProxy getBusinessObjectProxy(String boID,
															  String format,
															  String fileName,
															  boolean appendFormat,
															  boolean append)
													 throws MatrixException
	{
		// trim() makes values such as " 1.2.3 " usable, but it throws on a null argument before
		// any server call.
		return new BusinessObjectProxy(boID.trim(), format.trim(), fileName.trim(), appendFormat, append);
	}

	@Override
	public void checkoutNew(IENOCIFContext ciContext, List<String> ticketAndExportString_list,
			String logFileName, String serverURL, String destinationPath) throws ENOCIFException {

		// Any failure is rethrown as FCS_CHECKOUT_ERROR with only the message kept. This covers a
		// short list, an I/O error and a name that escapes destinationPath.
		try
		{
			ciContext.getLogger().logDebug("ENOCIFBOFileImpl :: checkoutNew() ");
			ciContext.getLogger().logDebug("[ENOCIFBOFileImpl:checkoutNew] MCSLURL: " + serverURL);
			// Expects the list from getCheckoutTicket. A list shorter than two entries throws here
			// and is reported as a checkout error.
			ciContext.getLogger().logDebug("[ENOCIFBOFileImpl:checkoutNew] FCS URL: " + ticketAndExportString_list.get(0));
			ciContext.getLogger().logDebug("[ENOCIFBOFileImpl:checkoutNew] Directory: " + destinationPath);
			ciContext.getLogger().logDebug("[ENOCIFBOFileImpl:checkoutNew] Checkout Ticket: " + ticketAndExportString_list.get(1));
			// The stream does not keep its first argument; only destinationPath decides where the
			// files are written.
			ENOCIFBOFileOutputStream outputStream = new ENOCIFBOFileOutputStream(ticketAndExportString_list.get(1), destinationPath);
			outputStream.checkoutNew(ticketAndExportString_list, logFileName, serverURL);
		}
		catch (Exception e)
		{
			ciContext.getLogger().printStackTrace(e);
			e.printStackTrace();
			throw (new ENOCIFException(ENOCIFErrorCodeList.FCS_CHECKOUT_ERROR, e.getMessage()));
		}
	
	}



}
