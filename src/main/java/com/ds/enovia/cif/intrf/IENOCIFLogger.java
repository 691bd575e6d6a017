package com.ds.enovia.cif.intrf;

import java.io.File;
import java.io.OutputStreamWriter;

/**
 * IENOCIFLogger represents a logger service class. This class will be used to
 * provide status information regarding the ongoing CIF operation.
 */
public interface IENOCIFLogger {
	/**
	 * GENERAL represents message level of general information.
	 */
	public final static int GENERAL = 1;
	/**
	 * INFORMATION represents message level of status relate information.
	 */
	public final static int INFORMATION = 2;
	/**
	 * DEBUG represents message level of debugging related information.
	 */
	public final static int DEBUG = 3;
	/**
	 * WARNING represents message level of warning related information.
	 */
	public final static int WARNING = 5;
	/**
	 * ERROR represents message level of error related information.
	 */
	public final static int ERROR = 6;
	/**
	 * CRITICAL_ERROR represents message level of error which needs termination
	 * of operation.
	 */
	public final static int CRITICAL_ERROR = 7;

	/**
	 * Sets the message level for the given message. Messages will be logged of
	 * the specified message level and above.
	 *
	 * @param messageLevel
	 *            represents the message level of the message to be logged.
	 */
	public abstract void setMessageLevel(int messageLevel);

	/**
	 * Fetch the message level for the messages which needs to be printed.
	 *
	 * @return int represents the priority of the messages to be logged.
	 */
	public abstract int getMessageLevel();

	/**
	 * Logs the message having a specific message level.
	 *
	 * @param str
	 *            represents the message to be logged.
	 * @param level
	 *            represents the priority of the message to be logged.
	 */
	public abstract void log(String str, int level);

	/**
	 * Calls the respective api for logging based on the message level set.
	 *
	 * @param str
	 *            The message that needs to be logged.
	 */
	public abstract void logDebug(String str);

	/**
	 * Logs the error messages.
	 *
	 * @param str
	 *            The message that needs to be logged.
	 */
	public abstract void logError(String str);

	/**
	 * Fetches the stack trace of the exception thrown.
	 *
	 * @param throwable
	 *            the exception of the Throwable class which serves as the root
	 *            class of all Java exceptions.
	 **/
	public abstract void printStackTrace(Throwable throwable);

	/**
	 * Sets the logger stream writers. In general logging will be done in a file
	 * or console through this stream.
	 *
	 * @param writer
	 *            OutputSteamWriter object where stream of messages has to be
	 *            written.
	 */
	public abstract void setLoggerOutputStreamWriter(OutputStreamWriter writer);

	/**
	 * Gets the log file for CIF logger.
	 *
	 * @return File where messages are logged.
	 */
	public abstract File getLogFile();

	/**
	 * Sets the log file for CIF logger.
	 * @param file  file Object.
	 */
	public abstract void setLogFile(File file);

	/**
	 * Sets the message level for the given message.
	 * Messages will be logged of the specified message level and above.
	 *
	 * @param messageLevel
	 *            represents the message level of the message to be logged.
	 */
	public abstract void setPrintMessageLevel(int messageLevel);

	/**
	 * Fetches the message level for the messages to be printed.
	 * @return int represents the priority of the messages to be logged.
	 */
	public abstract int getPrintMessageLevel();

}
