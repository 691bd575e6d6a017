// Stand-in for the server's client API: checkout tickets of the file server.
package com.matrixone.fcs.mcs;

import java.util.List;

import matrix.db.BusinessObjectProxy;
import matrix.db.Context;
import matrix.db.TicketWrapper;
import matrix.util.MatrixException;

public class Checkout {
	/** A ticket for the named files; the file server at fcsURL then serves this context's server. */
	public static TicketWrapper doIt(Context ctx, String fcsURL, List<BusinessObjectProxy> proxies) throws MatrixException {
		StringBuilder export = new StringBuilder();
		for (BusinessObjectProxy proxy : proxies) {
			ctx.getServer().file(proxy.objectId, proxy.format, proxy.fileName);
			export.append(export.length() > 0 ? "\n" : "").append(proxy.objectId).append('\t').append(proxy.format).append('\t').append(proxy.fileName);
		}
		ctx.getServer().serveFilesAt(fcsURL);
		return new TicketWrapper(fcsURL, export.toString());
	}
}
