/*
 * Abstract base for data-model wrappers around one database business object, found either by id or
 * by type, name and revision. Constructors open the object to cache its revision, and in the
 * five-argument form also its name and type, then close it. Later methods reuse the handle kept in
 * _busObj and open and close it around reads. Expand and ExpandActual walk one level of
 * relationships and keep objects of a resolved viewable type. connectTo links this object to
 * another, and the attribute and property methods copy values into maps. getSearchResult runs a
 * capped query in its own transaction and reads file data either from each object or from the
 * object across the active version relationship.
 */
package com.ds.enovia.cif.datamodel;

import com.ds.enovia.cif.error.ENOCIFErrorCodeList;
import com.ds.enovia.cif.error.ENOCIFException;
import com.ds.enovia.cif.intrf.ENOCIFOID;
import com.ds.enovia.cif.intrf.ENOCIFUtil;
import com.ds.enovia.cif.intrf.IENOCIFContext;
import com.ds.enovia.cif.intrf.IENOCIFDataModel;
import com.ds.enovia.cif.intrf.IENOCIFLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import matrix.db.Attribute;
import matrix.db.AttributeItr;
import matrix.db.AttributeList;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectAttributes;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.Context;
import matrix.db.ExpandRelationship;
import matrix.db.ExpandRelationshipList;
import matrix.db.Query;
import matrix.db.QueryIterator;
import matrix.db.RelationshipType;
import matrix.util.MatrixException;
import matrix.util.StringList;

public abstract class ENOCIFDataModel implements IENOCIFDataModel {

    /**
     * Holds select results set through setBusinessObjectWithSelect.
     */
    protected BusinessObjectWithSelect _busSelectWithData = null;
		/**
		 * Id as passed to the five-argument constructor and read back by getID; it is null or
		 * empty when the object was looked up by type, name and revision.
		 */
		String _id =null;
		ENOCIFBusObject _revObj=null;
		ENOCIFBusObject _verObj=null;
		String rev=null;
		
		/**
		 * Shared handle to the wrapped object. Most methods dereference it without a null check,
		 * so a constructor, create or set_busObj must set it first; only Expand rebuilds it when
		 * it is null.
		 */
		BusinessObject _busObj = null;
		ENOCIFOID _oid = null;
		/**
		 * These default to empty strings rather than null; the oid constructor fills only
		 * _revision, so name and type stay empty there.
		 */
		String _revision = "";
		String _type = "";
		String _name = "";
		
		/**
		 * These select keys are used both in query select lists and as keys of the maps built by
		 * getSearchResult and listAllProperties.
		 */
		public static final String str_NAME = "name";
	public static final String str_ID = "id";
	public static final String str_TYPE = "type";
	public static final String str_REVISION = "revision";
	/**
	 * The format.file.* selects give one value per file, so getSearchResult reads them with
	 * getSelectDataList rather than getSelectData.
	 */
	public static final String str_FILE_FORMAT = "format.file.format";
	public static final String str_FILE_SIZE = "format.file.size";
	public static final String str_FILE_NAME = "format.file.name";
	public static final String str_FILE_MODIFIED = "format.file.modified";
	public static final String str_VAULT = "vault";
	public static final String str_OWNER = "owner";
	
	 /**
	  * Fragments for relationship selects: from[rel].to.X reads X on the far end of an outgoing
	  * relationship, and to[rel].from.X reads X on the near end of an incoming one. With
	  * relationship R and X = id they give from[R].to.id and to[R].from.id.
	  */
	 public static final String str_FROM_OP_BRCKT = "from[";
	  public static final String str_FROM_CLO_BRCKT = "].from.";
	  public static final String str_TO_OP_BRCKT = "to[";
	  public static final String str_TO_CLO_BRCKT = "].to.";
	
    public ENOCIFDataModel() {
        super();
    }

    /**
     * A null oid, or an oid whose id is null or empty, is rejected with BOID_BLANK before the
     * database is touched. Otherwise the object is opened only to cache its revision, and a
     * database failure is rethrown as BUSOBJECT_CREATE_ERROR carrying the database message.
     */
    public ENOCIFDataModel(IENOCIFContext context, ENOCIFOID oid) throws ENOCIFException {
        if (oid == null || oid.get_boID() == null || oid.get_boID().equals("")) {
            throw new ENOCIFException(ENOCIFErrorCodeList.BOID_BLANK, ENOCIFErrorCodeList.BOID_BLANK);
        }else{
       _oid = oid;
		try{
			Context ctx = context.getENOVIAContext();
			_busObj = new BusinessObject(oid.get_boID());
			_busObj.open(ctx);
			_revision = _busObj.getRevision();
			_busObj.close(ctx);
			
		}catch (MatrixException eme)
		{
			eme.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.BUSOBJECT_CREATE_ERROR, eme.getMessage());
		}
        }
    }

	/**
	 * Looks the object up by id when id is non-empty, or else by type, name and revision with an
	 * empty vault, and caches its revision, name and type. Any exception is printed and not
	 * rethrown, so after a failed lookup the fields keep their defaults.
	 */
	public ENOCIFDataModel(IENOCIFContext context, String id, String busType, String busName, String busRevision)
	{
		try
		{	
			Context ctx = context.getENOVIAContext();

			if (id != null && id.length() > 0) {
				_busObj = new BusinessObject(id);
			} else {
				_busObj = new BusinessObject(busType, busName, busRevision, "");
			}
			_busObj.open(ctx);
			_revision = _busObj.getRevision();
			_name = _busObj.getName();
			_type = _busObj.getTypeName();
			// Stores the id exactly as passed, so a type/name/revision lookup keeps a null or
			// empty id rather than the object's own id.
			setID( id);
			_busObj.close(ctx);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }

	/**
	 * Returns an empty list, without expanding, when the object does not exist; otherwise it
	 * delegates to ExpandActual. A database error in this method is reported as
	 * BUSOBJECT_DOESNOT_EXIST_ERROR.
	 */
	public List<ENOCIFOID> Expand(IENOCIFContext context, String relPattern, boolean isTo) throws ENOCIFException {

	
		try {
			List<ENOCIFOID> lstRefsColl = new ArrayList<ENOCIFOID>();
			
			if(_busObj==null)
				{
				// Rebuilds the handle from the cached type, name and revision. This only finds the
				// object once those fields were filled by the five-argument constructor or the
				// setters.
				_busObj = new BusinessObject( _type, _name, _revision, null);
				}
			if (_busObj.exists(context.getENOVIAContext())) {
				lstRefsColl = ExpandActual(context, relPattern, isTo);
				}
			return lstRefsColl;
		} catch (MatrixException eme) {
			eme.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.BUSOBJECT_DOESNOT_EXIST_ERROR, ENOCIFErrorCodeList.BUSOBJECT_DOESNOT_EXIST_ERROR);
		}
		}

	/**
	 * Inputs are checked in a fixed order. A missing handle on either side gives
	 * CONNECT_BUSOBJECT_NULL_ERROR, and a null or empty relationship name gives
	 * CONNECT_RELNAME_BLANK_ERROR. A database failure during connect becomes CONNECT_ERROR with
	 * its message.
	 */
	public void connectTo(IENOCIFContext context, ENOCIFBusObject obj, String str)throws ENOCIFException
    {
		IENOCIFLogger lctx = context.getLogger();
		lctx.logDebug("Parent : boolean connectTo _busObj:"+_busObj);
		lctx.logDebug("Parent : boolean connectTo toObj:"+obj);
		// The conditional lets a null target be logged without throwing before the null check
		// below.
		lctx.logDebug("Parent : boolean connectTo toObj.get_busObj():"+(obj != null ? obj.get_busObj() : null));
		if (_busObj == null || obj == null || obj.get_busObj() == null) {
			throw new ENOCIFException(ENOCIFErrorCodeList.CONNECT_BUSOBJECT_NULL_ERROR, ENOCIFErrorCodeList.CONNECT_BUSOBJECT_NULL_ERROR);
		}else if(str == null || str.equals(""))
		{
			throw new ENOCIFException(ENOCIFErrorCodeList.CONNECT_RELNAME_BLANK_ERROR, ENOCIFErrorCodeList.CONNECT_RELNAME_BLANK_ERROR);
		}else
		{
		try
		{
			RelationshipType rel = new RelationshipType(str);
			_busObj.connect(context.getENOVIAContext(), rel, true , obj.get_busObj());
		}
		catch(MatrixException eme)
		{
			eme.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.CONNECT_ERROR, eme.getMessage());
		}
		}
	}

	/**
	 * Expands one level over relationships that match relPattern, using an empty object pattern.
	 * For each relationship it takes the to end when isTo is true and the from end otherwise, and
	 * keeps its id only if that object's type matches the resolved type_C3DViewable name, ignoring
	 * case. Any database error becomes BUSOBJECT_EXPAND_ERROR without the database message.
	 */
	public List<ENOCIFOID>  ExpandActual(IENOCIFContext context, String relPattern, boolean isTo)throws ENOCIFException {
		try{
			List<ENOCIFOID> lstRefsColl = new ArrayList<ENOCIFOID>();
			Context ctx = context.getENOVIAContext();
			ExpandRelationshipList listRel =  _busObj.expand(ctx, (short)1,relPattern,"").getRelationships();
			if (listRel != null && !listRel.isEmpty())
			{
				Iterator<ExpandRelationship> rit = listRel.iterator();
				while (rit.hasNext())
				{
					ExpandRelationship rel = rit.next();
					if (rel != null)
					{
						BusinessObject rObj = null;
						if (isTo) {
							rObj = rel.getTo();
						} else {
							rObj = rel.getFrom();
						}
						// The type name is resolved again for every relationship. Ends of any
						// other type are skipped, so the list can be empty even when relationships
						// exist.
						if (rObj != null && rObj.getTypeName().equalsIgnoreCase(ENOCIFUtil.getActualNameForAEFData(context,"type_C3DViewable")))
						{
							lstRefsColl.add(new ENOCIFOID(rObj.getObjectId(context.getENOVIAContext())));
						}
					}
				}
			}
			return lstRefsColl;
		}
		catch (MatrixException eme)
		{
			eme.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR, ENOCIFErrorCodeList.BUSOBJECT_EXPAND_ERROR);
		}
		}

	public BusinessObject get_busObj(){
        return _busObj;
    }

    public void set_busObj(BusinessObject busObj) {
        this._busObj = busObj;
    }

    public String getID() {
        return _id;
    }

    public void setID( String id1) {
        this._id = id1;
    }

    /**
     * Creates the object under the given policy, then opens it to read back the new id into _oid.
     * Any exception becomes BUSOBJECT_CREATE_ERROR, so true is returned only on success. _name,
     * _type and _revision are not updated.
     */
    public boolean create(IENOCIFContext context, String type, String name, String rev, String vault, String policy)
        throws ENOCIFException {

        try {
            Context ctx = context.getENOVIAContext();
            _busObj = new BusinessObject(type, name, rev, vault);
            _busObj.create(ctx, policy);
            _busObj.open(ctx);
            _oid = new ENOCIFOID(_busObj.getObjectId(ctx));
            // Going through the setter lets a subclass override of set_busObj see the new handle.
            set_busObj(_busObj);
            _busObj.close(ctx);
            return true;

        } catch (Exception me) {
            me.printStackTrace();
            throw new ENOCIFException(ENOCIFErrorCodeList.BUSOBJECT_CREATE_ERROR, me.getMessage());

        }
    }

    protected StringList resolveSelectList(String[] aSelects) {
        return new StringList(aSelects);
    }

    protected void setBusinessObjectWithSelect(BusinessObjectWithSelect busSelectWithData) {
        _busSelectWithData = busSelectWithData;
    }

    public ENOCIFOID getOID() {
        return _oid;
    }

    public void setName(String name) {
        this._name = name;
    }

    public void setRev(String rev) {
        this._revision = rev;
    }

    public void setType(String type) {
        this._type = type;
    }

    /**
     * Returns whatever getBusAttributeMap collected. That helper catches its own errors, so a
     * failed read yields an empty or partial map rather than an exception.
     */
    public Map getAttributeMap(IENOCIFContext context) throws ENOCIFException {
        Map attrMap = new HashMap();
        try {
            attrMap = getBusAttributeMap(context);
        } catch (Exception me) {
            throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_GET_ATTR_LIST_BUS, ENOCIFErrorCodeList.UNABLE_TO_GET_ATTR_LIST_BUS);
        }

        return attrMap;
    }

    /**
     * Attribute names are map keys, so a repeated name keeps only its last value.
     */
    private Map<String,String> getBusAttributeMap(IENOCIFContext context) {

        // Opens the object, copies each attribute name and value, and closes it. On error the
        // stack trace is printed and the map filled so far is returned.
        Map<String,String> attrMap = new HashMap<String,String>();

        try {
            Context ctx = context.getENOVIAContext();
            _busObj.open(ctx);

            BusinessObjectAttributes busObjAttr = _busObj.getAttributes(ctx);
            AttributeList list = busObjAttr.getAttributes();

            for ( int i=0; i<list.size() ; i++ )
            {
			        Attribute attribute = (Attribute) list.get(i);
			        attrMap.put(attribute.getName(), attribute.getValue());

            }
            _busObj.close(ctx);
        } catch (Exception me) {
            me.printStackTrace();
        }
        return attrMap;
    }

    public String getName() {
        return _name;
    }

	public String getType() {
		return _type;
	}

	public String getRev() {
		return _revision;
	}

	/**
	 * Opens the object only to read its modified value and closes it again. The value is returned
	 * as the database formats it, and failures become MODIFIED_DATE_GET_ERROR with the message.
	 */
	public String getModified(IENOCIFContext context) throws ENOCIFException
	{
	   String modified="";
		try{
			Context ctx = context.getENOVIAContext();
			_busObj.open(ctx);
			modified = _busObj.getModified(ctx);
			_busObj.close(ctx);
			}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new ENOCIFException(ENOCIFErrorCodeList.MODIFIED_DATE_GET_ERROR, e.getMessage());
		}
		return modified;
	}

    /**
     * Uses a TreeMap, so keys come back sorted. The map holds every attribute plus name, type,
     * revision, description, policy, owner, modified and locker. The basic fields are written
     * after the attributes, so an attribute with one of those names is overwritten. The map is
     * empty when the object does not exist. Errors are logged through the context logger, printed,
     * and rethrown as UNABLE_TO_SELECT_DATA_FROM_BUS.
     */
    public Map listAllProperties(IENOCIFContext context) throws ENOCIFException {
        Map allProp = new TreeMap();
        Context ctx = context.getENOVIAContext();
        IENOCIFLogger logger = context.getLogger();

        try {
            if (_busObj.exists(ctx)) {
                BusinessObjectAttributes busattributes =
                    _busObj.getAttributes(ctx);
                AttributeList ts = busattributes.getAttributes();
                if (ts != null && ts.size() > 0) {
                    AttributeItr ai = new AttributeItr(ts);
                    while (ai.next())
                    {
                        Attribute attr = (Attribute) ai.obj();
                        allProp.put(attr.getName(), attr.getValue());
                    }
                }

                // Attributes are read above without opening the object; it is opened only for the
                // basic-field calls that follow.
                _busObj.open(ctx);
                allProp.put(ENOCIFDataModel.str_NAME, _busObj.getName());
                allProp.put(ENOCIFDataModel.str_TYPE, _busObj.getTypeName());
                allProp.put(ENOCIFDataModel.str_REVISION,
                            _busObj.getRevision());
                allProp.put("description",
                            _busObj.getDescription(ctx));
                allProp.put("policy",
                            _busObj.getPolicy(ctx).getName());
                allProp.put("owner", _busObj.getOwner(ctx).getName());
                allProp.put("modified", _busObj.getModified(ctx));
                allProp.put("locker", _busObj.getLocker(ctx).getName());
                _busObj.close(ctx);

            }
        } catch (Exception me) {
            logger.printStackTrace(me);
            me.printStackTrace();
            throw new ENOCIFException(ENOCIFErrorCodeList.UNABLE_TO_SELECT_DATA_FROM_BUS, me.getMessage());

        }

        return allProp;
    }

    /**
     * Queries objects that match the type, name, revision, owner and vault patterns in
     * mapFormData, and returns one map per result whose type is non-blank. Each map holds id,
     * type, name and revision, plus file modified, name and format lists and a docid when file
     * data is found. Exceptions are not rethrown: they are logged, the transaction is rolled back,
     * and the rows gathered so far are returned.
     */
    public List getSearchResult(IENOCIFContext context,Map mapFormData) throws ENOCIFException {

	   List<HashMap<String,Object>> searchResultList=new LinkedList<HashMap<String,Object>>();
	   HashMap<String,Object> objbasicDetailsTable=null;
	   QueryIterator resultItr = null;
	   Query bizQuery = null;
	   boolean isTxActive = false;
	   IENOCIFLogger logger=null;
	   try {

	   
		  logger = context.getLogger();
		   logger.logDebug("getSearchResult in ENOCIFBusObject.java");
		  Context ctx = context.getENOVIAContext();
	   
		  String strBusType = (String) mapFormData.get(ENOCIFDataModel.str_TYPE);
		  String strBusName = (String) mapFormData.get(ENOCIFDataModel.str_NAME);
		  String strBusRev = (String) mapFormData.get(ENOCIFDataModel.str_REVISION);
		  String strBusOwner = (String) mapFormData.get(ENOCIFDataModel.str_OWNER);
		  String strBusVault = (String) mapFormData.get(ENOCIFDataModel.str_VAULT);
		  // Any caller transaction is committed so the query runs in a transaction it starts
		  // itself with start(true). isTxActive remembers whether a transaction must be reopened
		  // afterwards.
		  isTxActive = ctx.isTransactionActive();
		     if (isTxActive) {
			     ctx.commit();
		    }
		    ctx.start(true);
		    bizQuery = new Query();

		    logger.logDebug("in bus obj type -> " + strBusType);
			logger.logDebug("in bus obj name -> " + strBusName);
			logger.logDebug("in bus obj revision -> " + strBusRev);
			logger.logDebug("in bus obj owner -> " + strBusOwner);
			logger.logDebug("in bus obj vault -> " + strBusVault);
			
			String relActiveVersion = ENOCIFUtil.getActualNameForAEFData(context,"relationship_ActiveVersion");
			
		  // selects for the object itself and for both ends of the active version relationship
		   StringList busSelects = new StringList();

			// Fills the select list with the object's own fields and file data, plus the same data
			// across the active version relationship in both directions.
			addToStringList(context,busSelects,relActiveVersion);
		  logger.logDebug("After execution of addToStringList():busSelects: " + busSelects);
	
		  bizQuery.setBusinessObjectType(strBusType);
		  bizQuery.setBusinessObjectName(strBusName);
		  bizQuery.setBusinessObjectRevision(strBusRev);
		  bizQuery.setOwnerPattern(strBusOwner);
		  bizQuery.setVaultPattern(strBusVault);
		  // The limit of 100 caps the number of results, and 20 is the page size passed to
		  // getIterator.
		  bizQuery.setObjectLimit((short) 100);
		  resultItr = bizQuery.getIterator(ctx,busSelects, (short)20);
		  logger.logDebug("resultItr in ENOCIFBusObject " );

		   while (resultItr.hasNext()) {
			  BusinessObjectWithSelect busWithSelect = resultItr.next();
			  objbasicDetailsTable = new HashMap<String,Object>();
			  logger.logDebug("busWithSelect.type in ENOCIFBusObject " + busWithSelect.getSelectData(ENOCIFDataModel.str_TYPE));

			  // Rows whose type select is null or blank after trimming are skipped and never added
			  // to the result list.
			  if (busWithSelect.getSelectData(ENOCIFDataModel.str_TYPE) != null && busWithSelect.getSelectData(ENOCIFDataModel.str_TYPE).trim().length() > 0)
				  {
					  
					// majorId is the object's own id; it becomes docid when the object itself
					// carries files.
					String majorId = busWithSelect.getSelectData(ENOCIFDataModel.str_ID);
				 
				        objbasicDetailsTable.put(ENOCIFDataModel.str_ID,busWithSelect.getSelectData(ENOCIFDataModel.str_ID));
				        objbasicDetailsTable.put(ENOCIFDataModel.str_TYPE,busWithSelect.getSelectData(ENOCIFDataModel.str_TYPE));
				        objbasicDetailsTable.put(ENOCIFDataModel.str_NAME, busWithSelect.getSelectData(ENOCIFDataModel.str_NAME));
				        objbasicDetailsTable.put(ENOCIFDataModel.str_REVISION, busWithSelect.getSelectData(ENOCIFDataModel.str_REVISION));
				   
					
					 StringList normalfileNameList;
                     StringList normalfileModList;
                     StringList normalFormatList;
					 
					 StringList slfileNameList;
                     StringList slfileModList;
                     StringList slFormatList;
					 
					StringBuilder minorRelBuild= new StringBuilder();
					// With relationship name R these build from[R].to.id and to[R].from.id. The
					// three Major*Build keys read the file format, name and modified values on the
					// to[R].from end.
					minorRelBuild.append(ENOCIFDataModel.str_FROM_OP_BRCKT).append(relActiveVersion).append(ENOCIFDataModel.str_TO_CLO_BRCKT).append(ENOCIFDataModel.str_ID);
					
					StringBuilder MajorRelBuild= new StringBuilder();
					MajorRelBuild.append(ENOCIFDataModel.str_TO_OP_BRCKT).append(relActiveVersion).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_ID);
					
					StringBuilder MajorFileFormatBuild= new StringBuilder();
                    StringBuilder MajorFileNameBuild= new StringBuilder();
					StringBuilder MajorFileModBuild= new StringBuilder();					
					
					MajorFileFormatBuild.append(ENOCIFDataModel.str_TO_OP_BRCKT).append(relActiveVersion).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_FORMAT);
                    MajorFileNameBuild.append(ENOCIFDataModel.str_TO_OP_BRCKT).append(relActiveVersion).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_NAME);
					MajorFileModBuild.append(ENOCIFDataModel.str_TO_OP_BRCKT).append(relActiveVersion).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_MODIFIED);
					  
					 	String activeMinorId = busWithSelect.getSelectData(minorRelBuild.toString());
						String activeMajorId = busWithSelect.getSelectData(MajorRelBuild.toString());
						
					    logger.logDebug("activeMinorId in ENOCIFBusObject " + activeMinorId);
		              
					   normalfileModList = busWithSelect.getSelectDataList(ENOCIFDataModel.str_FILE_MODIFIED);
					   normalfileNameList = busWithSelect.getSelectDataList(ENOCIFDataModel.str_FILE_NAME);
					   normalFormatList = busWithSelect.getSelectDataList(ENOCIFDataModel.str_FILE_FORMAT);
					  
					   logger.logDebug("fileNameList.size in ENOCIFBusObject " + (normalfileNameList != null ? normalfileNameList.size() : 0));
					   logger.logDebug("fileNameList.get in ENOCIFBusObject " + (normalfileNameList != null && normalfileNameList.size() > 0 ? (String) normalfileNameList.get(0) : null));
						
					   logger.logDebug("majorObjectId in ENOCIFBusObject " + activeMajorId);

						// Chooses where file data comes from. When the object's first file name is
						// non-empty, its own file lists and id are used. When the list exists but
						// its first name is null or empty, the lists and id come from the object
						// on the from side of the incoming active version relationship. With no
						// file names at all, the map keeps only the four basic fields.
						if(normalfileNameList != null && normalfileNameList.size() > 0)
						{
							if(normalfileNameList.get(0) != null && ((String) normalfileNameList.get(0)).length() > 0)
							{

									objbasicDetailsTable.put(ENOCIFDataModel.str_FILE_MODIFIED,normalfileModList);
									objbasicDetailsTable.put(ENOCIFDataModel.str_FILE_NAME,normalfileNameList );
									objbasicDetailsTable.put(ENOCIFDataModel.str_FILE_FORMAT,normalFormatList);
									objbasicDetailsTable.put("docid",majorId);


									logger.logDebug("majorId id in ENOCIFBusObject " + majorId);

							}
							else
							{
										
								// These lists and the id are stored as returned, without checking
								// that an incoming active version relationship exists.
								slfileNameList = busWithSelect.getSelectDataList(MajorFileNameBuild.toString());
								slfileModList = busWithSelect.getSelectDataList(MajorFileModBuild.toString());
                                slFormatList = busWithSelect.getSelectDataList(MajorFileFormatBuild.toString());
								
								logger.logDebug("minorFileNameList in ENOCIFBusObject " + slfileNameList);
							

									objbasicDetailsTable.put(ENOCIFDataModel.str_FILE_MODIFIED,slfileModList);
									objbasicDetailsTable.put(ENOCIFDataModel.str_FILE_NAME,slfileNameList );
									objbasicDetailsTable.put(ENOCIFDataModel.str_FILE_FORMAT,slFormatList);
									objbasicDetailsTable.put("docid",activeMajorId);

									logger.logDebug("activeMinorId else if id in ENOCIFBusObject  " + activeMinorId);
						                                   
							}
						}

                      
					logger.logDebug("objBasicDetailsTable in ENOCIFBusObject " + objbasicDetailsTable);
							searchResultList.add(objbasicDetailsTable);
				 }//if
				   
						
						
		   }//while(resultItr.hasNext()) end
		 // On success the iterator and query are closed before the transaction is committed.
		 resultItr.close();
			bizQuery.close(ctx);

		  // The query's transaction is committed, and an update transaction is reopened only if
		  // one was active on entry.
		  ctx.commit();
		  if (isTxActive) {
		  ctx.start(true);
			}
		     }//try                                      

		 catch (Exception ex) {

            logger.printStackTrace(ex);
		    // The query is closed, its transaction aborted and the caller's transaction reopened.
		    try {
			    Context ctx = context.getENOVIAContext();
			    if (bizQuery != null) {
				    bizQuery.close(ctx);
			    }
			    // Aborts only when a transaction is still active, since the failure may have come
			    // before start or after commit.
			    if (ctx.isTransactionActive()) {
				    ctx.abort();
			    }
			    if (isTxActive) {
				    ctx.start(true);
			    }
		    } catch (Exception e) {
			    logger.printStackTrace(e);
		    }
		    // The rows gathered before the failure are returned, so callers can receive a partial
		    // list.
		    return searchResultList;
		    } 
		 finally {
		   // Closes the iterator on every exit path where one was obtained.
		   if (resultItr != null) {
		   resultItr.close();
		   }
		 }
					   return searchResultList;                                            

	}

	/**
	 * Adds 15 selects in a fixed order: id, type, name and revision; the three file selects on the
	 * object; then id and the three file selects on the from[rel].to. end and on the to[rel].from.
	 * end. For relationship R, the 8th entry is from[R].to.id and the 12th is to[R].from.id.
	 * getSearchResult builds its relationship keys the same way, so they match these strings.
	 */
	private void addToStringList(IENOCIFContext context, StringList busSelects,String rel)
    {
		busSelects.add(ENOCIFDataModel.str_ID);
		busSelects.add(ENOCIFDataModel.str_TYPE);
		busSelects.add(ENOCIFDataModel.str_NAME);
		busSelects.add(ENOCIFDataModel.str_REVISION);

		busSelects.add(ENOCIFDataModel.str_FILE_MODIFIED);
        busSelects.add(ENOCIFDataModel.str_FILE_NAME);
        busSelects.add(ENOCIFDataModel.str_FILE_FORMAT);

		busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_FROM_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_TO_CLO_BRCKT).append(ENOCIFDataModel.str_ID).toString());
		busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_FROM_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_TO_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_MODIFIED).toString());
		busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_FROM_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_TO_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_NAME).toString());
		busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_FROM_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_TO_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_FORMAT).toString());

       busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_TO_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_ID).toString());
		busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_TO_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_MODIFIED).toString());
		busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_TO_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_NAME).toString());
		busSelects.add(new StringBuilder().append(ENOCIFDataModel.str_TO_OP_BRCKT).append(rel).append(ENOCIFDataModel.str_FROM_CLO_BRCKT).append(ENOCIFDataModel.str_FILE_FORMAT).toString());

    }

}
