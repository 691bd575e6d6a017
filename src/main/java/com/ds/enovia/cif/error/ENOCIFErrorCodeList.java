/*
 * Holds error codes, each a String of CIF followed by five digits, that go into ENOCIFException as
 * its error code and come back through getErrorCode(). There is no lookup or message table here: a
 * code is only a key, and the detail text comes from the wrapped exception's message. No two
 * constants share a value, so a caller can branch on the code alone.
 */
package com.ds.enovia.cif.error;

public class ENOCIFErrorCodeList
{
	/**
	 * The ENOCIFOID constructor throws this for a null or empty id and passes it as both code and
	 * message, so the exception text is the code itself.
	 */
	public static final String BOID_BLANK = "CIF00001";
	/**
	 * getCheckoutTicket uses this when building the proxy or Checkout.doIt throws MatrixException,
	 * carrying that exception's message.
	 */
	public static final String CHECKOUT_TICKET_ERROR = "CIF00002";
	/**
	 * checkoutNew uses this for any Exception during the download, including a ticket list with
	 * fewer than two entries.
	 */
	public static final String FCS_CHECKOUT_ERROR = "CIF00003";
	public static final String BUSOBJECT_CREATE_ERROR = "CIF00004";
	public static final String CHECKIN_TICKET_ERROR = "CIF00005";
	public static final String FCS_CHECKIN_ERROR = "CIF00006";
	public static final String FCS_CHECKIN_FILEUPLOAD_ERROR = "CIF00007";

	public static final String CONNECT_ERROR = "CIF00008";
	public static final String CONNECT_BUSOBJECT_NULL_ERROR = "CIF00009";
	public static final String CONNECT_RELNAME_BLANK_ERROR = "CIF00010";
	public static final String FILE_NOT_FOUND_ERROR = "CIF00011";
	public static final String MATRIX_CONTEXT_ERROR = "CIF00012";
	public static final String SYMBOLIC_NAME_RESOLVE_ERROR = "CIF00013";

	public static final String FILE_WRITE_ERROR = "CIF00014";
	public static final String FILE_READ_ERROR = "CIF00015";
	public static final String LOGGER_GET_ERROR = "CIF00016";
	public static final String RESOURCE_BUNDLE_GET_ERROR = "CIF00017";
	public static final String BUSOBJECT_DOESNOT_EXIST_ERROR = "CIF00018";
	public static final String BUSOBJECT_EXPAND_ERROR = "CIF00019";
	public static final String META_FILE_SAVE_ERROR = "CIF00020";
	public static final String MODIFIED_DATE_GET_ERROR = "CIF00021";
	public static final String FILE_DELETE_ERROR = "CIF00022";

	public static final String UNABLE_TO_SELECT_DATA_FROM_BUS = "CIF00023";
	public static final String UNABLE_TO_GET_ATTR_LIST_BUS = "CIF00024";

	public static final String UNABLE_TO_READ_XREF_FILE = "CIF00025";
	public static final String UNABLE_TO_PARSE_XREF_FILE = "CIF00026";
	public static final String UNABLE_TO_TRAVERSE_XREF_STRUCTURE = "CIF00027";
	public static final String UNABLE_TO_RETURN_XREF_MAPPING = "CIF00028";

	public static final String UNABLE_TO_EXECUTEJPO = "CIF00029";
	public static final String POLICY_NOTALLOW_TO_SAVEMARKUP = "CIF00030";
	public static final String UNABLE_TO_READPOLICY = "CIF00031";
	public static final String UNABLE_TO_SAVE_MARKUP = "CIF00032";
	public static final String UNABLE_TO_CREATE_VIEWABLE = "CIF00033";
	public static final String UNABLE_TO_CONNECT_TO_BUSOBJ = "CIF00034";
	public static final String UNABLE_TO_GET_DOCID_FROM_MARKUP = "CIF00035";
	public static final String POLICY_NOTALLOW_TO_DLETEMARKUP = "CIF00036";
	public static final String UNABLE_TO_SETATTRIBUTE = "CIF00037";
	public static final String UNABLE_TO_LIST_DERIVEDTYPES = "CIF00038";
	public static final String UNABLE_TO_DELETE_MARKUP = "CIF00039";

	public static final String METAFILE_CHKIN_MATRIX_ERROR = "CIF00040";
	public static final String MARKUP_CHKIN_MATRIX_ERROR = "CIF00041";

	public static final String MARKUP_CREATION_ERROR = "CIF00042";
	public static final String ERROR_IN_READING_FILEINPUTSTREAM	  = "CIF00043";

	/**
	 * Values jump from CIF00043 to CIF00046; no constant here holds CIF00044 or CIF00045.
	 */
	public static final String UNSUPPORTED_CHARACTERS = "CIF00046";

	public static final String UNABLE_TO_CREATE_DUPLICATE_OBJECT = "CIF00047";
	public static final String UNABLE_TO_GET_ACTIVE_MINOR = "CIF00048";
	public static final String ISSUE_WITH_MQL_COMMAND = "CIF00049";
	public static final String MARKUP_DOCID_PARSING_ERROR = "CIF00050";



}
