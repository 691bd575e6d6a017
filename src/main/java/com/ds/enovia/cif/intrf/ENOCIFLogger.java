/*
 * Filters log messages against two independent thresholds: one for persistent output and one for
 * the console. log is the single path, and logDebug, logError and printStackTrace only pick its
 * level or build its text. A writer set through setLoggerOutputStreamWriter takes precedence over
 * the log file. With neither set, a message can only reach the console.
 */
package com.ds.enovia.cif.intrf;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * ENOCIFLogger writes the messages at or above its message level to its
 * writer, or else to its log file, and prints the messages at or above its
 * print level to the console.
 */
public class ENOCIFLogger implements IENOCIFLogger {

	/**
	 * Levels are compared with >=, so a message passes a threshold when its level is equal or
	 * greater; a new logger persists from GENERAL and prints from ERROR.
	 */
	private int _messageLevel = GENERAL;

	private int _printMessageLevel = ERROR;

	private OutputStreamWriter _writer = null;

	private File _logFile = null;

	public void setMessageLevel(int messageLevel) {
		_messageLevel = messageLevel;
	}

	public int getMessageLevel() {
		return _messageLevel;
	}

	public void log(String str, int level) {
		if (level >= _messageLevel && (_writer != null || _logFile != null)) {
			try {
				// A shared writer stays open across calls, while a log file is opened in append
				// mode for each message and closed again right after, so no file handle is held
				// between calls.
				Writer out = (_writer != null) ? _writer : new FileWriter(_logFile, true);
				out.write(str + System.getProperty("line.separator"));
				out.flush();
				if (out != _writer) {
					out.close();
				}
			} catch (IOException e) {
				// Write failures go to stderr and are swallowed, so log never throws and the
				// console check below still runs.
				e.printStackTrace();
			}
		}
		if (level >= _printMessageLevel) {
			System.out.println(str);
		}
	}

	public void logDebug(String str) {
		log(str, DEBUG);
	}

	public void logError(String str) {
		log(str, ERROR);
	}

	public void printStackTrace(Throwable throwable) {
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		log(trace.toString(), ERROR);
	}

	public void setLoggerOutputStreamWriter(OutputStreamWriter writer) {
		_writer = writer;
	}

	public File getLogFile() {
		return _logFile;
	}

	public void setLogFile(File file) {
		_logFile = file;
	}

	public void setPrintMessageLevel(int messageLevel) {
		_printMessageLevel = messageLevel;
	}

	public int getPrintMessageLevel() {
		return _printMessageLevel;
	}
}
