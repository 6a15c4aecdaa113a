package com.meltenix.tl.ne.modelo;

import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.KeyedCollection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class ConsultaBD {
	private static DataSource dSBTLNE001 = null;
	private static Context contexto = null;

	static
	{
		//LA SIGUIENTE CLASE ES EL CONTROLADOR DE JDBC PARA DB2
		try 
		{
			// If the driver class is missing, the error is only printed and class loading goes on.
			// The failure then shows up when a connection is requested.
			Class.forName ("COM.ibm.db2.jdbc.net.DB2Driver");
		}		
		catch (ClassNotFoundException cNFE) 
		{
			cNFE.printStackTrace();
		}
	}

	/**
	 * Metodo que a partir de una sentencia SQL devuelve los datos
	 *  
	 * @param sql
	 * @return ResultSet con los datos obtenidos
	 * @throws SQLException
	 */
	public ResultSet ejecutaQuery (String sql) throws SQLException {
		Connection 		conn = null; 
		Statement		stm = null;
		ResultSet		rs = null; 
		try {		    
		    conn = getConexionBBVNet();
		    stm = conn.createStatement();
		    // The rows are copied, so the caller reads them after the connection is closed below.
		    javax.sql.rowset.CachedRowSet filas = javax.sql.rowset.RowSetProvider.newFactory().createCachedRowSet();
		    filas.populate(stm.executeQuery (sql));
		    rs = filas;
		} 
		catch (SQLException e) {e.printStackTrace(); throw e;}
		catch (Exception e) {e.printStackTrace(); throw new SQLException(e.toString(), e);}
		finally {
		    if (stm != null) stm.close();
		    if (conn!=null && !conn.isClosed()){
		        conn.close();
		    }
		} 
		return rs;
	}	
	
	
	/**
	 * Obtiene una conexion del DataSource con el usuario y password configurados
	 * 
	 * @return java.sql.Connection
	 */
	public static java.sql.Connection getConexionBBVNet()
		throws NamingException, java.sql.SQLException, java.io.IOException {
		KeyedCollection datos = null;			
		String usuario = null;
		String password = null;
		Connection conexion = null;

		// Any failure here is printed and then thrown to the caller instead of returning null.
		// This includes an unreadable GlobalComun dictionary or a refused login.
		try	{
			//Obtiene el usuario y password de un diccionario de reservados
			datos = (KeyedCollection) DataElement.readObject("GlobalComun");
			usuario = (String) datos.getValueAt("UserBD");
			password = (String) datos.getValueAt("PasswordBD");

			conexion = getDSBTLNE001().getConnection(usuario, password);
		}
		catch (NamingException e) { e.printStackTrace(); throw e; }
		catch (SQLException e) { e.printStackTrace(); throw e; }
		catch (Exception e) { e.printStackTrace(); throw new SQLException(e.toString(), e); }			
		return conexion;
	}
	// Obtiene una conexion del DataSource java:comp/env/jdbc/ con el nombre configurado
	public static java.sql.Connection getConexionDirectaBBVNet() throws Exception {
		Connection conexion = null;
		try	{					
			KeyedCollection datos = (KeyedCollection) DataElement.readObject("GlobalComun");
			String nombreCon = (String) datos.getValueAt("NombreConexionBD");
			Context context = new InitialContext();
			
			// The name in NombreConexionBD is appended to the java:comp/env/jdbc/ prefix. No user
			// or password is passed, and naming and SQL errors are rethrown after printing.
			DataSource ds = (DataSource) context.lookup("java:comp/env/jdbc/" + nombreCon);
		    conexion = ds.getConnection();
		}		
		catch (NamingException e)
		{
			e.printStackTrace();			
			throw e;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
		return conexion;
	}
	
	
	/**
	 * Método del campo de contexto
	 *
	 * @return javax.naming.Context
	 */
	protected static Context getContexto() throws NamingException {
		
		// Built on first use with the factory named below, then reused by every later call.
		if(contexto == null) {
			Hashtable parametros = new Hashtable();
			parametros.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.ejs.ns.jndi.CNInitialContextFactory");
			setContexto(new InitialContext(parametros));	
		}
				
		return contexto;
	}
	
	/**
	 * Método del campo de DataSource 
	 * 
	 * @return javax.sql.DataSource
	 */
	protected static DataSource getDSBTLNE001() throws NamingException	{
		KeyedCollection datos = null;
		String acceso = null;
		try {			
			datos = (KeyedCollection)DataElement.readObject("GlobalComun");
			acceso = (String)datos.getValueAt("NombreAccesoBD");
		} catch (Exception e) {
			// Used only when reading GlobalComun or its NombreAccesoBD entry throws.
			acceso = "jdbc/BTLNE001";
			e.printStackTrace();
		}
						
		// The lookup runs only while no DataSource is cached. After the first success, the name
		// read above is ignored for the rest of the class's life.
		if (dSBTLNE001 == null)	{
			setDSBTLNE001((DataSource) getContexto().lookup(acceso));
		}						
								
		return dSBTLNE001;
	}
	/**
	 * Método del campo de contexto
	 *
	 * @param newContexto javax.naming.Context
	 */
	protected static synchronized void setContexto(Context newContexto) {
		contexto = newContexto;
	}
	/**
	 * Método del campo de DataSource
	 * 
	 * @param newDSBTLNE001 javax.sql.DataSource
	 */
	protected static synchronized void setDSBTLNE001(DataSource newDSBTLNE001) {
		dSBTLNE001 = newDSBTLNE001;
	}
}
