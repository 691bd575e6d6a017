/*
 * Data model for derived output objects that reuses the base constructors and object handle and
 * changes how relationships are expanded. Expand keeps objects reached through DerivedOutput or
 * Viewable relationships. ExpandMarkupToGetDDorDOP takes the first object reached through a
 * C3DViewable relationship. It replaces that object with the one across an incoming active version
 * relationship unless it is already a derived output, CGR viewable or thumbnail viewable type.
 * Relationship and type names are resolved through ENOCIFUtil.getActualNameForAEFData at each
 * comparison.
 */
package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFErrorCodeList;
import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFOID;
import com.ds.enovia.cif.intrf.ENOCIFUtil;
import com.ds.enovia.cif.intrf.IENOCIFContext;
import com.ds.enovia.cif.intrf.IENOCIFDataModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.ExpandRelationship;
import matrix.db.ExpandRelationshipList;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class ENOCIFDerivedOutputModel extends ENOCIFDataModel implements IENOCIFDataModel {

	/**
	 * This field hides the inherited field of the same name. setBusinessObjectWithSelect here
	 * writes this copy and leaves the inherited one unchanged.
	 */
	protected BusinessObjectWithSelect _busSelectWithData = null;

	public ENOCIFDerivedOutputModel() {
		super();
	}

	public ENOCIFDerivedOutputModel(IENOCIFContext context, ENOCIFOID oid) throws ENOCIFException {
		super(context, oid);
	}

	public ENOCIFDerivedOutputModel(IENOCIFContext context, String id, String busType, String busName, String busRevision) {
		super(context, id, busType, busName, busRevision);
	}

	public ENOCIFOID getOID() {
		return _oid;
	}

	public void set_busObj(BusinessObject busObj) {
		this._busObj = busObj;
	}

	/**
	 * Returns the ids of the objects connected through a DerivedOutput or Viewable relationship.
	 */
	public List<ENOCIFOID> Expand(IENOCIFContext context, String relPattern, boolean isTo) throws ENOCIFException {
		// Unlike the base version, this does not check that the object exists, and it filters by
		// relationship type rather than by object type, passing null as the object pattern.
		// _busObj must already be set.
		try {
			List<ENOCIFOID> lstRefsColl = new ArrayList<ENOCIFOID>();
			ExpandRelationshipList relList = _busObj.expand(context.getENOVIAContext(), (short) 1, relPattern,null).getRelationships();

			if (relList != null && !relList.isEmpty()) {
				Iterator<ExpandRelationship> itrRelList = relList.iterator();

				while (itrRelList.hasNext()) {
					ExpandRelationship rel = itrRelList.next();
					if (rel != null) {
						BusinessObject rObj = null;
						if (isTo) {
							rObj = rel.getTo();
						} else {
							rObj = rel.getFrom();
						}
						String reltypename=rel.getTypeName();

						// Matches against both resolved names, ignoring case, and keeps the end
						// chosen by isTo. For example, with isTo true, a DerivedOutput link from
						// this object adds the id of its to end.
						if (rObj != null && rel.getTypeName() != null && (reltypename.equalsIgnoreCase(ENOCIFUtil.getActualNameForAEFData(context,"relationship_DerivedOutput")) || reltypename.equalsIgnoreCase(ENOCIFUtil.getActualNameForAEFData(context,"relationship_Viewable")))) {
							lstRefsColl.add(new ENOCIFOID(rObj.getObjectId(context.getENOVIAContext())));
						}

					}
				}
			}
			return lstRefsColl;
		} catch (MatrixException eme) {
			eme.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR, ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR);
		}

	}
	/**
	 * Returns the id of the first object connected through a C3DViewable relationship,
	 * replaced by the object on the from side of its active version relationship when it has one.
	 */
	public List<ENOCIFOID> ExpandMarkupToGetDDorDOP(IENOCIFContext context, String relPattern, boolean isTo) throws ENOCIFException {
		// The break after the first matching relationship means the list holds at most one id, and
		// relationship order decides which one.
		try {
			List<ENOCIFOID> lstRefsColl = new ArrayList<ENOCIFOID>();
			ExpandRelationshipList relList = _busObj.expand(context.getENOVIAContext(), (short) 1, relPattern,null).getRelationships();

			if (relList != null && !relList.isEmpty()) {
				Iterator<ExpandRelationship> itrRelList = relList.iterator();

				while (itrRelList.hasNext()) {
					ExpandRelationship rel = itrRelList.next();
					if (rel != null) {
						BusinessObject rObj = null;
						if (isTo) {
							rObj = rel.getTo();
						} else {
							rObj = rel.getFrom();
						}
						String reltypename=rel.getTypeName();
						
						if (rObj != null && reltypename != null && reltypename.equalsIgnoreCase(ENOCIFUtil.getActualNameForAEFData(context,"relationship_C3DViewable"))) {

							String majorid = rObj.getObjectId(context.getENOVIAContext());
							String majorType = rObj.getTypeName();
							// to Check if it is a minor or major
							if (!(majorType.equals(ENOCIFUtil.getActualNameForAEFData(context,"type_DerivedOutput")) || majorType.equals(ENOCIFUtil.getActualNameForAEFData(context,"type_CgrViewable")) || majorType.equals(ENOCIFUtil.getActualNameForAEFData(context,"type_ThumbnailViewable")))) {
								// Objects of the three listed types keep their own id; an object
								// of any other type is looked up across the incoming active
								// version relationship.
								String minorRelName = ENOCIFUtil.getActualNameForAEFData(context,"relationship_ActiveVersion");

								// The object id and select are passed as $1 and $2, and dump makes
								// the output just the selected value. For relationship R the
								// select to[R].from.id returns the bare id of the object on the
								// from side.
								String MQL = "print bus $1 select $2 $3";
								String SELECT = "to[" + minorRelName + "].from.id";

								String[] args = new String[] {
									majorid, SELECT,
									"dump"
								};
								MQLCommand mqlcommand = new MQLCommand();
								boolean flagMQLCMDSuccess = mqlcommand.executeCommand(context.getENOVIAContext(), MQL, args);
								String majorIdFromCmd =  mqlcommand.getResult();

								// The command result replaces majorid only when the command
								// succeeded and the result is non-blank after trimming. Otherwise
								// the C3DViewable end's own id is kept.
								if ((flagMQLCMDSuccess && majorIdFromCmd != null ) && !(majorIdFromCmd.trim().isEmpty()))
								{
									majorid = majorIdFromCmd.trim();
								}
							}

							lstRefsColl.add(new ENOCIFOID(majorid));
							break;
						}

					}
					
					
				}
			}
			return lstRefsColl;
		} catch (MatrixException eme) {
			eme.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR, ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR);
		}

	}

	protected StringList resolveSelectList(String[] aSelects) {
		return new StringList(aSelects);
	}

	protected void setBusinessObjectWithSelect(BusinessObjectWithSelect busSelectWithData) {
		_busSelectWithData = busSelectWithData;
	}

}
