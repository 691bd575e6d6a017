package com.ds.enovia.cif.intrf;

import matrix.db.Context;

/**
 * ENOCIFContext shares the server context, the CIF logger and the resource
 * bundle across one CIF operation. A new context starts with a logger.
 */
public class ENOCIFContext implements IENOCIFContext {

	private Context _enoviaContext = null;

	private IENOCIFLogger _logger = new ENOCIFLogger();

	private ICIFResourceBundle _resourceBundle = null;

	public Context getENOVIAContext() {
		return _enoviaContext;
	}

	public void setENOVIAContext(Context ioENOVContext) {
		_enoviaContext = ioENOVContext;
	}

	public void setContext(Context context) {
		setENOVIAContext(context);
	}

	public IENOCIFLogger getLogger() {
		return _logger;
	}

	public void setLogger(IENOCIFLogger iCIFLogger) {
		_logger = iCIFLogger;
	}

	public ICIFResourceBundle getResourceBundle() {
		return _resourceBundle;
	}

	public void setResourceBundle(ICIFResourceBundle ioCIFRB) {
		_resourceBundle = ioCIFRB;
	}
}
