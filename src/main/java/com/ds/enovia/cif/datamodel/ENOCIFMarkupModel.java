/*
 * Wraps a business object as a data model for markup objects. Expanding it over a named
 * relationship returns the ids of only those neighbours whose type matches the name resolved for
 * type_C3DAutoVueMarkups. Two helpers read its format names and the first file name in a given
 * format. Every database call uses the inherited _busObj, so it must be set, through a constructor
 * or set_busObj, before these methods run. The file helpers open and close it around each read.
 */
package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFErrorCodeList;
import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFOID;
import com.ds.enovia.cif.intrf.ENOCIFUtil;
import com.ds.enovia.cif.intrf.IENOCIFContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.ExpandRelationship;
import matrix.db.ExpandRelationshipList;
import matrix.db.File;
import matrix.db.FileList;
import matrix.db.Format;
import matrix.db.FormatList;
import matrix.util.MatrixException;

public class ENOCIFMarkupModel extends ENOCIFDataModel {
	/**
	 * The vault argument is not passed on; the superclass receives null in its second position.
	 */
	public ENOCIFMarkupModel(IENOCIFContext context,
			String type, String name, String revision, String vault) {
		super(context, null, type, name, revision);
	}

	public ENOCIFMarkupModel() {
	}

	public ENOCIFMarkupModel(IENOCIFContext context, ENOCIFOID oid)
			throws ENOCIFException {
		super(context, oid);
	}

	@Override
	public List<ENOCIFOID> ExpandActual(IENOCIFContext context,
			String relName, boolean fromOrTo) throws ENOCIFException {
		try {
			List<ENOCIFOID> aReturnDataModelList = new ArrayList<ENOCIFOID>();
			ExpandRelationshipList aExpandRelList = _busObj.expand(context.getENOVIAContext(),
					(short) 1, relName, null)
					.getRelationships();

			if (aExpandRelList != null && !aExpandRelList.isEmpty()) {
				for (Iterator iter = aExpandRelList.iterator(); iter.hasNext();) {
					ExpandRelationship aExpandRel = (ExpandRelationship) iter.next();

					if (null != aExpandRel) {
						BusinessObject aBus = null;

						// When fromOrTo is true the to end of each connection is taken; when
						// false, the from end.
						if (fromOrTo) {
							aBus = aExpandRel.getTo();
						} else {
							aBus = aExpandRel.getFrom();
						}

						if (null != aBus) {
							// The type name is resolved again for each neighbour and compared
							// ignoring case; neighbours of other types are skipped.
							if (!aBus.getTypeName()
									.equalsIgnoreCase(
											ENOCIFUtil.getActualNameForAEFData(context, 
													"type_C3DAutoVueMarkups")))
								continue;
							ENOCIFOID aDataModelId = new ENOCIFOID(aBus.getObjectId(context.getENOVIAContext()));
							aReturnDataModelList.add(aDataModelId);
						}
					}
				}
			}
			return aReturnDataModelList;

		} catch (MatrixException e) {
			e.printStackTrace();
			// The Matrix error is printed and replaced by an ENOCIFException that carries the
			// expand error code as both of its arguments.
			throw new ENOCIFException(ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR, ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR);
		}
	}

	@Override
	public BusinessObject get_busObj() {
		return _busObj;
	}

	@Override
	public void set_busObj(BusinessObject obj) {
		_busObj = obj;
	}

	@Override
	public Map listAllProperties(IENOCIFContext context) throws ENOCIFException {
		return null;
	}
	
	/**
	 * Returns the names of all formats on the object. On any failure the error is printed and the
	 * names gathered so far, possibly none, are returned.
	 */
	public List getFormatsList(IENOCIFContext context) throws ENOCIFException
	{
		List lstFormats = new LinkedList();
		try
		{
			Context contxt = context.getENOVIAContext();
			_busObj.open(contxt);
			FormatList fmtList = _busObj.getFormats(contxt);
			Format tempFormat = null;
			for(int i=0; i<fmtList.size(); i++)
			{
				tempFormat = (Format) fmtList.get(i);
				lstFormats.add(tempFormat.getName());
			}
			_busObj.close(contxt);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return lstFormats;
	}
	
	/**
	 * Returns the name of the first file in the given format, or an empty string when there is
	 * none or the read fails.
	 */
	public String getFileName(IENOCIFContext context, String strFormat) throws ENOCIFException
	{
		String strFileName = "";
		
		try
		{
			Context contxt = context.getENOVIAContext();
			_busObj.open(contxt);
			FileList fileList = _busObj.getFiles(contxt, strFormat);
			if(fileList != null && fileList.size() > 0)
			{
				File file = (File) fileList.get(0);
				strFileName = file.getName();
			}
			_busObj.close(contxt);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return strFileName;
		
	}
}
