package com.ds.enovia.cif.intrf;

import javax.servlet.http.HttpSessionBindingEvent;

import matrix.db.Context;
import matrix.util.StringList;

/**
 * IENOCIFSessionData represents a IENOCIFSessionData class to share the session
 * data across the ENOVIA lifecycle. Implementations are notified through the
 * session binding events when the value is bound to or unbound from a
 * session.
 */
public interface IENOCIFSessionData {

	/**
	 * Called when the object is bound to a session.
	 *
	 * @param httpsessionbindingevent
	 *            an event to notify object that it is being bound to a
	 *            session.
	 */
	public abstract void valueBound(HttpSessionBindingEvent httpsessionbindingevent);

	/**
	 * When a bound session is removed from a session, this API gets executed.
	 * Based on this event CIF will remove the entry bounded earlier with this
	 * session. Also check if the log stream is open then it will close this.
	 *
	 * @param httpsessionbindingevent
	 *            an event to notify object that it is being bound to or
	 *            unbounded from a session.
	 * @return void.
	 */
	public abstract void valueUnbound(HttpSessionBindingEvent httpsessionbindingevent);

	/**
	 * Initializes the logger object for CIF with the specified file name.
	 *
	 * @param s file name.
	 * @return void
	 */
	public abstract void intiateLogger(String s);

	/**
	 * Returns the Folder corresponding to this CIF.
	 *
	 * @return String the user folder
	 */
	public abstract String getUserDirectory();

	/**
	 * Creates the directory in web server if not already present.
	 *
	 * @param s file name.
	 */
	public abstract void createDirectory(String s);

	/**
	 * If log stream is open then it will close the log stream.
	 */
	public abstract void closeLogStream();

	/**
	 * Returns the logger corresponding to this CIF.
	 *
	 * @return IENOCIFLogger the logger
	 */
	public abstract IENOCIFLogger getLogger();

	/**
	 * Fetch the resource bundle.
	 *
	 * @return ResourceBundle the resource bundle
	 */
	public abstract ICIFResourceBundle getResourceBundle();

	/**
	 * Fetch the e-Files server URL.
	 * @return String efilesURL.
	 *			
	 */
	public abstract String getEFCS_URL();

	/**
	 * Returns DEFAULT_MARKUP_TYPE.
	 * @return String DEFAULT_MARKUP_TYPE.
	 *			
	 */
	public abstract String getDEFAULT_MARKUP_TYPE();

	/** returns the AEF context
	* @return AEF Context.
	*/
	public abstract Context getContext();

	/** returns the e-files server temp directory name.
	 * @return String TEMP_DIRECTORY_NAME.
	*/
	public abstract String getTEMP_DIRECTORY_NAME();
	
	/** returns if the HttpServlet request was redirected or not.
	 * @return boolean isReqRedirected
	 */
	public abstract boolean getIsReqRedirected();
	
	/** returns the user name of the context user
	 * @return String userName
	 */
	public abstract String getUserName();
	
	/**	"hasJoinedRTCSession" - a boolean value to indicate whether the user has actually connected to a conversation aware session
	 * TRUE: user has connected to a conversation aware session. CIF client has to be connected to the RTC server.
	 * FALSE: user has not created/joined any session. It doesnt necessarily mean that CIF has to prevent the user from connecting
	 *  to a RTC server.
	 * @return boolean
	 */
	public abstract boolean getHasJoinedRTCSession();
	
	/**	"hasJoinedRTCSession" - a boolean value to indicate whether the user has actually connected to a conversation aware session
	 * TRUE: user has connected to a conversation aware session. CIF client has to be connected to the RTC server.
	 * FALSE: user has not created/joined any session. It doesnt necessarily mean that CIF has to prevent the user from connecting
	 *  to a RTC server.
	 * @param exists
	 */
	public abstract void setHasJoinedRTCSession(boolean exists);
	
	/**
	 * Unlike the RTC flag, this list has no setter on this interface; implementations supply its
	 * contents.
	 */
	public abstract StringList getspecialCharList();
}
