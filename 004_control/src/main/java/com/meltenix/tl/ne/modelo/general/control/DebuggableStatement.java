/*
 * Keeps the SQL text and every parameter value set on a prepared statement, so that toString() can
 * print the statement with its values in place, while each JDBC call still goes to the statement
 * underneath. The constructor counts the ? markers with the same quote-aware scan that toString()
 * uses later, so the n-th marker printed always lines up with slot n of vValores. Each setter
 * first stores its value through registrar and only then calls the driver, so an index outside
 * 1..count fails before the driver sees it. Execution, batch and configuration calls are delegated
 * and leave the stored values untouched.
 */
package com.meltenix.tl.ne.modelo.general.control;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

/**
 * PreparedStatement que envuelve el del driver (o el de ControlCachePS si controlCache) y guarda
 * los valores de los parámetros, de modo que toString() devuelve la sentencia con cada ? (fuera de
 * literales entre comillas) sustituido por su valor formateado; un ? sin valor se deja como ?.
 * Todos los métodos de JDBC se delegan en el statement envuelto. Un índice de parámetro < 1 o
 * mayor que el número de ? lanza ParameterIndexOutOfBoundsException antes de delegar.
 * En modo caché close() no cierra el statement: es de la caché, que lo cierra en
 * ControlCachePS.eliminarPS al liberar la conexión. El nivel de debug no cambia el comportamiento
 * (los valores se guardan siempre).
 */
public class DebuggableStatement implements PreparedStatement {

	/** Marca de parámetro sin valor (null es un valor: setNull). */
	private static final Object SIN_VALOR = new Object();
	/** Texto que se guarda para los parámetros de tipo stream/reader. */
	private static final String STREAM = "<stream>";

	/**
	 * The statement that does the work: it comes from ControlCachePS.obtenerPrepare in cache mode
	 * and from con.prepareStatement otherwise, and every JDBC call ends up here.
	 */
	private final PreparedStatement psDriver;
	private final String sSentencia;
	/**
	 * Never null after construction, because a null formatter argument is replaced with a
	 * DB2SqlFormatter, so valorFormateado can call it without a check.
	 */
	private final SqlFormatter formateador;
	/**
	 * Decides whether close() closes psDriver; in cache mode the statement is left open for
	 * ControlCachePS to handle.
	 */
	private final boolean bControlCache;
	/**
	 * One slot per ? outside quotes, slot i-1 for parameter i. A slot holds SIN_VALOR, null after
	 * setNull, the value itself, or the STREAM text. Its size is fixed in the constructor and
	 * nothing changes it afterwards.
	 */
	private final Vector vValores = new Vector();
	/**
	 * Set by close() so that isClosed() reports true even in cache mode, where psDriver itself
	 * stays open.
	 */
	private boolean bCerrado = false;

	public DebuggableStatement(Connection con, String sql, SqlFormatter formatter, int debug, boolean controlCache) throws SQLException {
		this.psDriver = controlCache ? ControlCachePS.obtenerPrepare(con, sql) : con.prepareStatement(sql);
		this.sSentencia = sql;
		this.formateador = formatter != null ? formatter : new DB2SqlFormatter();
		this.bControlCache = controlCache;
		// setSize fills the new slots with null, which would read as a setNull value.
		// limpiarValores must run afterwards to mark them as unset, so that an unbound ? prints as
		// ?.
		vValores.setSize(contarParametros(sql));
		limpiarValores();
	}

	// ---------------------------------------------------------------- depuración

	/** Número de ? fuera de literales '...' y de identificadores "...". */
	private static int contarParametros(String sql) {
		// Example: in SELECT * FROM T WHERE A = ? AND B = 'it''s ?' the first ' opens a literal,
		// the second closes it and the third reopens it. The last ? therefore stays inside the
		// literal and the count is 1. A null sql gives 0 through the loop guard.
		int n = 0;
		char cComilla = 0;
		for (int i = 0; sql != null && i < sql.length(); i++) {
			char c = sql.charAt(i);
			// Inside quotes only the same quote character ends the state, so a " inside a '...'
			// literal, or a ' inside a "..." identifier, is ignored.
			if (cComilla != 0) { if (c == cComilla) cComilla = 0; }
			else if (c == '\'' || c == '"') cComilla = c;
			else if (c == '?') n++;
		}
		return n;
	}

	/**
	 * Also called from clearParameters, so after clearing every ? prints as ? again until it is
	 * set.
	 */
	private void limpiarValores() {
		for (int i = 0; i < vValores.size(); i++)
			vValores.setElementAt(SIN_VALOR, i);
	}

	/** Comprueba el índice (1..número de ?) y guarda el valor. */
	private void registrar(int indice, Object valor) throws SQLException {
		// Example: with two markers, indices 0 and 3 throw and indices 1 and 2 are accepted.
		// Because this check runs before the driver call, the driver never receives the bad index.
		if (indice < 1 || indice > vValores.size())
			throw new ParameterIndexOutOfBoundsException("Indice de parametro " + indice + " fuera de rango (1.." + vValores.size() + ") en: " + sSentencia);
		// A later set on the same index overwrites the slot, so toString shows the last value
		// given.
		vValores.setElementAt(valor, indice - 1);
	}

	/** La sentencia con los ? sustituidos por los valores formateados. */
	public String toString() {
		// Guards a null statement text, which contarParametros also tolerates by counting 0
		// markers.
		if (sSentencia == null)
			return "null";
		// The capacity is only a first guess of 16 characters per value; the buffer grows when
		// values are longer.
		StringBuffer sb = new StringBuffer(sSentencia.length() + 16 * vValores.size());
		int n = 0;
		char cComilla = 0;
		// This is the same scan as contarParametros, so n runs from 0 to size-1 and
		// valorFormateado never reads past the end of vValores.
		for (int i = 0; i < sSentencia.length(); i++) {
			char c = sSentencia.charAt(i);
			if (cComilla != 0) { if (c == cComilla) cComilla = 0; }
			else if (c == '\'' || c == '"') cComilla = c;
			else if (c == '?') { sb.append(valorFormateado(n++)); continue; }
			sb.append(c);
		}
		return sb.toString();
	}

	private String valorFormateado(int i) {
		Object valor = vValores.elementAt(i);
		// The identity check against the marker object means no stored value, null included, can
		// be mistaken for an unset one.
		if (valor == SIN_VALOR)
			return "?";
		try {
			// A null from setNull is passed to the formatter like any other value.
			return formateador.format(valor);
		} catch (SQLException ex) {
			// A formatting failure never breaks toString; the value's String.valueOf text is used
			// instead.
			return String.valueOf(valor);
		}
	}

	// ---------------------------------------------------------------- ciclo de vida

	public void close() throws SQLException {
		// The flag is set before the driver call, so this wrapper reports closed even if closing
		// psDriver throws.
		bCerrado = true;
		if (!bControlCache)
			psDriver.close();
	}
	/**
	 * In cache mode close() leaves psDriver open, so the flag is what makes this return true after
	 * close().
	 */
	public boolean isClosed() throws SQLException { return bCerrado || psDriver.isClosed(); }
	/**
	 * The stored values are reset before the driver call, so toString matches the cleared state
	 * even if the driver throws.
	 */
	public void clearParameters() throws SQLException { limpiarValores(); psDriver.clearParameters(); }

	/**
	 * This wrapper is checked first, so asking for PreparedStatement or DebuggableStatement
	 * returns the wrapper and keeps values being recorded. Other interfaces go to the statement
	 * underneath, which in cache mode is the cached one.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { return iface.isInstance(this) ? iface.cast(this) : psDriver.unwrap(iface); }
	public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(this) || psDriver.isWrapperFor(iface); }

	// ---------------------------------------------------------------- parámetros (se guardan y se delegan)

	public void setNull(int i, int sqlType) throws SQLException { registrar(i, null); psDriver.setNull(i, sqlType); }
	/**
	 * Both setNull forms store null rather than SIN_VALOR, so the parameter is printed through the
	 * formatter instead of being left as ?.
	 */
	public void setNull(int i, int sqlType, String typeName) throws SQLException { registrar(i, null); psDriver.setNull(i, sqlType, typeName); }
	/**
	 * The primitive setters box their value so it can be kept in vValores and formatted later.
	 */
	public void setBoolean(int i, boolean x) throws SQLException { registrar(i, Boolean.valueOf(x)); psDriver.setBoolean(i, x); }
	public void setByte(int i, byte x) throws SQLException { registrar(i, Byte.valueOf(x)); psDriver.setByte(i, x); }
	public void setShort(int i, short x) throws SQLException { registrar(i, Short.valueOf(x)); psDriver.setShort(i, x); }
	public void setInt(int i, int x) throws SQLException { registrar(i, Integer.valueOf(x)); psDriver.setInt(i, x); }
	public void setLong(int i, long x) throws SQLException { registrar(i, Long.valueOf(x)); psDriver.setLong(i, x); }
	public void setFloat(int i, float x) throws SQLException { registrar(i, Float.valueOf(x)); psDriver.setFloat(i, x); }
	public void setDouble(int i, double x) throws SQLException { registrar(i, Double.valueOf(x)); psDriver.setDouble(i, x); }
	public void setBigDecimal(int i, BigDecimal x) throws SQLException { registrar(i, x); psDriver.setBigDecimal(i, x); }
	public void setString(int i, String x) throws SQLException { registrar(i, x); psDriver.setString(i, x); }
	public void setNString(int i, String x) throws SQLException { registrar(i, x); psDriver.setNString(i, x); }
	/**
	 * The array reference is stored as given, so changes made to the array after this call show up
	 * in toString.
	 */
	public void setBytes(int i, byte[] x) throws SQLException { registrar(i, x); psDriver.setBytes(i, x); }
	public void setDate(int i, Date x) throws SQLException { registrar(i, x); psDriver.setDate(i, x); }
	public void setDate(int i, Date x, Calendar cal) throws SQLException { registrar(i, x); psDriver.setDate(i, x, cal); }
	public void setTime(int i, Time x) throws SQLException { registrar(i, x); psDriver.setTime(i, x); }
	public void setTime(int i, Time x, Calendar cal) throws SQLException { registrar(i, x); psDriver.setTime(i, x, cal); }
	public void setTimestamp(int i, Timestamp x) throws SQLException { registrar(i, x); psDriver.setTimestamp(i, x); }
	public void setTimestamp(int i, Timestamp x, Calendar cal) throws SQLException { registrar(i, x); psDriver.setTimestamp(i, x, cal); }
	public void setObject(int i, Object x) throws SQLException { registrar(i, x); psDriver.setObject(i, x); }
	public void setObject(int i, Object x, int targetSqlType) throws SQLException { registrar(i, x); psDriver.setObject(i, x, targetSqlType); }
	public void setObject(int i, Object x, int targetSqlType, int scale) throws SQLException { registrar(i, x); psDriver.setObject(i, x, targetSqlType, scale); }
	public void setObject(int i, Object x, SQLType targetSqlType) throws SQLException { registrar(i, x); psDriver.setObject(i, x, targetSqlType); }
	public void setObject(int i, Object x, SQLType targetSqlType, int scale) throws SQLException { registrar(i, x); psDriver.setObject(i, x, targetSqlType, scale); }
	public void setRef(int i, Ref x) throws SQLException { registrar(i, x); psDriver.setRef(i, x); }
	public void setBlob(int i, Blob x) throws SQLException { registrar(i, x); psDriver.setBlob(i, x); }
	/**
	 * This overload stores the Clob object; the Reader overloads further down store the STREAM
	 * text instead.
	 */
	public void setClob(int i, Clob x) throws SQLException { registrar(i, x); psDriver.setClob(i, x); }
	public void setNClob(int i, NClob x) throws SQLException { registrar(i, x); psDriver.setNClob(i, x); }
	public void setArray(int i, Array x) throws SQLException { registrar(i, x); psDriver.setArray(i, x); }
	public void setURL(int i, URL x) throws SQLException { registrar(i, x); psDriver.setURL(i, x); }
	public void setRowId(int i, RowId x) throws SQLException { registrar(i, x); psDriver.setRowId(i, x); }
	public void setSQLXML(int i, SQLXML x) throws SQLException { registrar(i, x); psDriver.setSQLXML(i, x); }
	/**
	 * The stream and reader setters store only the STREAM text and hand the stream to the driver
	 * unread, so its content never appears in toString.
	 */
	public void setAsciiStream(int i, InputStream x, int length) throws SQLException { registrar(i, STREAM); psDriver.setAsciiStream(i, x, length); }
	public void setAsciiStream(int i, InputStream x, long length) throws SQLException { registrar(i, STREAM); psDriver.setAsciiStream(i, x, length); }
	public void setAsciiStream(int i, InputStream x) throws SQLException { registrar(i, STREAM); psDriver.setAsciiStream(i, x); }
	// obsoleto en JDBC, se delega igual
	public void setUnicodeStream(int i, InputStream x, int length) throws SQLException { registrar(i, STREAM); psDriver.setUnicodeStream(i, x, length); }
	public void setBinaryStream(int i, InputStream x, int length) throws SQLException { registrar(i, STREAM); psDriver.setBinaryStream(i, x, length); }
	public void setBinaryStream(int i, InputStream x, long length) throws SQLException { registrar(i, STREAM); psDriver.setBinaryStream(i, x, length); }
	public void setBinaryStream(int i, InputStream x) throws SQLException { registrar(i, STREAM); psDriver.setBinaryStream(i, x); }
	public void setCharacterStream(int i, Reader x, int length) throws SQLException { registrar(i, STREAM); psDriver.setCharacterStream(i, x, length); }
	public void setCharacterStream(int i, Reader x, long length) throws SQLException { registrar(i, STREAM); psDriver.setCharacterStream(i, x, length); }
	public void setCharacterStream(int i, Reader x) throws SQLException { registrar(i, STREAM); psDriver.setCharacterStream(i, x); }
	public void setNCharacterStream(int i, Reader x, long length) throws SQLException { registrar(i, STREAM); psDriver.setNCharacterStream(i, x, length); }
	public void setNCharacterStream(int i, Reader x) throws SQLException { registrar(i, STREAM); psDriver.setNCharacterStream(i, x); }
	public void setClob(int i, Reader x, long length) throws SQLException { registrar(i, STREAM); psDriver.setClob(i, x, length); }
	public void setClob(int i, Reader x) throws SQLException { registrar(i, STREAM); psDriver.setClob(i, x); }
	public void setNClob(int i, Reader x, long length) throws SQLException { registrar(i, STREAM); psDriver.setNClob(i, x, length); }
	public void setNClob(int i, Reader x) throws SQLException { registrar(i, STREAM); psDriver.setNClob(i, x); }
	public void setBlob(int i, InputStream x, long length) throws SQLException { registrar(i, STREAM); psDriver.setBlob(i, x, length); }
	public void setBlob(int i, InputStream x) throws SQLException { registrar(i, STREAM); psDriver.setBlob(i, x); }

	// ---------------------------------------------------------------- ejecución y resto (delegación pura)

	public ResultSet executeQuery() throws SQLException { return psDriver.executeQuery(); }
	/**
	 * Executing does not clear the stored values, so toString after execution still shows the
	 * values that were bound.
	 */
	public int executeUpdate() throws SQLException { return psDriver.executeUpdate(); }
	public long executeLargeUpdate() throws SQLException { return psDriver.executeLargeUpdate(); }
	public boolean execute() throws SQLException { return psDriver.execute(); }
	/**
	 * addBatch also keeps the stored values; after several batched rows toString shows only the
	 * last set.
	 */
	public void addBatch() throws SQLException { psDriver.addBatch(); }
	public ResultSetMetaData getMetaData() throws SQLException { return psDriver.getMetaData(); }
	public ParameterMetaData getParameterMetaData() throws SQLException { return psDriver.getParameterMetaData(); }

	/**
	 * These Statement methods run the SQL passed as argument directly on psDriver. Neither
	 * sSentencia nor the stored values change, so toString keeps printing the prepared statement.
	 */
	public ResultSet executeQuery(String sql) throws SQLException { return psDriver.executeQuery(sql); }
	public int executeUpdate(String sql) throws SQLException { return psDriver.executeUpdate(sql); }
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException { return psDriver.executeUpdate(sql, autoGeneratedKeys); }
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException { return psDriver.executeUpdate(sql, columnIndexes); }
	public int executeUpdate(String sql, String[] columnNames) throws SQLException { return psDriver.executeUpdate(sql, columnNames); }
	public long executeLargeUpdate(String sql) throws SQLException { return psDriver.executeLargeUpdate(sql); }
	public long executeLargeUpdate(String sql, int autoGeneratedKeys) throws SQLException { return psDriver.executeLargeUpdate(sql, autoGeneratedKeys); }
	public long executeLargeUpdate(String sql, int[] columnIndexes) throws SQLException { return psDriver.executeLargeUpdate(sql, columnIndexes); }
	public long executeLargeUpdate(String sql, String[] columnNames) throws SQLException { return psDriver.executeLargeUpdate(sql, columnNames); }
	public boolean execute(String sql) throws SQLException { return psDriver.execute(sql); }
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException { return psDriver.execute(sql, autoGeneratedKeys); }
	public boolean execute(String sql, int[] columnIndexes) throws SQLException { return psDriver.execute(sql, columnIndexes); }
	public boolean execute(String sql, String[] columnNames) throws SQLException { return psDriver.execute(sql, columnNames); }
	public void addBatch(String sql) throws SQLException { psDriver.addBatch(sql); }
	/**
	 * Clearing the batch leaves vValores as it was.
	 */
	public void clearBatch() throws SQLException { psDriver.clearBatch(); }
	public int[] executeBatch() throws SQLException { return psDriver.executeBatch(); }
	public long[] executeLargeBatch() throws SQLException { return psDriver.executeLargeBatch(); }
	public void cancel() throws SQLException { psDriver.cancel(); }

	public ResultSet getResultSet() throws SQLException { return psDriver.getResultSet(); }
	public int getUpdateCount() throws SQLException { return psDriver.getUpdateCount(); }
	public long getLargeUpdateCount() throws SQLException { return psDriver.getLargeUpdateCount(); }
	public boolean getMoreResults() throws SQLException { return psDriver.getMoreResults(); }
	public boolean getMoreResults(int current) throws SQLException { return psDriver.getMoreResults(current); }
	public ResultSet getGeneratedKeys() throws SQLException { return psDriver.getGeneratedKeys(); }
	/**
	 * Returns the connection that psDriver reports; this class keeps no reference to a connection.
	 */
	public Connection getConnection() throws SQLException { return psDriver.getConnection(); }
	public SQLWarning getWarnings() throws SQLException { return psDriver.getWarnings(); }
	public void clearWarnings() throws SQLException { psDriver.clearWarnings(); }

	/**
	 * The configuration getters and setters pass straight through and keep no state here.
	 */
	public int getMaxFieldSize() throws SQLException { return psDriver.getMaxFieldSize(); }
	public void setMaxFieldSize(int max) throws SQLException { psDriver.setMaxFieldSize(max); }
	public int getMaxRows() throws SQLException { return psDriver.getMaxRows(); }
	public void setMaxRows(int max) throws SQLException { psDriver.setMaxRows(max); }
	public long getLargeMaxRows() throws SQLException { return psDriver.getLargeMaxRows(); }
	public void setLargeMaxRows(long max) throws SQLException { psDriver.setLargeMaxRows(max); }
	public void setEscapeProcessing(boolean enable) throws SQLException { psDriver.setEscapeProcessing(enable); }
	public int getQueryTimeout() throws SQLException { return psDriver.getQueryTimeout(); }
	public void setQueryTimeout(int seconds) throws SQLException { psDriver.setQueryTimeout(seconds); }
	public void setCursorName(String name) throws SQLException { psDriver.setCursorName(name); }
	public int getFetchDirection() throws SQLException { return psDriver.getFetchDirection(); }
	public void setFetchDirection(int direction) throws SQLException { psDriver.setFetchDirection(direction); }
	public int getFetchSize() throws SQLException { return psDriver.getFetchSize(); }
	public void setFetchSize(int rows) throws SQLException { psDriver.setFetchSize(rows); }
	public int getResultSetConcurrency() throws SQLException { return psDriver.getResultSetConcurrency(); }
	public int getResultSetType() throws SQLException { return psDriver.getResultSetType(); }
	public int getResultSetHoldability() throws SQLException { return psDriver.getResultSetHoldability(); }
	public boolean isPoolable() throws SQLException { return psDriver.isPoolable(); }
	public void setPoolable(boolean poolable) throws SQLException { psDriver.setPoolable(poolable); }
	public void closeOnCompletion() throws SQLException { psDriver.closeOnCompletion(); }
	public boolean isCloseOnCompletion() throws SQLException { return psDriver.isCloseOnCompletion(); }
}
