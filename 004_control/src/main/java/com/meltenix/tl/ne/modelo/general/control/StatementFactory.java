/*
 * Creates DebuggableStatement wrappers for SQL text. When the caller omits them, it fills in a
 * shared default SqlFormatter, initially DB2SqlFormatter, and a default debug level of 512. Both
 * defaults are static, so setDefaultDebug and setDefaultFormatter change them for every later call
 * from any caller.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class StatementFactory
{
	private static final String DF_VERSION = "2.1";
		
	private static int defaultDebug = 512;
	private static SqlFormatter defaultFormatter = new DB2SqlFormatter();
	
	/**
	 * Uses the caller's debug level together with the shared default formatter.
	 */
	public static PreparedStatement getStatement(Connection con, String stmt, int debug, boolean controlCache) throws SQLException
	{
		return getStatement(con, stmt, defaultFormatter, debug, controlCache);
	}
	
	public static PreparedStatement getStatement(Connection con, String stmt, SqlFormatter formatter, int debug, boolean controlCache) throws SQLException
	{
		// Every overload ends here, so a null connection is rejected with SQLException before any
		// statement is built.
		if (con == null)
			throw new SQLException("La conexion a StatementFactoy es nula");
		else
			return new DebuggableStatement(con, stmt, formatter, debug, controlCache);
	}
	
	public static PreparedStatement getStatement(Connection con, String stmt, SqlFormatter formatter, boolean controlCache) throws SQLException
	{
		return getStatement(con, stmt, formatter, defaultDebug, controlCache);
	}
	
	public static PreparedStatement getStatement(Connection con, String stmt, boolean controlCache) throws SQLException
	{
		return getStatement(con, stmt, defaultFormatter, defaultDebug, controlCache);
	}
	
	public String getVersion()
	{
		return DF_VERSION;
	}
	
	public static void setDefaultDebug(int newDebug)
	{
		defaultDebug = newDebug;
	}
	
	public static void setDefaultFormatter(SqlFormatter newFormatter)
	{
		defaultFormatter = newFormatter;
	}
}
