// Stand-in for the server's client API: the error of the application framework calls.
package com.matrixone.apps.domain.util;

import matrix.util.MatrixException;

public class FrameworkException extends MatrixException {
	public FrameworkException(String message) {
		super(message);
	}
}
