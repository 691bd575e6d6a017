/*
 * Wraps one stored business object and reads its name, id, type, revision and per-file format data
 * through a single select query, or writes one of its attributes. Both read methods work only when
 * the wrapped object exists in the database and return an empty map otherwise.
 * getFilesAndFormatInfoForObject narrows the file lists to one file of a chosen format, calling
 * getFormatNameForType when no format is given. Every database failure is rethrown as an
 * ENOCIFException carrying the original message.
 */
package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFErrorCodeList;
import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFOID;
import com.ds.enovia.cif.intrf.IENOCIFContext;

import java.util.HashMap;
import java.util.Map;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.BusinessObjectWithSelectList;
import matrix.db.Context;
import matrix.util.StringList;

public class ENOCIFBusObject extends ENOCIFDataModel {

	public ENOCIFBusObject(IENOCIFContext plmCtx, String _type, String _name, String _revision, String _vault) {
		super(plmCtx, null, _type, _name, _revision);
	}

	public ENOCIFBusObject(IENOCIFContext plmCtx, ENOCIFOID oid) throws ENOCIFException {
		super(plmCtx, oid);
	}

	/**
	 * Only the wrapped object is stored; the context argument is not used here.
	 */
	public ENOCIFBusObject(IENOCIFContext plmCtx, BusinessObject busObj) {
		_busObj = busObj;
	}

	public ENOCIFBusObject() {
		super();
	}

	public String getTypeName() {
		return _type;
	}

	/**
	 * Returns an empty map when the object does not exist; otherwise each file key holds a whole
	 * StringList rather than a single value.
	 */
	public Map getObjectDetails(IENOCIFContext plmCtx) throws ENOCIFException {
		Map objDetailsMap = new HashMap();
		Context enoviaContext = plmCtx.getENOVIAContext();

		StringList selectDetailsList = new StringList();
		try {
			if (_busObj.exists(enoviaContext)) {
				String oidString = _busObj.getObjectId(enoviaContext);
				String objIdArray[] = new String[1];
				objIdArray[0] = oidString;

				selectDetailsList.add("name");
				selectDetailsList.add("id");
				selectDetailsList.add("type");
				selectDetailsList.add("revision");
				selectDetailsList.add("attribute[Title]");
				selectDetailsList.add("format.file.format");
				selectDetailsList.add("format.file.modified");
				selectDetailsList.add("format.file.size");
				selectDetailsList.add("format.file.name");

				// The query is given a one-element id array, so the loop below runs at most once
				// and each key is written once.
				BusinessObjectWithSelectList selectedDetails = BusinessObject.getSelectBusinessObjectData(enoviaContext, objIdArray, selectDetailsList);
				for (int i = 0; i < selectedDetails.size(); i++) {
					BusinessObjectWithSelect data = (BusinessObjectWithSelect) selectedDetails.getElement(i);

					String sObjName = data.getSelectData("name");
					String sObjId = data.getSelectData("id");
					String sObjType = data.getSelectData("type");
					String sObjRev = data.getSelectData("revision");
					StringList fileFormatList = data.getSelectDataList("format.file.format");
					StringList fileSizeList = data.getSelectDataList("format.file.size");
					StringList fileNameList = data.getSelectDataList("format.file.name");
					StringList modifiedDateList = data.getSelectDataList("format.file.modified");

					objDetailsMap.put("name", sObjName);
					objDetailsMap.put("id", sObjId);
					objDetailsMap.put("type", sObjType);
					objDetailsMap.put("revision", sObjRev);
					objDetailsMap.put("format.file.format", fileFormatList);
					objDetailsMap.put("format.file.size", fileSizeList);
					objDetailsMap.put("format.file.name", fileNameList);
					objDetailsMap.put("format.file.modified", modifiedDateList);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_SELECT_DATA_FROM_BUS, ex.getMessage());
		}
		return objDetailsMap;

	}

	/*
	 * This function returns the map consist of files name,format and format
	 * size for the filetype provided for this object
	 */

	public Map getFilesAndFormatInfoForObject(IENOCIFContext plmCtx, String fileType) throws ENOCIFException {
		// Unlike getObjectDetails, every format.file key here holds a single String.
		Map objDetailsMap = new HashMap();
		Context enoviaContext = plmCtx.getENOVIAContext();

		StringList selectDetailsList = new StringList();

		// These stay empty when no file has the requested format, so the map then reports an empty
		// name and size.
		String fileSize = "";
		String fileName = "";

		try {
			if (_busObj.exists(enoviaContext)) {
				String oidString = _busObj.getObjectId(enoviaContext);
				String objIdArray[] = new String[1];
				objIdArray[0] = oidString;

				selectDetailsList.add("name");
				selectDetailsList.add("id");
				selectDetailsList.add("type");
				selectDetailsList.add("revision");
				selectDetailsList.add("attribute[Title]");
				selectDetailsList.add("format.file.format");
				selectDetailsList.add("format.file.size");
				selectDetailsList.add("format.file.name");

				BusinessObjectWithSelectList selectedDetails = BusinessObject.getSelectBusinessObjectData(enoviaContext, objIdArray, selectDetailsList);
				for (int i = 0; i < selectedDetails.size(); i++) {
					BusinessObjectWithSelect data = (BusinessObjectWithSelect) selectedDetails.getElement(i);

					String sObjName = data.getSelectData("name");
					String sObjId = data.getSelectData("id");
					String sObjType = data.getSelectData("type");
					String sObjRev = data.getSelectData("revision");
					StringList fileFormatList = data.getSelectDataList("format.file.format");
					StringList fileSizeList = data.getSelectDataList("format.file.size");
					StringList fileNameList = data.getSelectDataList("format.file.name");

					String cadAppType = fileType;

					// A null or empty fileType falls back to a format guessed from the object's
					// type, for example "prt" for a "CATPart" type.
					if (cadAppType == null || cadAppType.length() <= 0) {
						cadAppType = getFormatNameForType(sObjType);
					}

					// The format, size and name lists are read as parallel lists: the same index
					// picks the same file in each.
					if (fileFormatList.contains(cadAppType)) {
						int index = fileFormatList.indexOf(cadAppType);
						fileSize = (String) fileSizeList.get(index);
						fileName = (String) fileNameList.get(index);
						// Searches after the first match; indexOf returns -1 when there is none,
						// so next equals index and the .cfg swap is skipped. With formats [prt,
						// prt] and names [a.cfg, a.prt], index is 0, next is 1, and a.prt is
						// chosen.
						int next = fileFormatList.subList(index + 1, fileFormatList.size()).indexOf(cadAppType) + index + 1;
						if (fileName != null && fileName.endsWith(".cfg") && next > index) {
							// a .cfg file is skipped in favour of the next file in that format
							fileName = (String) fileNameList.get(next);
							fileSize = (String) fileSizeList.get(next);

						}
					}

					objDetailsMap.put("name", sObjName);
					objDetailsMap.put("id", sObjId);
					objDetailsMap.put("type", sObjType);
					objDetailsMap.put("revision", sObjRev);
					objDetailsMap.put("format.file.format", cadAppType);
					objDetailsMap.put("format.file.size", fileSize);
					objDetailsMap.put("format.file.name", fileName);

				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_SELECT_DATA_FROM_BUS, ex.getMessage());
		}
		return objDetailsMap;

	}

	/**
	 * Matches by substring, so the order of checks decides: a type containing both "Drawing" and
	 * "Part" gives "drw". A plain "Part" matches none of the tests and gives "", as does null or
	 * an empty type.
	 */
	private String getFormatNameForType(String sObjType) {
		String formatName = "";

		if (sObjType != null && sObjType.length() > 0) {

			if (sObjType.contains("Drawing") || sObjType.contains("CATDrawing")) {
				formatName = "drw";

			} else if (sObjType.contains("Component") || sObjType.contains("CATPart") || sObjType.contains("Part Factory") || sObjType.contains("iPart")) {
				formatName = "prt";

			} else if (sObjType.contains("Assembly") || sObjType.contains("CATProduct") || sObjType.contains("Assembly Factory") || sObjType.contains("iAssembly")) {
				formatName = "asm";
			}
		}
		return formatName;
	}

	/*
	 * This function sets the value for the provided attribute name
	 */

	public void setAttributeValue(IENOCIFContext plmCtx, String attrName, String atrValue) throws ENOCIFException {

		try {
			Context enoviaContext = plmCtx.getENOVIAContext();
			_busObj.setAttributeValue(enoviaContext, attrName, atrValue);

		} catch (Exception ex) {
		
			throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_SETATTRIBUTE, ex.getMessage());
		}

	}

}
