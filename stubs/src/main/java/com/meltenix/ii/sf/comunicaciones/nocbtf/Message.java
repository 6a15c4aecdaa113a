package com.meltenix.ii.sf.comunicaciones.nocbtf;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

/**
 * Stand-in for the framework's MQ message: created, it is sent to the service's queue, as one line
 * appended to the queue's file (see MQPoolBatch).
 */
public class Message {

	public Message(String servicio, String texto) throws Exception {
		synchronized (MQPoolBatch.class) {
			Files.writeString(MQPoolBatch.cola(servicio), texto + "\n", StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
	}
}
