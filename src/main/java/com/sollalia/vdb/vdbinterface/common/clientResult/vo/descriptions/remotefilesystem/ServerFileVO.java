package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.remotefilesystem;

import java.io.File;

/**
 * A file of the server file system, as seen by a client.
 */
public class ServerFileVO extends File {

	protected static final long serialVersionUID = 6811584210355402617L;

	public ServerFileVO(String pathname) {
		super(pathname);
	}

}
