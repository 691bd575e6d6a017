package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFUtil;
import com.ds.enovia.cif.intrf.IENOCIFContext;
import com.ds.enovia.cif.intrf.IENOCIFLogger;
import com.matrixone.apps.domain.util.StringUtil;

import java.util.Hashtable;
import java.util.Map;

import matrix.db.Attribute;
import matrix.db.AttributeList;
import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * This class can be used to retrive the attributes(configuration info) of the
 * localconfig object or the Global config object.
 */
public class CSI_IEFSimpleConfigObject {

	private String confObjType = null;
	private String confObjName = null;
	private String confObjRev = null;
	/**
	 * Starts true and is cleared only when the object is found missing; a read failure in init
	 * leaves it true.
	 */
	private boolean isObjectExists = true;
	private Map attrMap = null;

	/**
	 * Loads the attributes of the config object specified.
	 * 
	 * @param plmCtx
	 *            context object.
	 * @param confObjType
	 *            Type of the config object.
	 * @param confObjName
	 *            Name of the config object.
	 * @param confObjRev
	 *            Revision of the config object.
	 */
	public CSI_IEFSimpleConfigObject(IENOCIFContext plmCtx, String confObjType, String confObjName, String confObjRev) {
		this.confObjType = confObjType;
		this.confObjName = confObjName;
		this.confObjRev = confObjRev;
		// Keyed by attribute name; filled once in init and never refreshed, so later database
		// changes are not seen.
		this.attrMap = new Hashtable();
		init(plmCtx);
	}

	private void init(IENOCIFContext plmCtx) {
		Context enoviaContext = plmCtx.getENOVIAContext();
		IENOCIFLogger logger = plmCtx.getLogger();
		BusinessObject lcoObj = null;
		AttributeList lcoAttrList = null;
		try {
			lcoObj = new BusinessObject(confObjType, confObjName, confObjRev, "");
			// When the object does not exist the map stays empty, so every lookup returns null.
			if (lcoObj.exists(enoviaContext)) {
				lcoObj.open(enoviaContext);
				lcoAttrList = lcoObj.getAttributeValues(enoviaContext);
				for (int index = 0; index < lcoAttrList.size(); index++) {
					Attribute lcoAttr = (Attribute) lcoAttrList.elementAt(index);
					String attrName = lcoAttr.getName();
					String attrValue = lcoAttr.getValue();
					attrMap.put(attrName, attrValue);
				}
				lcoObj.close(enoviaContext);
			} else {
				isObjectExists = false;
			}
		} catch (Exception e) {
			if (logger != null) {
				logger.logError("[CSI_IEFSimpleConfigObject:init] Exception occured: " + e.getMessage());
				logger.logDebug("[CSI_IEFSimpleConfigObject:init] Stack Trace: " + e.getStackTrace());
			}
		}

	}

	/**
	 * Gets the Attribute value from the map using the key specified.
	 * 
	 * @return attribute value
	 * @param attrName
	 *            key of the attribute.
	 * 
	 */
	public String getConfigAttributeValue(String attrName) {
		// Returns null for an unknown name or when the config object was not found.
		String attrValue = (String) attrMap.get(attrName);
		return attrValue;
	}

	/**
	 * Creates a <code>CSI_IEFSimpleConfigObject</code> for local config object
	 * and returns its instance.
	 * 
	 * @return CSI_IEFSimpleConfigObject
	 * @param plmCtx
	 *            context object.
	 * @throws ENOCIFException
	 */
	public static CSI_IEFSimpleConfigObject getSimpleLCO(IENOCIFContext plmCtx) throws ENOCIFException {
		IENOCIFLogger logger = plmCtx.getLogger();

		// The type is looked up from its symbolic name rather than used literally.
		String lcoType = ENOCIFUtil.getActualNameForAEFData(plmCtx, "type_MCADInteg-LocalConfig");
		logger.logDebug("CSI_IEFSimpleConfigObject :: lcoType " + lcoType);

		Context enoviaContext = plmCtx.getENOVIAContext();
		// The local config object is named after the logged-in user, so each user reads their own.
		String lcoName = enoviaContext.getUser();
		logger.logDebug("CSI_IEFSimpleConfigObject :: lcoName " + lcoName);

		String lcoRev = ENOCIFUtil.getConfigObjectRevision(plmCtx);
		logger.logDebug("CSI_IEFSimpleConfigObject :: lcoRev " + lcoRev);

		return new CSI_IEFSimpleConfigObject(plmCtx, lcoType, lcoName, lcoRev);
	}

	/**
	 * This method creates a Map from the bus type mapping attribute of the
	 * named config object. Each line of the attribute is split at the first
	 * occurrence of the separator into a PLM type (key) and a CAD type (value).
	 * 
	 * @return Map
	 * @param intrType
	 *            not used
	 * @param intrRev
	 *            not used
	 * @param attrSep
	 *            separator between PLM type and CAD type
	 * @param lcoName
	 *            name of the config object
	 * @param plmCtx
	 *            context object
	 * @throws MatrixException
	 *             , ENOCIFException
	 */
	public Map getAttributeAsHashtable(String intrType, String intrRev, String attrSep, String lcoName, IENOCIFContext plmCtx) throws ENOCIFException, MatrixException {

		Map interfaceMap = new Hashtable();

		// get the context variable from the context object.
		Context enoviaContext = plmCtx.getENOVIAContext();

		// get the config object by name.
		BusinessObject lcoObj = ENOCIFUtil.getGCOObjectFromName(plmCtx, lcoName);

		// get the bus type mapping attribute's value.
		Attribute mcadTypeObject = lcoObj.getAttributeValues(enoviaContext, ENOCIFUtil.getActualNameForAEFData(plmCtx, "attribute_MCADInteg-BusTypeMapping"));

		String mcadTypeValue = mcadTypeObject.getValue();
		StringList delimStringList = StringUtil.split(mcadTypeValue, "\n");

		// A line without attrSep, such as a blank one, is skipped; the CAD type starts one
		// character after its first occurrence. For "Part|CATPart" with "|" this maps Part to
		// CATPart. A later line with the same PLM type replaces the earlier one.
		for (int i = 0; i < delimStringList.size(); ++i) {
			String mappingString = (String) delimStringList.get(i);
			int splitIndex = mappingString.indexOf(attrSep);
			if (splitIndex < 0) {
				continue;
			}
			String plmType = mappingString.substring(0, splitIndex);
			String cadType = mappingString.substring(++splitIndex);

			interfaceMap.put(plmType, cadType);
		}

		return interfaceMap;
	}

	/**
	 * This method returns the status of the config object .
	 * 
	 * @return boolean.
	 */
	public boolean isObjectExists() {
		return isObjectExists;
	}

}
