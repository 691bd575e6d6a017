// Stand-in for the server's client API: the file server client.
package com.matrixone.client.fcs;

import java.io.IOException;
import java.io.OutputStream;

import matrix.db.Server;
import matrix.util.MatrixException;

public class FcsClient {
	/** Writes the bytes of each file of the ticket to the stream the source gives for its name. */
	public static void checkout(String exportString, String actionURL, String logFile, String options,
			OutputStreamSource outputSource, String serverURL) throws IOException, MatrixException {
		Server server = Server.fileServerAt(actionURL);
		if (server == null)
			throw new IOException("No file server at " + actionURL);
		for (String line : exportString.split("\n")) {
			String[] file = line.split("\t");
			byte[] bytes = server.file(file[0], file[1], file[2]);
			OutputStream out = outputSource.getNextOutputStream(file[2], false);
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
		}
	}
}
