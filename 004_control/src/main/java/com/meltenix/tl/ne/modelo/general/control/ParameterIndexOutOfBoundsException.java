/*
 * A distinct SQLException type, so any handler catching SQLException also catches it; constructed
 * with or without a message.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.SQLException;

public class ParameterIndexOutOfBoundsException extends SQLException {
	public ParameterIndexOutOfBoundsException() {
		super();		
	}
	public ParameterIndexOutOfBoundsException(String msg) {
		super(msg);	
	}
}
