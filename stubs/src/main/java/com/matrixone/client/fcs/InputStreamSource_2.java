// Stand-in for the server's client API: the files a check-in reads.
package com.matrixone.client.fcs;

public interface InputStreamSource_2 {
}
