/*
 * Reads folder-related data from the ENOVIA database. It can return the folder ids linked to an
 * object or to the object it versions, the object a viewable or derived output hangs from, and the
 * nearest project reached by climbing through project folders. It also lists the folders under a
 * workspace or folder and the documents in a folder. Each method resolves schema names from
 * symbolic keys through ENOCIFUtil or PropertyUtil, builds select expressions from them and reads
 * the results in one query. The class keeps no state between calls, so its methods can be called
 * in any order. getTopWorkspaceObjectDetails hands its upward walk to ENOCIFObjectExpander.
 */
package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFUtil;
import com.ds.enovia.cif.intrf.IENOCIFContext;
import com.ds.enovia.cif.intrf.IENOCIFLogger;
import com.matrixone.apps.common.Workspace;
import com.matrixone.apps.common.WorkspaceVault;
import com.matrixone.apps.domain.DomainConstants;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.PropertyUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.BusinessObjectWithSelectList;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

public class ENOCIFFolderUtil {
	/**
	 * Opens each select that reads through a relationship on which the current object sits at the
	 * from end.
	 */
	private static final String strFROM_OPBRCKT = "from[";
	/**
	 * Last step of the active-version file-name select built in getDocumentsFromFolder.
	 */
	private static final String strNAME = "name";
	public ENOCIFFolderUtil() {
		
	}
	
	/**
	 * This util method will retrieve the Folder id of input Business Objects.
	 * @param context
	 * @param busId
	 * @return
	 * @throws ENOCIFException
	 * @throws MatrixException 
	 */
	public Map getAssignedFolderID(IENOCIFContext context, String busId) throws ENOCIFException, MatrixException
	{
		String vaultedDocumentsRel = null;
		String projectVaultType = null;
		String versionOfVaultedDocumentsRel = null;
		String versionPrefix = null;
		String vaultPrefix = null;
		
		// Keyed by each returned object id; the value is that object's folder id list, which may
		// be null when neither select yields data.
		Map vaultMap = new HashMap();
		
		Context contxt = context.getENOVIAContext();
		IENOCIFLogger logger = context.getLogger();

		vaultedDocumentsRel = ENOCIFUtil.getActualNameForAEFData(context,"relationship_VaultedDocuments");
		
		projectVaultType = ENOCIFUtil.getActualNameForAEFData(context,"type_ProjectVault");
		
		versionOfVaultedDocumentsRel = ENOCIFUtil.getActualNameForAEFData(context, "relationship_VersionOf");
		//get the Version's vaults
		versionPrefix = strFROM_OPBRCKT + versionOfVaultedDocumentsRel +"].to.";
		
		//get the Base's folder inforamtion
		vaultPrefix = "to[" +vaultedDocumentsRel + "].from[" + projectVaultType + "].id";

		// With V and D the resolved names for relationship_VersionOf and
		// relationship_VaultedDocuments, the combined select reads from[V].to.to[D].from[...].id,
		// the folder ids of the object reached through V. vaultPrefix alone reads the object's own
		// folder ids.
		StringList busSelect = new StringList(2);
		busSelect.add(DomainConstants.SELECT_ID);
		busSelect.add(DomainConstants.SELECT_TYPE);
		busSelect.add(vaultPrefix);
		busSelect.add(versionPrefix + vaultPrefix);
		
		logger.logDebug("getAssignedFolderID busId "+busId);
		
		// The bulk select API takes an array of ids, so the single input id is wrapped in one.
		String sArgs[] = new String[1];
		sArgs[0] = busId;
		//Get the selected information of the objects
		BusinessObjectWithSelectList busWithSelectList = BusinessObject.getSelectBusinessObjectData(contxt, sArgs,busSelect);

		BusinessObjectWithSelect busSelects = null;
		for(int v=0; v<busWithSelectList.size(); v++)
		{
			busSelects = (BusinessObjectWithSelect)busWithSelectList.elementAt(v);
			String objectId = busSelects.getSelectData(DomainConstants.SELECT_ID);
			
			//Get Version's Folder Information
			StringList vaultList = busSelects.getSelectDataList(versionPrefix + vaultPrefix);
			
			//Get Base's Folder Information
			if (vaultList == null)
			{
				// The object's own folders are used only when the version path yields no list at
				// all; an empty list from the version path is kept as it is.
				vaultList = busSelects.getSelectDataList(vaultPrefix);
			}
			vaultMap.put(objectId,vaultList);
		}	

		return vaultMap;
	}
	/**
	 * This util method will retrieve the Connected(Viewable/Derived) non-representation object id.
	 * @param context
	 * @param busId
	 * @return
	 * @throws MatrixException
	 * @throws ENOCIFException
	 */
	
	public String getConnectedObjectIdForDerivedObj(IENOCIFContext context, String busId) throws MatrixException, ENOCIFException 
	{

		String viewableRel, derivedOutputRel = null;
		String viewableRelTo = null;
		String derivedOutputTo = null;
		String objectId = null;
		Context contxt = context.getENOVIAContext();
		IENOCIFLogger logger = context.getLogger();

		viewableRel = ENOCIFUtil.getActualNameForAEFData(context,"relationship_Viewable");
		derivedOutputRel = ENOCIFUtil.getActualNameForAEFData(context,"relationship_DerivedOutput");

		// Each select returns the ids of the objects on the from end of a connection that points
		// at busId.
		viewableRelTo = "to[" + viewableRel + "].from." + DomainConstants.SELECT_ID;
		derivedOutputTo = "to[" + derivedOutputRel + "].from." + DomainConstants.SELECT_ID;

		String sArgs[] = new String[1];
		sArgs[0] = busId;

		StringList busSelect = new StringList(2);
		busSelect.add(DomainConstants.SELECT_ID);
		busSelect.add(viewableRelTo);
		busSelect.add(derivedOutputTo);

		//Get the selected information of the objects
		BusinessObjectWithSelectList busWithSelectList = BusinessObject.getSelectBusinessObjectData(contxt, sArgs,busSelect);
		logger.logDebug("inside getConnectedObjectIdForDerivedObj busWithSelectList "+busWithSelectList.size());
		BusinessObjectWithSelect busSelects = null;
		for(int v=0; v<busWithSelectList.size(); v++)
		{
			busSelects = (BusinessObjectWithSelect)busWithSelectList.elementAt(v);
			StringList viewableList = busSelects.getSelectDataList(viewableRelTo);
			//No viewable connection: check for a derived output connection
			if (viewableList == null)
			{
				// Derived Output is read only when the Viewable select yields no list; when
				// several objects are connected, the first id is taken.
				viewableList = busSelects.getSelectDataList(derivedOutputTo);
				if (viewableList != null && !viewableList.isEmpty())
				{
					objectId = (String)viewableList.get(0);
					logger.logDebug("in if inside getConnectedObjectIdForDerivedObj objectId "+objectId);
				}
			}
			else if (!viewableList.isEmpty())
			{
				objectId = (String)viewableList.get(0);
				logger.logDebug("in else inside getConnectedObjectIdForDerivedObj objectId "+objectId);
			}
			// Reached when neither select returned a list, so an object with neither connection
			// maps to itself. If a list exists but is empty, objectId keeps its previous value,
			// which is null on the first pass.
			if (viewableList == null)
			{
				objectId = busId;
			}
		}
		// When several objects are returned, the last one processed decides the result.
		return objectId;
	}

	/**
	 * This util method will retrieve the workspace object details.
	 * @param context
	 * @param busId
	 * @return
	 */
	public Map getTopWorkspaceObjectDetails(IENOCIFContext context, String busId)
	{
		Map vaultMap = new HashMap();
		Context contxt = context.getENOVIAContext();
		IENOCIFLogger logger = context.getLogger();

		// Passed empty, so no relationship gets the expander's revisit check.
		Vector circularRelationships = new Vector();

		try
		{
			logger.logDebug("inside ENOCIFFolderUtil :: getTopWorkspaceObject ");
			String subVaultsRelName = ENOCIFUtil.getActualNameForAEFData(context, "relationship_SubVaults");
			String projVaultRelName = ENOCIFUtil.getActualNameForAEFData(context, "relationship_ProjectVaults");
			String projectTypeName = ENOCIFUtil.getActualNameForAEFData(context, "type_Project");
			String projectVaultTypeName = ENOCIFUtil.getActualNameForAEFData(context, "type_ProjectVault");
			String isKindOfProjectVaultExpr = "type.kindof["+projectVaultTypeName+"]";
			String isKindOfProjectExpr = "type.kindof["+projectTypeName+"]";

			// The value "from" tells the expander that each child sits on the from end. The walk
			// therefore climbs from busId to the objects that hold it through SubVaults or
			// ProjectVaults.
			Hashtable relEndPair = new Hashtable();
			relEndPair.put(subVaultsRelName, "from");
			relEndPair.put(projVaultRelName, "from");


			StringList selectables = new StringList();
			selectables.add(DomainConstants.SELECT_TYPE);
			selectables.add(isKindOfProjectVaultExpr);
			selectables.add(isKindOfProjectExpr);

			String[] objectsToExpand = new String[1];
			objectsToExpand[0] = busId;
			// Level 0 makes the expander recurse until no new holders are found; the empty
			// StringList asks for no extra relationship data.
			ENOCIFObjectExpander expander = new ENOCIFObjectExpander(objectsToExpand ,circularRelationships,relEndPair,selectables,new StringList(), (short)0);
			expander.expandInputObjects(contxt);

			Map relChildMap = expander.getRelidChildBusIdList(busId);
			String busChildId = "";

			// Each pass scans the holders of the current object. The first project-folder holder
			// becomes the next object to inspect, and the first project-kind holder ends the walk.
			// For example, busId held by folder F1, F1 by folder F2 and F2 by project P takes
			// three passes and records P.
			while (relChildMap != null) {
				Iterator cItr = relChildMap.values().iterator();
				// Cleared first, so a pass that finds neither kind ends the outer loop with
				// busChildId still empty.
				relChildMap = null;

				while (cItr.hasNext()) {
					String childId = (String) cItr.next();
					
					BusinessObjectWithSelect localBO = expander.getBusinessObjectWithSelect(childId);
					String isKindOfProjectVault = localBO.getSelectData(isKindOfProjectVaultExpr);
					String isKindOfProject = localBO.getSelectData(isKindOfProjectExpr);
					// Kind tests come back as the strings "true" or "false" and are compared
					// ignoring case; the folder test is checked before the project test.
					if ((isKindOfProjectVault != null) && (isKindOfProjectVault.equalsIgnoreCase("true"))) {
						relChildMap = expander.getRelidChildBusIdList(childId);
		  
						break;
					} else if ((isKindOfProject != null) && (isKindOfProject.equalsIgnoreCase("true"))) {
						busChildId = childId;
						relChildMap = null;
						break;
					}
				}
			}
			// Without a project, the map still gets both keys with empty values. If an exception
			// occurs earlier, the map is returned empty.
			if((busChildId != null) && (busChildId.length() > 0)){
				// The name is read by opening the object, because the expander selected only the
				// type and the kind flags.
				BusinessObject businessObject = new BusinessObject(busChildId);
				businessObject.open(contxt);
				String workspaceName = businessObject.getName();
				businessObject.close(contxt);
				vaultMap.put(DomainConstants.SELECT_ID,busChildId);
				vaultMap.put("name",workspaceName);
			}
			else{
				vaultMap.put(DomainConstants.SELECT_ID,"");
				vaultMap.put("name","");
			}

		}catch (Exception e) {
			logger.printStackTrace(e);
		}	
		return vaultMap;
	}	
	
	/**
	 * This util method will retrieve the workspace folders.
	 */
	public MapList getWorkspaceFolders(IENOCIFContext context, String workspaceStr) throws FrameworkException{
		Context contxt = context.getENOVIAContext();
		
		String linkedFoldersRel = PropertyUtil.getSchemaProperty(contxt, "relationship_LinkedFolders");
		
		// The object is built through DomainObject.newInstance with the "Team" application and
		// cast to Workspace. If the factory builds another class for this id, the cast throws
		// ClassCastException.
		Workspace workspace = (Workspace)DomainObject.newInstance(contxt, workspaceStr, "Team");
		
		StringList objectSelects = new StringList(4);
		objectSelects.add(DomainConstants.SELECT_ID);
		objectSelects.add(DomainConstants.SELECT_NAME);
		objectSelects.add(DomainConstants.SELECT_OWNER);

		StringList relationshipSelects = new StringList(4);
		String SELECT_ID_CONNECTION = "id[connection]";
		relationshipSelects.add(SELECT_ID_CONNECTION);

        // Goes one level out from the workspace over Workspace Vaults and Linked Folders and keeps
        // only Workspace Vault objects. Each map holds id, name and owner, plus the connection id
        // under id[connection].
        return workspace.getRelatedObjects(contxt,
                		DomainObject.RELATIONSHIP_WORKSPACE_VAULTS +","+linkedFoldersRel,
                		DomainObject.TYPE_WORKSPACE_VAULT, 
                		objectSelects,      // object selects
                		relationshipSelects,                                     // relationship selects
                		false,                                                   // to direction
                		true,                                                    // from direction
                		(short)1,                                                // recursion level
                		null,                                                    // object where clause
                		null,0);                                                 // relationship where clause		
			
        
	}

	/**
	 * Lists a folder's direct child folders over SubVaults and Linked Folders, with the same
	 * selects as getWorkspaceFolders.
	 */
	public MapList getSubFolders(IENOCIFContext context, String folderId) throws FrameworkException{
		Context contxt = context.getENOVIAContext();
				
		String linkedFoldersRel = PropertyUtil.getSchemaProperty(contxt, "relationship_LinkedFolders");
		
		// Cast to WorkspaceVault, so folderId must name an object that the factory builds as that
		// class.
		WorkspaceVault vault = (WorkspaceVault)DomainObject.newInstance(contxt, folderId);
		StringList objectSelects = new StringList(4);
		objectSelects.add(DomainConstants.SELECT_ID);
		objectSelects.add(DomainConstants.SELECT_NAME);
		objectSelects.add(DomainConstants.SELECT_OWNER);

		StringList relationshipSelects = new StringList(1);
		String SELECT_ID_CONNECTION = "id[connection]";
		relationshipSelects.add(SELECT_ID_CONNECTION);

        // Same one-level, from-side query as getWorkspaceFolders, but limited to Project Vault
        // objects.
        return vault.getRelatedObjects(contxt,
        		DomainObject.RELATIONSHIP_SUBVAULTS +","+linkedFoldersRel,
        		DomainObject.TYPE_PROJECT_VAULT,
        		objectSelects,      // object selects
        		relationshipSelects,                                     // relationship selects
        		false,                                                   // to direction
        		true,                                                    // from direction
        		(short)1,                                                // recursion level
        		null,                                                    // object where clause
        		null,0);                                                 // relationship where clause		
			
        
	}

	/**
	 * Returns the folder's attached objects with their file data and the file data of each one's
	 * active version. Returns null if the query throws; failures are printed, not rethrown.
	 */
	public MapList getDocumentsFromFolder(IENOCIFContext context, String folderId)
	{
		Context contextValue = context.getENOVIAContext();
		DomainObject doObj;
		StringList selectables = new StringList();
		selectables.addElement(DomainObject.SELECT_ID);
		selectables.addElement(DomainObject.SELECT_NAME);
		selectables.addElement(DomainObject.SELECT_TYPE);
		selectables.add(DomainConstants.SELECT_REVISION);

		// These selects read the format, size, name and modification value of the files checked
		// into the object.
		String fileFormatSelect = "format.file.format";
		String fileSizeSelect = "format.file.size";
		String fileNameSelect = "format.file.name";
		String fileModifiedSelect = "format.file.modified";

		selectables.add(fileFormatSelect);
		selectables.add(fileSizeSelect);
		selectables.add(fileNameSelect);
		selectables.add(fileModifiedSelect);

		String activeVersionRel = null;
		// If the name lookup fails, the error is only printed and the method carries on.
		try {
			activeVersionRel = ENOCIFUtil.getActualNameForAEFData(context,"relationship_ActiveVersion");
		} catch (ENOCIFException e) {
			e.printStackTrace();
		}

		// The same file selects, taken one step further: they read the object at the to end of the
		// Active Version relationship from each document, for example from[A].to.format.file.size,
		// where A is the resolved name.
		String fromBusidExpr = strFROM_OPBRCKT + activeVersionRel  +"].to.id";
		String fromNameExpr = strFROM_OPBRCKT + activeVersionRel  +"].to.format.file."+strNAME;
		String fromSizeExpr = strFROM_OPBRCKT + activeVersionRel  +"].to.format.file.size";
		String fromFormatExpr = strFROM_OPBRCKT + activeVersionRel  +"].to.format.file.format";
		String fromModifiedExpr = strFROM_OPBRCKT + activeVersionRel  +"].to.format.file.modified";
		String typeSelect		= strFROM_OPBRCKT + activeVersionRel  +"].to.type";
		String revisionSelect 	= strFROM_OPBRCKT + activeVersionRel  +"].to.revision";
		
		selectables.add(fromBusidExpr);
		selectables.add(typeSelect);
		selectables.add(fromNameExpr);
		selectables.add(fromSizeExpr);
		selectables.add(fromFormatExpr);
		selectables.add(fromModifiedExpr);
		selectables.add(revisionSelect);
		MapList actualDocsList = null;
		try 
		{
			doObj = new DomainObject(folderId);
			
			// Both directions at one level and any type, so every object connected through Vaulted
			// Documents or Vaulted Objects is returned, whichever end the folder is on.
			actualDocsList= doObj.getRelatedObjects(contextValue,DomainObject.RELATIONSHIP_VAULTED_DOCUMENTS + ","	+ DomainObject.RELATIONSHIP_VAULTED_OBJECTS, // relationship
					"*", // object types
					selectables, // object selects
					null, // relationship selects
					true, // to direction
					true, // from direction
					(short) 1, // recursion level
					null, // object where clause
					null, 0);
			
		} 
		catch (FrameworkException e) {
			System.out.println("e.printStackTrace()"+e);

			e.printStackTrace();
		}
		catch (Exception e) {
			System.out.println("Second catch" +e);

			e.printStackTrace();
		}
		return actualDocsList;
	}
}
