// Stand-in for the server's client API: a workspace object.
package com.matrixone.apps.common;

import com.matrixone.apps.domain.DomainObject;

public class Workspace extends DomainObject {
	public Workspace(String id) {
		super(id);
	}
}
