package com.meltenix.tl.ne.modelo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A user's contract for one product. consultaContrato() must run before getAsuntos(). It fills
 * banco, oficina, contrapartida and folio, which getAsuntos() binds together with servicio.
 */
public class Contrato
{
    private String banco;
    private String oficina;
    private String folio;
    private String contrapartida;
    
    private String nombre;
    private String idioma;
    private String numUsuario;
    private String producto;
    private String password;
    private String passwordLogon;
    private String servicio;
    private String claveAsunto;

/**
 * Método de consulta de contrato
 * 
 * @return boolean
 * @throws SQLException
 */
public boolean consultaContrato() throws SQLException {
	// numUsuario and producto must be set first. Returns false when no row matches; a failing
	// connection or query throws its SQLException. On false the fields keep their previous values.
	Connection conn = null;
	PreparedStatement stm = null;
	ResultSet rs = null;
	String query = null;
	boolean correcto = false;
	
	try{
		conn = ConsultaBD.getConexionBBVNet();
		query = "SELECT COD_BANCSB, COD_COFICI, COD_CCONTR, COD_CFOLIO, DES_NOMCONTA, COD_IDIOMA, COD_PASSWORD FROM ";
		query+= "TLNE.TTLNECAP ";
		query+= "WHERE COD_LOGON=? AND ";
		query+= "COD_PRODUCTO=?";
		
		stm = conn.prepareStatement(query);
		stm.setString(1, getNumUsuario());
		stm.setString(2, getProducto());
		rs = stm.executeQuery();
		
		// Only the first matching row is read. Further rows for the same logon and product are
		// ignored.
		if(rs != null && rs.next()) {
			correcto = true;
			setBanco(rs.getString(1));
			setOficina(rs.getString(2));
			// Column 3 is COD_CCONTR and goes to contrapartida. Column 4 is COD_CFOLIO and goes to
			// folio. These indexes must follow the SELECT list above.
			setContrapartida(rs.getString(3));
			setFolio(rs.getString(4));
			setNombre(rs.getString(5));
			setIdioma(rs.getString(6));
			setPassword(rs.getString(7));
		}
		else correcto = false;
	}catch(SQLException e) { throw e;
	}catch(Exception e) { e.printStackTrace(); }
	
	finally{
	    if (stm != null) stm.close();
	    if (conn!=null && !conn.isClosed()){
	        conn.close();
	    }
	}
	
	return correcto;
}
	

	/**
	 * Método de consulta de contrato
	 * 
	 * @param tabla
	 * @param select
	 * @param where -> se usa la primera columna como condición del usuario
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean consultaContrato(String tabla, String select, Vector where) throws SQLException {
		// select must begin with the SELECT keyword and list at least three columns in the order
		// nombre, idioma, password. Only the first element of where is used, as the column
		// compared with numUsuario. An empty or null where makes the method return false.
		Connection conn = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		String query = null;
		boolean correcto = false;
		
		try{
			conn = ConsultaBD.getConexionBBVNet();
			query = select+ " FROM ";
			query+= tabla;
			query+= " WHERE "+ where.elementAt(0) + "=?";
						
			stm = conn.prepareStatement(query);
			stm.setString(1, getNumUsuario());
			rs = stm.executeQuery();
			
			// Unlike the fixed query, this one leaves banco, oficina, contrapartida and folio
			// untouched.
			if(rs != null && rs.next()) {
				correcto = true;
				setNombre(rs.getString(1));
				setIdioma(rs.getString(2));
				setPassword(rs.getString(3));
			}
			else correcto = false;
		}catch(SQLException e) { throw e;
		}catch(Exception e) { e.printStackTrace(); }
		
		finally{
		    if (stm != null) stm.close();
		    if (conn!=null && !conn.isClosed()){
		        conn.close();
		    }
		}
		
		return correcto;
	}
	
	
/**
 * Método de consulta de asuntos
 * 
 * @return Vector
 * @throws SQLException
 */
public Vector getAsuntos() throws SQLException {
	// Returns one Asunto per row matching this contract's six keys and the current servicio.
	Connection conn = null;
	PreparedStatement stm = null;
	ResultSet rs = null;
	String query = null;
	
	String producto = getProducto();
	String banco = getBanco();
	String oficina = getOficina();
	String contrapartida = getContrapartida();
	String folio = getFolio();
	String servicio = getServicio();
	Vector asuntos = new Vector();
	Asunto asunto = null;
	
	try{
		conn = ConsultaBD.getConexionBBVNet();
		query = "SELECT COD_CLAVEASU, DES_ASUNTO ";
		query+= "FROM TLNE.TTLNEASU ";
		query+= "WHERE COD_PRODUCTO=? AND ";
		query+= "COD_BANCSB=? AND ";
		query+= "COD_COFICI=? AND ";
		query+= "COD_CCONTR=? AND ";
		query+= "COD_CFOLIO=? AND ";
		query+= "COD_SERVICIO=?";
		
		stm = conn.prepareStatement(query);
		stm.setString(1, producto);
		stm.setString(2, banco);
		stm.setString(3, oficina);
		stm.setString(4, contrapartida);
		stm.setString(5, folio);
		stm.setString(6, servicio);
		rs = stm.executeQuery();
		
		if(rs != null && rs.next()) {
			do {
				asunto = new Asunto();
				// The keys are taken from the contract, not the result row. So each Asunto carries
				// exactly the values bound in the WHERE clause.
				asunto.setBanco(banco);
				asunto.setOficina(oficina);
				asunto.setContrapartida(contrapartida);
				asunto.setFolio(folio);
				asunto.setServicio(servicio);
				asunto.setProducto(producto);
				asunto.setClaveAsunto(rs.getString(1));
				asunto.setDesAsunto(rs.getString(2));
				asuntos.addElement(asunto);
			}while(rs.next());
		}
		else throw new Exception("No se han encontrado registros en TTLNEASU");
	}catch(SQLException e) { throw e;
	}catch(Exception e) { e.printStackTrace(); }
	
	finally{
	    if (stm != null) stm.close();
	    if (conn!=null && !conn.isClosed()){
	        conn.close();
	    }
	}
	
	return asuntos;
}

/**
 * Método get de banco
 * 
 * @return java.lang.String
 */
public java.lang.String getBanco() {
	return banco;
}

/**
 * Método get de claveAsunto
 * 
 * @return java.lang.String
 */
public java.lang.String getClaveAsunto() {
	return claveAsunto;
}

/**
 * Método get de contrapartida
 * 
 * @return java.lang.String
 */
public java.lang.String getContrapartida() {
	return contrapartida;
}

/**
 * Método get de folio
 * 
 * @return java.lang.String
 */
public java.lang.String getFolio() {
	return folio;
}

/**
 * Método de obtención de fondos
 * 
 * @return Vector
 * @throws SQLException
 */
public Vector getFondosInversion() throws SQLException {
	// Overwrites servicio on this object. Later getAsuntos() calls keep using "FI" until servicio
	// is set again.
	setServicio("FI");
	return getAsuntos();
}

/**
 * Método get de idioma
 * 
 * @return java.lang.String
 */
public java.lang.String getIdioma() {
	return idioma;
}

/**
 * Método get de nombre
 * 
 * @return java.lang.String
 */
public java.lang.String getNombre() {
	return nombre;
}

/**
 * Método get de numUsuario
 * 
 * @return java.lang.String
 */
public java.lang.String getNumUsuario() {
	return numUsuario;
}

/**
 * Método get de oficina
 * 
 * @return java.lang.String
 */
public java.lang.String getOficina() {
	return oficina;
}

/**
 * Método get de password
 * 
 * @return java.lang.String
 */
public java.lang.String getPassword() {
	return password;
}

/**
 * Método getPasswordLogon
 * 
 * @return java.lang.String
 */
public java.lang.String getPasswordLogon() {
	return passwordLogon;
}

/**
 * Método get de producto
 * 
 * @return java.lang.String
 */
public java.lang.String getProducto() {
	return producto;
}

/**
 * Método get de servicio
 * 
 * @return java.lang.String
 */
public java.lang.String getServicio() {
	return servicio;
}

/**
 * Método set de banco
 * 
 * @param newBanco java.lang.String
 */
public void setBanco(java.lang.String newBanco) {
	banco = newBanco;
}

/**
 * Método set de claveAsunto
 * 
 * @param newClaveAsunto java.lang.String
 */
public void setClaveAsunto(java.lang.String newClaveAsunto) {
	claveAsunto = newClaveAsunto;
}

/**
 * Método set de contrapartida
 * 
 * @param newContrapartida java.lang.String
 */
public void setContrapartida(java.lang.String newContrapartida) {
	contrapartida = newContrapartida;
}

/**
 * Método set de folio
 * 
 * @param newFolio java.lang.String
 */
public void setFolio(java.lang.String newFolio) {
	folio = newFolio;
}

/**
 * Método set de idioma
 * 
 * @param newIdioma java.lang.String
 */
public void setIdioma(java.lang.String newIdioma) {
	idioma = newIdioma;
}

/**
 * Método set de nombre
 * 
 * @param newNombre java.lang.String
 */
public void setNombre(java.lang.String newNombre) {
	nombre = newNombre;
}

/**
 * Método set de numUsuario
 * 
 * @param newNumUsuario java.lang.String
 */
public void setNumUsuario(java.lang.String newNumUsuario) {
	numUsuario = newNumUsuario;
}

/**
 * Método set de oficina
 * 
 * @param newOficina java.lang.String
 */
public void setOficina(java.lang.String newOficina) {
	oficina = newOficina;
}

/**
 * Método set de password
 * 
 * @param newPassword java.lang.String
 */
public void setPassword(java.lang.String newPassword) {
	password = newPassword;
}

/**
 * Método setPasswordLogon
 * 
 * @param newPasswordLogon java.lang.String
 */
public void setPasswordLogon(java.lang.String newPasswordLogon) {
	passwordLogon = newPasswordLogon;
}

/**
 * Método set de producto
 * 
 * @param newProducto java.lang.String
 */
public void setProducto(java.lang.String newProducto) {
	producto = newProducto;
}

/**
 * Método set de servicio
 * 
 * @param newServicio java.lang.String
 */
public void setServicio(java.lang.String newServicio) {
	servicio = newServicio;
}

/**
 * Método toString 
 * 
 * @return java.lang.String
 */
public String toString() {
	// password and passwordLogon are left out of this text.
	return 	"[Contrato: banco="+getBanco()
			+", oficina="+getOficina()
			+", folio="+getFolio()
			+", contrapartida="+getContrapartida()
			+", numero usuario="+getNumUsuario()
			+", nombre="+getNombre()
			+", idioma="+getIdioma()+"]";
}
}
