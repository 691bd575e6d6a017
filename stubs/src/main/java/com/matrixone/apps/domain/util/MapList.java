// Stand-in for the server's client API: a list of maps, one per related object.
package com.matrixone.apps.domain.util;

import java.util.Map;

public class MapList extends matrix.util.List<Map> {
}
