// Stand-in for the server's client API: a folder object.
package com.matrixone.apps.common;

import com.matrixone.apps.domain.DomainObject;

public class WorkspaceVault extends DomainObject {
	public WorkspaceVault(String id) {
		super(id);
	}
}
