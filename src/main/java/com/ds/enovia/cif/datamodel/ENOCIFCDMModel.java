/*
 * Models a document as a revision object paired with a version object and picks one of the two
 * from a relationship side name. getAllVersionObjects resolves this object's major object through
 * ENOCIFUtil and, in one select query, collects the ids of the objects linked to it by the
 * VersionOf relationship, optionally with the major object's own id first.
 */
package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFUtil;
import com.ds.enovia.cif.intrf.IENOCIFContext;
import com.ds.enovia.cif.intrf.IENOCIFDataModel;
import com.ds.enovia.cif.intrf.IENOCIFLogger;

import java.util.LinkedList;
import java.util.List;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.BusinessObjectWithSelectList;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class ENOCIFCDMModel extends ENOCIFDataModel {

	/**
	 * Filled by the first two constructors only; the typed constructor leaves both null, so
	 * getToSideObj then returns null.
	 */
	ENOCIFBusObject _revObj = null;
	ENOCIFBusObject _verObj = null;

	public ENOCIFCDMModel() {
		super();
		_revObj = new ENOCIFBusObject();
		_verObj = new ENOCIFBusObject();
	}

	public ENOCIFCDMModel(ENOCIFBusObject revObj, ENOCIFBusObject verObj) {
		super();
		_revObj = revObj;
		_verObj = verObj;
	}

	@Override
	public void set_busObj(BusinessObject _busObj) {
		this._busObj = _busObj;
	}

	public ENOCIFCDMModel(IENOCIFContext plmCtx, String _type, String _name, String _revision, String _vault) {
		super(plmCtx, null, _type, _name, _revision);
	}

	/**
	 * The match ignores case, so "latest version" also selects the version object; any other name
	 * selects the revision object, and a null name throws a NullPointerException.
	 */
	public IENOCIFDataModel getToSideObj(String fromSide) {
		if (fromSide.equalsIgnoreCase("Active Version") || fromSide.equalsIgnoreCase("Latest Version")) {
			return _verObj;
		} else {
			return _revObj;
		}
	}

	/*
	 * Get the ids of all the version objects of the major object, optionally
	 * including the major object itself
	 */
	public List getAllVersionObjects(IENOCIFContext plmCtx, boolean withOriginal) throws ENOCIFException, MatrixException {
		IENOCIFLogger iologger = plmCtx.getLogger();
		iologger.logDebug("Inside getAllVersionObjects().............");
		List li = new LinkedList();
		StringList sl = new StringList();
		Context enoviaContext = plmCtx.getENOVIAContext();
		ENOCIFUtil utilObj = new ENOCIFUtil();
		// The major object is looked up from this object's id, so the result is the same whether
		// this object is a version or the major object.
		BusinessObject majorObj = utilObj.getMajorObject(plmCtx, this.getID());
		String majorObjId = "";

		String versionRelName = ENOCIFUtil.getActualNameForAEFData(plmCtx, "relationship_VersionOf");

		// Selects the ids on the from side of each VersionOf relationship that ends at the major
		// object.
		String versionIdsSelect = "to[" + versionRelName + "].from.id";
		StringList busSelectables = new StringList();
		busSelectables.add(versionIdsSelect);
		busSelectables.add("id");

		if (majorObj != null) {
			if (majorObj.exists(enoviaContext))
				majorObjId = majorObj.getObjectId(enoviaContext);
		}

		// If the major object is missing, the query is run with an empty id.
		String oidSelectArray[] = { majorObjId };
		BusinessObjectWithSelectList bwsl = BusinessObject.getSelectBusinessObjectData(enoviaContext, oidSelectArray, busSelectables);
		for (int count = 0; count < bwsl.size(); count++) {
			BusinessObjectWithSelect bws = (BusinessObjectWithSelect) bwsl.get(count);
			String parentCompId = bws.getSelectData("id");
			StringList versionIds = bws.getSelectDataList(versionIdsSelect);

			// Placing the major id before the version ids gives, for major M with versions V1 and
			// V2, the list [M, V1, V2] when withOriginal is true and [V1, V2] when it is false.
			if (withOriginal) {
				iologger.logDebug("Inside getAllVersionObjects() in 1st if");
				sl.add(parentCompId);
			}

			if (versionIds != null && !versionIds.isEmpty()) {

				sl.addAll(versionIds);
			}
		}

		for (int ii = 0; ii < sl.size(); ii++) {
			li.add((String) sl.elementAt(ii));
		}

		return li;
	}

}
