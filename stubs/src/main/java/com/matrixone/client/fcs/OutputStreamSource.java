// Stand-in for the server's client API: where a checkout writes each file.
package com.matrixone.client.fcs;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputStreamSource {
	OutputStream getNextOutputStream(String fileName, boolean isChangeCase) throws IOException;
}
