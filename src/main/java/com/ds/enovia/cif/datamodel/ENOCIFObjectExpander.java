/*
 * Walks the relationship graph outward from a set of start objects, level by level, and caches
 * what it reads. It keeps each object's select data, each connection's select data, and, for each
 * object, a map from connection id to the neighbour reached. The constructor only stores settings;
 * expandInputObjects must run before the getters, which read these caches. Each level does one
 * bulk object query and one bulk connection query, and the neighbours found become the next
 * level's input. Over relationships listed as circular, neighbours already recorded as parents are
 * not followed.
 */
package com.ds.enovia.cif.datamodel;

import java.util.List;
import java.util.Vector;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.BusinessObjectWithSelectList;
import matrix.db.Context;
import matrix.db.Relationship;
import matrix.db.RelationshipWithSelect;
import matrix.db.RelationshipWithSelectList;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * A utility class to expand business objects and get the business object
 * information.
 * 
 * 
 */


public class ENOCIFObjectExpander
{
    private StringList busSelects = null;
    private StringList relSelects = null;
    private boolean isExpandAll = false;
    /**
     * Caches, per relationship name, the object select that yields its connection ids.
     * getBusSelectList fills it and the other methods read it.
     */
    private java.util.Map relNameSelectList = new java.util.Hashtable();
    private static final String SELECT_EXPRESSION_ID = "id";
    private static final String SELECT_EXPRESSION_FROM_CHILD_ID = "from.id";
    private static final String SELECT_EXPRESSION_TO_CHILD_ID = "to.id";
    /**
     * Object id to (connection id to neighbour id); an object fetched at a level without
     * connection selects gets an empty map.
     */
    private java.util.Map busIdRelidChildBusIdMap = new java.util.HashMap();
    private java.util.Map busidBusSelectsMap = new java.util.HashMap();
    private java.util.Map relidRelSelectsMap = new java.util.HashMap();
    private String[] objectIds = null;
    private java.util.Map relsAndEnds = null;
    private short expandLevel = 0;
	private List<String> circularRelationships = new Vector<String>();
	/**
	 * Objects already expanded as parents; over a circular relationship, a neighbour in this list
	 * is not followed.
	 */
	private List<String> parentVector = new Vector<String>();

    /**
     * Constructor that takes the object ids to be expanded, the circular
     * relationships, relationship and end list, bus selects and rel selects
     * lists that are to be queried from database and a recurion level.
     * 
     * @param objectIds
     *            String [] object ids to be expanded
     * @param circularRelationships
     *            List of relationship names whose already visited objects
     *            are not expanded again
     * @param relsAndEnds
     *            java.util.Map key relationship names and value relationship
     *            end pairs
     * @param busSelects
     *            StringList business object select statements. The values are
     *            queried from the database and stored in the business object
     *            map.
     * @param relSelects
     *            StringList relationship select statemets. The values are
     *            queried from the database and stored in the relationship map
     * @param expandLevel
     *            integer the recurion levels; 0 or less will recurse all
     *            levels, a positive value limits the number of levels.
     * 
     * @throws matrix.util.MatrixException
     */
    public ENOCIFObjectExpander(String[] objectIds, List<String> circularRelationships,
			java.util.Map relsAndEnds, StringList busSelects,
			StringList relSelects, short expandLevel) throws matrix.util.MatrixException {
		this.busSelects = busSelects;
		this.relSelects = relSelects;
		if (this.busSelects == null)
		    this.busSelects = new StringList();
		// When missing, the id select is appended to the caller's own list, since every cache is
		// keyed by it.
		if (!this.busSelects.contains(SELECT_EXPRESSION_ID))
		    this.busSelects.add(SELECT_EXPRESSION_ID);
		if (this.relSelects == null)
		    this.relSelects = new StringList();
		// Zero or less means no level limit; the level then keeps falling below zero with no
		// effect.
		if (expandLevel <= 0)
		    isExpandAll = true;
		if (objectIds != null)
		    this.objectIds = objectIds.clone();
		this.relsAndEnds = relsAndEnds;
		this.expandLevel = expandLevel;
		this.circularRelationships = circularRelationships ;

    }

    /**
     * Builds the object selects: id, the caller's selects, and for each relationship the
     * connection-id select on the opposite end. For example, {R: "from"} gives to[R].id, the
     * connections where the object is on the to end, and {R: "to"} gives from[R].id.
     */
    private StringList getBusSelectList() {
		StringList list = new StringList();
		java.util.Enumeration relsAndEndsKeys = ((java.util.Hashtable) relsAndEnds)
				.keys();

		String exp = "";
		list.add(SELECT_EXPRESSION_ID);
		list.addAll((matrix.util.List) busSelects);
		if (relsAndEnds != null) 
		{
			while (relsAndEndsKeys.hasMoreElements()) 
			{
			    String rel = (String) relsAndEndsKeys.nextElement();
			    if (!relNameSelectList.containsKey(rel)) 
			    {
				    String end = (String) relsAndEnds.get(rel);
				    if ("to".equals(end))
				    	end = "from";
				    else
				    	end="to";
				    exp = end + "[" + rel + "]." + SELECT_EXPRESSION_ID;
				    relNameSelectList.put(rel, exp);
				 	list.add(exp);
			    }
			    else 
			    {
					list.add((String) relNameSelectList.get(rel));
			    }
			}
		}
		return list;
    }

    /**
     * Connection selects: the connection's id and both end ids, so a neighbour can be read from
     * either side, plus the caller's selects.
     */
    private StringList getRelSelectList()  {
	StringList list = new StringList(6);
	list.addElement(SELECT_EXPRESSION_ID);
	list.addElement(SELECT_EXPRESSION_TO_CHILD_ID);
	list.addElement(SELECT_EXPRESSION_FROM_CHILD_ID);
	list.addAll((matrix.util.List) relSelects);
	return list;
    }

    /**
     * Joins the connection ids of every object and relationship into one set. It uses the selects
     * cached by getBusSelectList, so that method must have run first.
     */
    private java.util.Set getRelidsForSelect(
	    BusinessObjectWithSelectList bList) {
	BusinessObjectWithSelect busWithSelect;
	java.util.Set relIds = new java.util.HashSet(relsAndEnds.size());
	StringList relidList = null;
	for (int i = 0; i < bList.size(); i++) 
	{
	    busWithSelect = (BusinessObjectWithSelect) bList.elementAt(i);
	    java.util.Enumeration relsAndEndsKeys = ((java.util.Hashtable) relsAndEnds)
		    .keys();

	    while (relsAndEndsKeys.hasMoreElements()) 
	    {
			String rel = (String) relsAndEndsKeys.nextElement();
			relidList = busWithSelect
				.getSelectDataList((String) relNameSelectList.get(rel));
			if ((relidList != null) && (relidList.size() > 0)) 
			{
			    relIds.addAll(relidList);
			}
	    }
	}
	return relIds;
    }

    /**
     * Method to expand the input objects and store the information in
     * java.util.Map data members.
     * 
     * @throws matrix.util.MatrixException
     */
    public void expandInputObjects(Context ctx) throws matrix.util.MatrixException 
    {
		expandInputObject(ctx, objectIds, expandLevel);
    }

    private void expandInputObject(Context ctx, String[] objectIds,
	    short expandLevel) throws matrix.util.MatrixException {
	java.util.Set childBusIdList = new java.util.HashSet();
	// Once the level limit is reached, the plain object selects are used, so no connection ids are
	// read and those objects become leaves. For example, a limit of 1 fetches the start objects
	// with their connections and their neighbours without.
	StringList busSelectList = busSelects;
	if ((expandLevel > 0) || isExpandAll) {
	    busSelectList = getBusSelectList();
	}

	BusinessObjectWithSelectList bList = BusinessObject
		.getSelectBusinessObjectData(ctx, objectIds, busSelectList);

	// Connection data must be stored before the object pass, which looks up each connection id in
	// that cache to find the neighbour.
	putInrelidRelSelectsMap(ctx, getRelidsForSelect(bList));
	putInbusidBusSelectsMap(bList, childBusIdList);
	String[] expandObjectIds = new String[childBusIdList.size()];
	childBusIdList.toArray(expandObjectIds);
	// The set removes duplicate neighbours within a level, but not against earlier levels, apart
	// from the parent check on circular relationships.
	if (expandObjectIds.length > 0) 
	{
	    expandInputObject(ctx, expandObjectIds, (short) (expandLevel - 1));
	}
        
    }

    /**
     * For each object, records every connection to a neighbour and adds the neighbour to the next
     * level. The neighbour is the from end when the relationship's end value is "from" in any
     * case, otherwise the to end.
     */
    private void putInbusidBusSelectsMap(BusinessObjectWithSelectList bList,
			java.util.Set childBusIdList) 
    {
		java.util.Enumeration busRelNameEndKey;
		BusinessObjectWithSelect busWithSelect;
		StringList relidList;
		java.util.Map relidChildBusIdMap;
		String busId, relName, end, relid, childBusId;
		RelationshipWithSelect relWithSelect;
		for (int i = 0; i < bList.size(); i++) 
		{
			busWithSelect = (BusinessObjectWithSelect) bList.getElement(i);
			busId = busWithSelect.getSelectData(SELECT_EXPRESSION_ID);
			busRelNameEndKey = ((java.util.Hashtable) relsAndEnds).keys();
			relidChildBusIdMap = new java.util.HashMap();
			busIdRelidChildBusIdMap.put(busId, relidChildBusIdMap);
			while (busRelNameEndKey.hasMoreElements()) 
			{
			    relName = (String) busRelNameEndKey.nextElement();
			    relidList = busWithSelect
				    .getSelectDataList((String) relNameSelectList.get(relName));
			    if ((relidList == null) || (relidList.size() == 0))
			    	continue;
			    end = (String) relsAndEnds.get(relName);			    		    
			    int relIdSize = relidList.size();
			    for(int relIdCtr=0; relIdCtr < relIdSize; relIdCtr++)
			    {
				    relid = (String) relidList.elementAt(relIdCtr);
				    relWithSelect = (RelationshipWithSelect) relidRelSelectsMap.get(relid);
				    childBusId = relWithSelect.getSelectData(SELECT_EXPRESSION_TO_CHILD_ID);
				    if(end.equalsIgnoreCase("from"))
				    	childBusId = relWithSelect.getSelectData(SELECT_EXPRESSION_FROM_CHILD_ID);
	
					// Over a circular relationship, the object is recorded as a parent only if the
					// neighbour is not one yet. For example, with A linked to B and B back to A, A
					// is recorded while A is expanded; at B the neighbour A is skipped and B is
					// not recorded.
					if (circularRelationships.contains(relName)) 
					{
						if(!(parentVector.contains(childBusId))){
							if(!(parentVector.contains(busId))){
								parentVector.add(busId);
							}
						}
					} 
					else
					{
						if(!(parentVector.contains(busId))){
							parentVector.add(busId);
						}
					}		    
					if(!(circularRelationships.contains(relName) && parentVector.contains(childBusId)))
					{
					    relidChildBusIdMap.put(relid, childBusId);
					    childBusIdList.add(childBusId);
					}
			    } 
			   
			}
			// Stored after the loop, replacing the data of an object that is reached again.
			busidBusSelectsMap.put(busId, busWithSelect);
		}
    }

    /**
     * One bulk query for all connection ids of the level; each entry is keyed by the id select it
     * returns.
     */
    private void putInrelidRelSelectsMap(Context ctx, java.util.Set relIdsSet) throws matrix.util.MatrixException {
		if ((relIdsSet != null) && !(relIdsSet.isEmpty())) {
		    String relid;
		    RelationshipWithSelect relWithSelect;
		    String[] relIds = new String[relIdsSet.size()];
		    relIdsSet.toArray(relIds);
		    RelationshipWithSelectList rList = Relationship
			    .getSelectRelationshipData(ctx, relIds, getRelSelectList());
		    for (int i = 0; i < rList.size(); i++) {
			relWithSelect = (RelationshipWithSelect) rList.elementAt(i);
			relid = relWithSelect.getSelectData(SELECT_EXPRESSION_ID);
			relidRelSelectsMap.put(relid, relWithSelect);
		    }
		}
    }

    /**
     * Null for an id that was never fetched; a fetched object without neighbours gives an empty
     * map.
     */
    public java.util.Map getRelidChildBusIdList(String busId) 
    {
    	return (java.util.Map) busIdRelidChildBusIdMap.get(busId);
    }

    public BusinessObjectWithSelect getBusinessObjectWithSelect(String busId) 
    {
    	return (BusinessObjectWithSelect) busidBusSelectsMap.get(busId);
    }

    public RelationshipWithSelect getRelationshipWithSelect(String relId) {
    	return (RelationshipWithSelect) relidRelSelectsMap.get(relId);
    }

    /**
     * Returns the internal map itself, so changes made by the caller show up in later lookups.
     */
    public java.util.Map getBusIdRelidChildBusIdMap() {
    	return busIdRelidChildBusIdMap;
    }
}
