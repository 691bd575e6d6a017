package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.error.ENOCIFErrorCodeList;
import com.ds.enovia.cif.error.ENOCIFException;
import com.matrixone.apps.domain.util.FormatUtil;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.PropertyUtil;
import com.matrixone.apps.domain.util.StringUtil;

import java.text.Collator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.BusinessObjectWithSelectList;
import matrix.db.Context;
import matrix.db.Format;
import matrix.db.FormatItr;
import matrix.db.JPO;
import matrix.db.MQLCommand;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Utility methods required for CIF.
 */
public class ENOCIFUtil {
	/**
	 * String constant for false value having character buffer.
	 */
	public static final String strFALSE_withPIPE = "false" + "|";

	/**
	 * String constant for true value having character buffer.
	 */
	public static final String strTRUE_withPIPE = "true" + "|";

	/**
	 * boolean value to identify if the format registration is changed.
	 */
	public static boolean isFormatRegChanged = false;

	/**
	 * This method executes the MQL command to add or delete AutoVue viewer
	 * property to ENOVIA format.
	 *
	 * @param context
	 *            Represents a ENOVIA context object.
	 * @param strFormatName
	 *            Name of the ENOVIA format.
	 * @param strAction
	 *            Action to be performed on the ENOVIA format with AutoVue
	 *            viewer property.
	 * @exception MatrixException.
	 * @return void.
	 */
	public static void modifyFormatRegistration(Context context,
			String strFormatName, String strAction) throws MatrixException {
		// Only "add" and "delete" are accepted; a null or any other action returns without running
		// MQL and leaves isFormatRegChanged unchanged.
		if (null == strAction
				|| !(strAction.equals("add") || strAction.equals("delete")))
			return;

		MQLCommand mqlCommand = new MQLCommand();
		// The action word is passed as $1, so it becomes the MQL verb itself, giving "add property
		// ..." or "delete property ...".
		mqlCommand.executeCommand(context,
				"$1 property $2 on format $3 to program $4", new String[] {
						strAction, "supportedViewer", strFormatName,
						"C3DControllerServlet" });

		String strErrMsg = mqlCommand.getError();

		// An MQL error is raised as an exception before the flag is set, so the flag records only
		// successful changes.
		if (strErrMsg.compareTo("") != 0) {
			// some error occurred, so throw an exception
			throw new MatrixException(" </BR> " + strErrMsg);
		}
		// This flag is static and shared by every caller. The register and unregister methods
		// reset it and refresh the viewer cache once per batch instead of once per format.
		if (!isFormatRegChanged) {
			isFormatRegChanged = true;
		}
	}

	/**
	 * Returns whether the specified ENOVIA format is already registered to CIF
	 * controller servlet.
	 *
	 * @param context
	 *            Represents a ENOVIA context object.
	 * @param mqlFormat
	 *            The ENOVIA format object to be checked for the registration
	 *            with the supported viewer property.
	 * @exception MatrixException.
	 * @return boolean Returns whether the specified ENOVIA format has AutoVue
	 *         viewer property.
	 */
	public static boolean isAutoVueRegistered(Context context, Format mqlFormat)
			throws MatrixException {
		if (null != mqlFormat) {
			// A null format is reported as unregistered without running MQL.
			return (isAutoVueRegistered(context, mqlFormat.getName()));
		}
		return (false);
	}

	/**
	 * Returns whether the specified ENOVIA format is already registered to CIF
	 * controller servlet.
	 *
	 * @param context
	 *            Represents a ENOVIA context object.
	 * @param strFormatName
	 *            Name of ENOVIA format.
	 * @exception MatrixException.
	 * @return boolean Returns whether the specified ENOVIA format has AutoVue
	 *         viewer property.
	 */
	public static boolean isAutoVueRegistered(Context context,
			String strFormatName) throws MatrixException {
		// The name must not be null, because isEmpty would throw. An empty name is reported as
		// unregistered without running MQL.
		if (strFormatName.isEmpty()) {
			return (false);
		}
		boolean bResult = false;
		MQLCommand mqlCommand = new MQLCommand();
		mqlCommand.executeCommand(context,
				"print format $1 select $2 $3", new String[] {
						strFormatName, "property[supportedViewer]", "dump" });

		String strResult = mqlCommand.getResult();
		String strErrMsg = mqlCommand.getError();

		// An MQL error makes this return false rather than throw.
		if (strErrMsg.compareTo("") == 0) {
			// No Error on Execution of the above mql command print format
			// select property[supportedViewer]
			if (null != strResult
					&& strResult.indexOf("C3DControllerServlet") > 0)
				bResult = true;
		}
		return (bResult);
	}

	/**
	 * Returns map consisting of all ENOVIA formats along with its AutoVue
	 * viewer property.
	 *
	 * @param context
	 *            Represents a ENOVIA context object.
	 * @exception MatrixException.
	 * @return Map.Returns whether the specified ENOVIA format has AutoVue
	 *         viewer property.
	 */
	public static Map getSystemFormatRegistrations(Context context)
			throws MatrixException {
		Map mpFormatRegisterations = new HashMap();
		Format mqlFormat = null;
		String strAVFileFormat;

		for (FormatItr formatItr = new FormatItr(Format.getFormats(context)); (null != formatItr)
				&& formatItr.next();) {

			mqlFormat = formatItr.obj();

			// Each format costs one MQL call. The values are the strings "true" and "false", which
			// the register and unregister methods compare against.
			if (isAutoVueRegistered(context, mqlFormat)) {
				mpFormatRegisterations.put(mqlFormat.getName(), "true");
			} else {
				mpFormatRegisterations.put(mqlFormat.getName(), "false");
			}

			if (mpFormatRegisterations != null) {
				strAVFileFormat = PropertyUtil.getSchemaProperty(context,
						"format_AVFile");
				// The AVFile format is dropped from the map, so callers never see or change it.
				if (mpFormatRegisterations.containsKey(strAVFileFormat)) {
					//eventhough the AVFILE is marked as addable, donot show
					//in the UI, as it is not needed to be converted.
					mpFormatRegisterations.remove(strAVFileFormat);
				}
			}
		}
		return (mpFormatRegisterations);
	}

	/**
	 * This method will be used to find which formats are actually removed and
	 * added in the system while this UI was opened. Considertation of
	 * difference between the new_unregistered formats list and new_marked
	 * formats list So that UI will show correct list on Load.
	 *
	 * @param context : System Context.
	 * @param sbtReg : New Registered formats SortedSet 
	 * @param sbtUnReg : New UnRegistered formats SortedSet
	 * @return : Map of Modified formats on System while this UI was open
	 * @throws MatrixException
	 */
	public static Map getModifiedFormats(Context context, SortedSet sbtReg,
			SortedSet sbtUnReg) throws MatrixException {
		Map mpFormatRegisterations = new HashMap();
		String strFormatItem = null;
		Map mpSystemFormats = getSystemFormatRegistrations(context);

		for (Iterator iterator = mpSystemFormats.keySet().iterator(); iterator
				.hasNext();) {
			// to get the modified list of formats in the system
			strFormatItem = (String) iterator.next();
			// Keys of the returned map may carry an HTML status suffix. For example, "PDF" in
			// sbtReg becomes "PDF<font size = '2' color='green'> (R) </font>". The value is still
			// looked up by the plain name, so lookups into the result must use the decorated key.
			String strOrigBOName = strFormatItem;
			String strRowStatus_R_NoChange = "<font size = '2' color='green'> (R) </font>";
			String strRowStatus_U_NoChange = "<font size = '2' color='green'> (U) </font>";
			if (null != sbtReg && sbtReg.contains(strOrigBOName)) {
				strFormatItem = strOrigBOName + strRowStatus_R_NoChange;
			}
			// When a name is in both sets, (U) wins because it is applied last.
			if (null != sbtUnReg && sbtUnReg.contains(strOrigBOName)) {
				strFormatItem = strOrigBOName + strRowStatus_U_NoChange;
			}

			mpFormatRegisterations.put(strFormatItem, mpSystemFormats
					.get(strOrigBOName));
		}
		// now the map contains the Correct list of the formats
		return (mpFormatRegisterations);
	}

	/**
	 * Returns list of formats which were marked.
	 *
	 * @param iParameterMap
	 *            HTTPServlet request.
	 * @return : SortedSet 
	 */
	public static SortedSet getTickedFormats(HttpServletRequest iParameterMap) {
		// Ordering and membership follow the default-locale Collator, not String.equals.
		SortedSet tickedSet = new TreeSet(Collator.getInstance());
		if (null != tickedSet) {
			// Every request parameter name counts as a ticked format, except the five control
			// names removed below.
			tickedSet.addAll(iParameterMap.getParameterMap().keySet());
			tickedSet.remove("action");
			tickedSet.remove("submit_button");
			tickedSet.remove("done_button");
			tickedSet.remove("reset_button");
			tickedSet.remove("chkList");
		}
		return (tickedSet);
	}

	/**
	 * Returns list of formats which were not marked.
	 *
	 * @param iModifiedTable
	 *            System formats.
	 * @param tickedSet
	 *            List of marked formats.
	 * @return : SortedSet
	 **/
	public static SortedSet getUntickedFormats(Map iModifiedTable,
			Set tickedSet) {

		SortedSet unmarkedItems = new TreeSet(Collator.getInstance());
		// Unticked means every table key minus the ticked names. Ticked names that are absent from
		// the table are ignored.
		unmarkedItems.addAll(iModifiedTable.keySet());

		for (Iterator itrMarkedItems = tickedSet.iterator(); itrMarkedItems
				.hasNext();) {
			Object itrMarkedItem = itrMarkedItems.next();
			unmarkedItems.remove(itrMarkedItem);
		}
		// now unmarkedItems contains the formats which were not marked
		return (unmarkedItems);
	}

	/**
	 * Register given formats.
	 *
	 * @param context
	 *            Represents a ENOVIA context object.
	 * @param tickedSet
	 *            List of marked formats.
	 * @param iModifiedTable
	 *            System formats.
	 * @exception MatrixException.
	 * @return : SortedSet
	 **/
	public static SortedSet registerTickedFormats(Context context,
			Set tickedSet, Map iModifiedTable) throws MatrixException {

		SortedSet unmarkedItems = new TreeSet(Collator.getInstance());
		for (Iterator itrMarkedItems = tickedSet.iterator(); itrMarkedItems
				.hasNext();) {
			String itrMarkedItem = (String) itrMarkedItems.next();
			String strValue = (String) iModifiedTable.get(itrMarkedItem);
			// Only formats currently marked "false" are added. Names missing from the table, or
			// already registered, are skipped. The returned set holds only the formats actually
			// changed.
			if (null != strValue
					&& strValue
							.equals("false")) {
				// If this throws partway through the batch, the formats added earlier stay
				// registered and the flag stays set, so the cache is not refreshed on this call.
				modifyFormatRegistration(context, itrMarkedItem, "add");
				unmarkedItems.add(itrMarkedItem);
			}
		}

		// One cache refresh covers the whole batch, and only when at least one change succeeded.
		if (isFormatRegChanged) {
			isFormatRegChanged = false;
			FormatUtil.cacheFormatViewers(context);
		}
		return (unmarkedItems);
	}

	/**
	 * Unregister given formats.
	 *
	 * @param ioContext
	 *            Represents a ENOVIA context object.
	 * @param unTickedSet
	 *            List of unmarked formats.
	 * @param iModifiedTable
	 *            System formats.
	 * @exception MatrixException.
	 * @return : SortedSet
	 **/
	public static SortedSet unregisterUntickedFormats(Context ioContext,
			Set unTickedSet, Map iModifiedTable) throws MatrixException {
		SortedSet unSetItems = new TreeSet(Collator.getInstance());
		for (Iterator itrUnMarkedItems = unTickedSet.iterator(); itrUnMarkedItems
				.hasNext();) {
			String strItem = (String) itrUnMarkedItems.next();
			String strValue = (String) iModifiedTable.get(strItem);

			// Mirrors registerTickedFormats: only formats currently marked "true" are deleted.
			if (null != strValue
					&& strValue
							.equals("true")
					) {
				modifyFormatRegistration(ioContext, strItem, "delete");
				unSetItems.add(strItem);
			}
		}

		if (isFormatRegChanged) {
			isFormatRegChanged = false;
			FormatUtil.cacheFormatViewers(ioContext);
		}
		return (unSetItems);
	}


	/**
	 * This method will return the actual name for the AEF Data Model symbolic
	 * names.
	 * @param ioICIFContext : CIF Context.
	 * @param strVal : Symbolic Name.
	 * @return String : Actual name 
	 */
	public static String getActualNameForAEFData(
			IENOCIFContext ioICIFContext, String strVal)
			throws ENOCIFException {

		String strRet = null;
		try {
			Context context = ioICIFContext.getENOVIAContext();
			strRet = PropertyUtil.getSchemaProperty(context, strVal);
		} catch (Exception e) {
			// Any failure, including a missing ENOVIA context, is reported as CIF00013 carrying
			// the original message.
			throw new ENOCIFException(ENOCIFErrorCodeList.SYMBOLIC_NAME_RESOLVE_ERROR, e.getMessage());
		}

		return strRet;

	}
	
	/**
	 * Returns the object at the far end of the VersionOf relationship, or the given object itself
	 * when there is none. Any error is printed and null is returned.
	 */
	public BusinessObject getMajorObject(IENOCIFContext iENOCIFCtx, String objectId) throws ENOCIFException {
		
		Context context = iENOCIFCtx.getENOVIAContext();
		BusinessObject busObjMajor=null;
		try{
			
			String versionRelName = getActualNameForAEFData(iENOCIFCtx, "relationship_VersionOf");
			String activeMajorSelect = "from["+versionRelName+"].to.id";
			
			String[] saIds = {objectId};
			StringList slsel = new StringList(1);
			slsel.add(activeMajorSelect);
			BusinessObjectWithSelectList bwsl = BusinessObject.getSelectBusinessObjectData(context, saIds, slsel);
			// Only one id is queried, so the list holds exactly one entry.
			BusinessObjectWithSelect bws = (BusinessObjectWithSelect) bwsl.elementAt(0);
			String majorId = bws.getSelectData(activeMajorSelect);
			
			if(majorId!=null && majorId.length() > 0){
				busObjMajor = new BusinessObject(majorId);
			}else{
				busObjMajor = new BusinessObject(objectId);
			}
		
		}catch (Exception ge){
			ge.printStackTrace();
			}
		return busObjMajor;		
	}

	
	/**
	 * @param	: contextAEF, JPO-Name, JPO-MethodName 
	 * @return	: JPO result :String.
	 * @throws	: ENOCIFException
	 */
	
	public String executeJPO(IENOCIFContext iContextAEF, String JpoName,String mthName,String args[])throws ENOCIFException{

		String strJpoResult = "";
		String[] saOrgInput = new String[0];
		Context context = iContextAEF.getENOVIAContext();
		IENOCIFLogger logger = iContextAEF.getLogger();

		try{
			logger.logDebug("Executing JPO jpoName " + JpoName + " : "+mthName);
			// The JPO is built with no constructor arguments, and its result must be a String.
			strJpoResult =(String)JPO.invoke(context,JpoName,saOrgInput,mthName,args, String.class);
			logger.logDebug("Result after executing JPO jpoName "+strJpoResult);
		}catch(Exception e){
			logger.printStackTrace(e);
			e.printStackTrace();
			// The failure is logged and printed, then rethrown as CIF00029.
			throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_EXECUTEJPO, e.getMessage());
		}

		return strJpoResult;
	}
	
	/**
	 * Method to get the Revision of MCAD Integration GCO : Configuration Object
	 * 
	 * @param	: icontext CIF context
	 * @return	: Configuration Object Revision :String.
	 * @throws	: ENOCIFException
	 */
	public static String getConfigObjectRevision(IENOCIFContext icontext)
			throws ENOCIFException {

		IENOCIFLogger logger = icontext.getLogger();

		// The fallback is "1" when no solution is found or any error occurs. Otherwise the
		// solution name is upper-cased using the context locale.
		String strRev = "1";
		String solutionName;
		try {
			solutionName = getSolution(icontext);
			logger.logDebug("ENOCIFUtil : getConfigObjectRevision: solutionName: " + solutionName);
		if (solutionName != null && !solutionName.equals("")) {
				logger.logDebug("ENOCIFUtil : getConfigObjectRevision: getLocal(): " + icontext.getENOVIAContext().getLocale());
			strRev = solutionName.toUpperCase(icontext.getENOVIAContext().getLocale());
		}
		} catch (Exception e) {
			logger.logDebug("ENOCIFUtil : getConfigObjectRevision: Inside catch....");
		}

		return strRev;
	}
	/**
	 * Method to get the MCAD Integration GCO : Configuration Object with given
	 * name
	 * 
	 * @param context
	 * @param GCOName
	 * @return MCAD Integration GCO : Configuration Object with given GCOName
	 * @throws MatrixException
	 */
	public static BusinessObject getGCOObjectFromName(IENOCIFContext context,
			String GCOName) throws MatrixException {

		Context ctx = context.getENOVIAContext();
		BusinessObject busObjGCO = null;
		MQLCommand mqlCmd = new MQLCommand();
		// To get the Config Obj id
		mqlCmd.executeCommand(ctx,
				"temp query bus $1 $2 $3 select $4 $5 $6", new String[] {
						"MCADInteg-GlobalConfig", GCOName, "TEAM", "id",
						"dump", "|" });

		String res = mqlCmd.getResult();

		String sGCOId = null;
		if (res != null && res.length() > 0) {
			// The id is taken after the last "|", without a trailing newline. For example,
			// "a|b|c|12345" gives "12345". An empty result returns null.
			sGCOId = res.substring(res.lastIndexOf('|') + 1).trim();
			busObjGCO = new BusinessObject(sGCOId);
		}
		return busObjGCO;
	}

	public static String getSolution(IENOCIFContext context) {

		String solution = null;
		Context ctx = context.getENOVIAContext();
		// Only the part after the last "." of the role is used. For example, "ctx.x.Designer"
		// gives "Designer". A missing role, or a failed property lookup, yields null.
		String role = ctx.getRole();
		if (null != role && !role.equals("")) {
			String modifiedRole = role.substring(role.lastIndexOf(".") + 1);
			try {
				solution = PropertyUtil.getAdminProperty(ctx, "role",
						modifiedRole, "SOLUTION");
			} catch (FrameworkException e) {
				e.printStackTrace();
			}
		}
		return solution;
	}
	
	
	/**
	 * Returns the ids and revisions of the objects connected through the
	 * active version relationship.
	 *
	 * @param iencontext
	 * @param strBoId
	 * @return
	 * @throws MatrixException
	 * @throws ENOCIFException
	 */
	public static StringList expandToMinor(IENOCIFContext iencontext,String strBoId) throws MatrixException, ENOCIFException{
		IENOCIFLogger logger = iencontext.getLogger();

		StringList revisionList = new StringList();
		
		String versionRelName = getActualNameForAEFData(iencontext, "relationship_ActiveVersion");
		
		String releatedinfoSelectable = "from["+ versionRelName+"].to.id";
		String relatedrevisionSelectable = "from["+ versionRelName+"].to.revision";

		String[] oArguments = { strBoId, releatedinfoSelectable, relatedrevisionSelectable, "dump", "|" };
		
		// executeMQL prefixes the output with "true|" or "false|".
		String strMinRevision = ENOCIFUtil.executeMQL(iencontext,"print bus $1 select $2 $3 $4 $5", oArguments);
		
		logger.logDebug("ENOCIFUtil:expandToMinor revision:"+ strMinRevision);

		
		if (strMinRevision.startsWith("true")) {
			// Strips the five-character "true|" prefix. The remaining pipe-separated values are
			// split as they appear in the dump output.
			String strResult = strMinRevision.substring(5);
			if (strResult != null && !strResult.isEmpty()) {
				
				logger.logDebug("ENOCIFUtil:expandToMinor  result "+ strResult);
				
				revisionList = StringUtil.split(strResult, "|");
				
				logger.logDebug("ENOCIFUtil:expandToMinor  revidList "+ revisionList);

				if(null!=revisionList && !revisionList.isEmpty())
					return revisionList;					
				else
					throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_GET_ACTIVE_MINOR, ENOCIFErrorCodeList.UNABLE_TO_GET_ACTIVE_MINOR);
				
			} else {
				// An empty result is CIF00048. An MQL failure, below, is CIF00049.
				throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_GET_ACTIVE_MINOR, ENOCIFErrorCodeList.UNABLE_TO_GET_ACTIVE_MINOR);
			}

		} else {
			// Error while executing MQL commands.
			throw new ENOCIFException(ENOCIFErrorCodeList.ISSUE_WITH_MQL_COMMAND, ENOCIFErrorCodeList.ISSUE_WITH_MQL_COMMAND);

		}


	}
	
	/**
	 * This method executes the MQL Command with the given parameters
	 *
	 * @param ioICIFContext
	 *            Represents a CIF context object.
	 * @param iCommand
	 *            MQL command.
	 * @param oaParamS
	 *            Parameters array for the MQL command.
	 * @exception MatrixException
	 *                if the operation fails.
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return String result.
	 */
	public static String executeMQL(IENOCIFContext ioICIFContext,
			String iCommand, String[] oaParamS) throws MatrixException,
			ENOCIFException {

		// The result is always "true|<output>" or "false|<error>". A null context gives just
		// "false|". Exceptions are folded into "false|<message>" rather than thrown.
		StringBuffer sbResult = new StringBuffer();
		try {
			if (null != ioICIFContext) {
				Context context = ioICIFContext.getENOVIAContext();
				MQLCommand mqlCommand = new MQLCommand();
				boolean result = mqlCommand.executeCommand(context, iCommand,
						oaParamS);

				if (result) {
					sbResult.append(strTRUE_withPIPE);
					sbResult.append(mqlCommand.getResult());

				} else {
					sbResult.append(strFALSE_withPIPE);
					sbResult.append(mqlCommand.getError());
				}
				// Removes the one trailing newline. For example, "true|abc\n" becomes "true|abc".
				if (sbResult.toString().endsWith("\n")) {
					sbResult = new StringBuffer(sbResult.toString().substring(
							0, sbResult.toString().lastIndexOf('\n')));
				}
			} else {
				sbResult.append(strFALSE_withPIPE);
			}
		} catch (Exception ex) {
			sbResult.append(strFALSE_withPIPE);
			sbResult.append(ex.getMessage());
		}
		return sbResult.toString();

	}
	
}
