package com.ds.enovia.cif.intrf;

import com.ds.enovia.cif.datamodel.ENOCIFBusObject;
import com.ds.enovia.cif.error.ENOCIFException;

import java.util.List;
import java.util.Map;

/**
 * This interface defines all the APIS required for doing data modelling
 * operation in CIF.
 */

public interface IENOCIFDataModel {

	/**
	 * Sets the Object type for the Data Model.
	 *
	 * @param type
	 *            Represents the object type
	 * 
	 */
	public void setType(String type);

	/**
	 * Sets the Object name for the Data Model.
	 *
	 * @param name
	 *            Represents the object name
	 */
	public void setName(String name);

	/**
	 * Sets the Object revision for the Data Model.
	 *
	 * @param rev
	 *            Represents the object revision
	 */
	public void setRev(String rev);

	/**
	 * Gets the ENOCIFOID corresponding to the Data Model.
	 * 
	 * @return ENOCIFOID will be returned if not null
	 **/
	public ENOCIFOID getOID();

	/**
	 * Gets the Type corresponding to the Data Model.
	 * 
	 * @return String type will be returned if not null
	 **/
	public String getType();

	/**
	 * Gets the Name corresponding to the Data Model.
	 * 
	 * @return String name will be returned if not null
	 **/
	public String getName();

	/**
	 * Gets the Revision corresponding to the Data Model.
	 * 
	 * @return String revision will be returned if not null
	 **/
	public String getRev();

	/**
	 * Creates a object in Enovia using the type, name, revision, vault and
	 * policy
	 *
	 * @param ioCIFContext
	 *            represents the Context Info.
	 * @param type
	 *            represents the Object type.
	 * @param name
	 *            represents the Object name.
	 * @param revision
	 *            represents the Object revision.
	 * @param vault
	 *            represents the Object Vault.
	 * @param policy
	 *            represents the Object policy.
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return boolean true on success and false in case of failure.
	 */
	public boolean create(IENOCIFContext ioCIFContext, String type,
			String name, String revision, String vault, String policy)
			throws ENOCIFException;

	/**
	 * Attach the object corresponding to the data model with the object passed
	 * as an argument to this, through the relationship.
	 *
	 * @param ioCIFContext
	 *            represents the Context Info.
	 * @param busObj
	 *            represents the object with which the data model is to be
	 *            attached
	 * @param relName
	 *            represents the relationship name through which it should be
	 *            attached.
	 * @exception ENOCIFException
	 *                if the operation fails.
	 */
	public void connectTo(IENOCIFContext ioCIFContext, ENOCIFBusObject busObj,
			String relName) throws ENOCIFException;

	/**
	 * Expand to obtain the objects attached with this object, through the
	 * particular relationship.
	 *
	 * @param ioCIFContext
	 *            represents the Context Info.
	 * @param relName
	 *            represents the relationship name using which the expansion is
	 *            to be performed.
	 * @param expandFrom
	 *            true if to be expanded from this side otherwise false
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return List<ENOCIFOID> will be returned if not null.
	 */
	public List<ENOCIFOID> Expand(IENOCIFContext ioCIFContext, String relName,
			boolean expandFrom) throws ENOCIFException;

	/**
	 * Gets the Modified Id corresponding to the Data Model.
	 * 
	 * @param ioCIFContext
	 *            represents the Context Info.
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return String the modified id will be returned if not null
	 **/
	public String getModified(IENOCIFContext ioCIFContext)
			throws ENOCIFException;

	/**
	 * Gets all the properties available on Data Model.
	 * 
	 * @param ioCIFContext
	 *            represents the Context Info.
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return Map will be returned
	 **/
	public Map listAllProperties(IENOCIFContext ioCIFContext)
			throws ENOCIFException;

	/**
	 * Gets the attribute values from the business object.
	 * 
	 * @param ioCIFContext
	 *            represents the Context Info.
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return Map will be returned
	 **/
	public Map getAttributeMap(IENOCIFContext ioCIFContext)
			throws ENOCIFException;

	/**
	 * Returns the searched results for the search criteria given in a Map.
	 * 
	 * @param iCIFContext
	 *            represents the Context Info.
	 * @param searchCriteria
	 *            represents the search criteria in the shape of Map.
	 * @exception ENOCIFException
	 *                if the operation fails.
	 * @return List of search results.
	 **/
	public List getSearchResult(IENOCIFContext iCIFContext, Map searchCriteria)
			throws ENOCIFException;

}
