package com.evtanix.optimize;

import java.util.ArrayList;

/** An ordered list of servers (see {@link ServerManager}). */
public class ServerList extends ArrayList<ServerAddress> {
	private static final long serialVersionUID = 1L;
}
