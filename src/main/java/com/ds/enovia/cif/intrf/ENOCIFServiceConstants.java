/*
 * Symbolic names of schema items, each written as a kind prefix such as type_, relationship_,
 * policy_, format_ or attribute_ followed by the item name, plus a few literal values for one
 * configuration object. They are plain constants, and nothing here resolves them against the
 * database.
 */
package com.ds.enovia.cif.intrf;

public class ENOCIFServiceConstants {
	
	public static final String VIEWABLE_REL_NAME = "relationship_Viewable";
	public static final String C3D_VIEWABLE_REL_NAME = "relationship_C3DViewable";
	public static final String INSTANCEOF_REL_NAME = "relationship_InstanceOf";
	public static final String VERSIONOF_REL_NAME = "relationship_VersionOf";
	public static final String VIEWABLE_TYPE_NAME = "type_C3DViewable";
    public static final String VIEWABLE_POLICY_NAME = "policy_C3DViewable";
	public static final String VIEWABLE_FORMAT_NAME = "format_AVFile";
	/**
	 * These three carry no kind prefix: they are the literal name, type and revision strings of
	 * one object rather than symbolic names.
	 */
	public static final String C3DCONFIG_OBJECT_NAME = "C3DInteg-GlobalConfig";
	public static final String C3DCONFIG_OBJECT_TYPE = "C3DConfigAutoVue";
	public static final String C3DCONFIG_OBJECT_REV = "1";
	public static final String ATTR_C3DCONFIG_DEBUG = "attribute_";
	public static final String MARKUP_TYPE_NAME = "type_C3DAutoVueMarkups";
	public static final String MARKUP_MFORMAT_NAME = "format_AVMarkupMaster";
	public static final String DERIVEDOUTPUT_REL_NAME = "relationship_DerivedOutput";
	public static final String MARKUP_REL_NAME = "relationship_Markup";
	public static final String MARKUP_CFORMAT_NAME = "format_AVMarkupConsd";
	public static final String MARKUP_FORMAT_NAME = "format_AVMarkup";
	public static final String MARKUP_POLICY_NAME = "policy_C3DAutoVueMarkups";
	public static final String LATEST_VER_REL_NAME  = "relationship_LatestVersion";
	public static final String ACTIVE_VER_REL_NAME = "relationship_ActiveVersion";
	/**
	 * ENOCIFDataModelFactory checks parent types against the literal DOCUMENTS, not this constant,
	 * so editing it does not change that check.
	 */
	public static final String TYPE_DOCUMENT = "type_DOCUMENTS";
	public static final String ATTRIBUTE_TITLE = "attribute_Title";
	/**
	 * Differs from VIEWABLE_TYPE_NAME, which holds type_C3DViewable; the two name separate types.
	 */
	public static final String TYPE_VIEWABLE = "type_Viewable";
	public static final String TYPE_CADMODEL = "type_CADModel";
	public static final String TYPE_CADDRAWING = "type_CADDrawing";
	public static final String TYPE_MARKUP = "type_Markup";
	public static final String CADSUBCOMP_REL_NAME = "relationship_CADSubComponent";
	public static final String TYPE_PROJECTVAULT = "type_ProjectVault";
	public static final String PROJECTVAULTS_REL_NAME = "relationship_ProjectVaults";
	/**
	 * Same value as C3DCONFIG_OBJECT_REV but a separate constant, so changing one leaves the other
	 * unchanged.
	 */
	public static final String CONFIG_OBJECT_DEFAULT_REVISION = "1";
	public static final String ASSOCIATED_DRAWING = "relationship_AssociatedDrawing";
	public static final String PROEFORMAT_RELATION = "relationship_ProEFormat";
	public static final String ATTACHED_REF_RELATION = "relationship_AttachedReference";
	public static final String UG_MAKEFROM_RELATION = "relationship_UGMakeFrom";
	public static final String DERIVEDOUTPUT_TYPE_NAME = "type_DerivedOutput";
	public static final String CGRVIEWABLE_TYPE_NAME = "type_CgrViewable";
	public static final String THMBNAILVIEWABLE_TYPE_NAME = "type_ThumbnailViewable";
}
