/*
 * Renders a JDBC parameter value as SQL text by dispatching on its runtime type. Null becomes
 * NULL, strings are quoted, Blob and Clob show their length, Array and Ref show their base type
 * name, and anything else uses toString. Subclasses can override the protected overloads to change
 * any one case.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.SQLException;

public abstract class SqlFormatter
{	
	public String format(Object dato) throws SQLException
	{
		if (dato == null)
			return "NULL";
		else
		if (dato instanceof Blob)
			return format((Blob)dato);
		else
		if (dato instanceof Clob)
			return format((Clob)dato);
		else
		if (dato instanceof Array)
			return format((Array)dato);
		else
		if (dato instanceof Ref)
			return format((Ref)dato);
		else
		if (dato instanceof String)
			return format((String)dato);
		else
			return dato.toString();    
	}
	
	protected String format(String string) throws SQLException
	{
		// A string equal to "NULL" stays unquoted and so prints like a real null, while any other
		// string, such as abc, becomes 'abc'.
		if (string.equals("NULL"))
			return string;
		else
			return new StringBuffer("'").append(string).append("'").toString();
	}
	
	protected String format(Array array) throws SQLException
	{
		return array.getBaseTypeName();
	}    
	
	protected String format(Blob blob) throws SQLException
	{
		return new StringBuffer("'<Blob length = ").append(blob.length()).append(">'").toString();
	}    
	
	protected String format(Clob clob) throws SQLException
	{
		return new StringBuffer("'<lonfitud Clob  = ").append(clob.length()).append(">'").toString();
	}
	
	protected String format(Ref ref) throws SQLException
	{
		return ref.getBaseTypeName();
	}
}
