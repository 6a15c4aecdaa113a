package com.ibm.dse.services.mq;

import com.ibm.dse.base.Service;

/** Stand-in for the CBTF framework's MQ connection service. */
public class MQConnection extends Service {

	private String estado = "RESET";
	private boolean servidor = false;

	public String getStatus() { return estado; }
	public boolean getServer() { return servidor; }

	public void terminate() {
		estado = "TERMINATED";
	}
}
