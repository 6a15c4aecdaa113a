package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Row of BDBD.TBDBDSBD plus its data access. Each operation opens its own connection and releases
 * it in a finally block, so an instance holds no open connection between calls.
 */
public class ServidorBaD extends BDFVServicio {

	private static final String	DF_VERSION		= "4.0";
	
	// Atributos
	private int iCod_ServBaD;		// NOT NULL (PK)		Identificador del Servidor de Bases de Datos
	private String sDes_ServBaD;
	private String sXti_Estado;
	
	/**
	 * Only these two values pass comprobarSXti_Estado, so they are the only states that insert and
	 * update will write.
	 */
	public final static String DF_ACTIVADO = "A";
	public final static String DF_DESACTIVADO = "D";
	

	/**
	 * Metodo de Alta en la Tabla TBDBDSBD (TSBD)
	 * 
	 * @return int
	 * @exception Exception
	 */
	public int altaServidorBaD() throws Exception {
		// Checked before any connection is opened, so a rejected state never reaches the database
		// and nothing is written to the journal.
		comprobarSXti_Estado (" :: altaServidorBaD()");
			
		PreparedStatement 	stm 	= null;
		SQLException Error 			= null;
		// The database fills AUD_FMODIFIC with the current date; the caller supplies only the
		// user, through getUsuarioBD.
		String query = "INSERT INTO BDBD.TBDBDSBD (COD_SERVBAD, DES_SERVBAD, XTI_ESTADO, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, CURRENT DATE, ?)";

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, getICod_ServBaD());
			stm.setString(2, getSDes_ServBaD());
			stm.setString(3, getSXti_Estado());
			stm.setString(4, getUsuarioBD());
			// Returns the driver's row count, 1 for a successful insert. A duplicate key arrives
			// as SQLException and is rethrown.
			return (stm.executeUpdate()); 
		} catch (SQLException ex) {
			// Kept so the journal entry in finally records the failure; it stays null on success.
			Error = ex;
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: altaServidorBaD()");
		} finally {
			// Logs before closing because getSentenciaSQL needs the statement; stm is still null
			// if preparing it failed.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
	
	
	/**
	 * Metodo de baja en la tabla TBDBDSBD (TSBD)
	 * 
	 * @param int iCod_ServBaD
	 * @return int
	 * @exception Exception
	 */
	public int bajaServidorBaD (int iCod_ServBaD) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_ServBaD));   	
		// Deletes by primary key, so the result is 0 when the code does not exist and at most 1
		// otherwise.
		return (bajaServidorBaDWhere(" WHERE COD_SERVBAD = ? ", vElementos));
	}

	
	/**
	 * Metodo de baja en la tabla TBDBDSBD (TSBD)
	 * @param String sWhere
	 * @param Vector vElementos
	 * @return int
	 * @throws Exception
	 */
	private int bajaServidorBaDWhere(String sWhere, Vector vElementos) throws Exception{
		
		PreparedStatement 	stm 	= null;
		SQLException 		Error 	= null;
		// sWhere is appended verbatim, and cargaStatement fills its placeholders in vElementos
		// order, so the two must match one for one.
		String query = "DELETE FROM BDBD.TBDBDSBD " + sWhere;
		
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);		
			return (stm.executeUpdate()); 
		} catch (SQLException ex) {
			Error = ex;
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: bajaServidorBaDWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}

	
	/**
	 * GESTION DE ERROR para asegurar que el usuario no introduce valores distintos a los permitidos en la tabla
	 * 			para el atributo SXti_Estado
	 *  				A		Sevidor de Base de Datos Activado
	 *					D		Servidor de Base de Datos Desactivado
	 *
	 * @param String sNombreMetodo
	 * @exception Exception
	 */
	private void comprobarSXti_Estado (String sNombreMetodo) throws Exception {		
		// The comparison is case-sensitive, so "a" is rejected.
		if (!ServidorBaD.DF_ACTIVADO.equals(sXti_Estado) && !ServidorBaD.DF_DESACTIVADO.equals(sXti_Estado)) {
			throw getException("0000", new Exception("El valor " + sXti_Estado + " no puede ser introducido en la tabla BDBD.TBDBDSBD"), 16, this.getClass().getName() + sNombreMetodo);
		}
	}

	
	/**
	 * Devuelve el identificador del servidor de base de datos (iCod_ServBaD)
	 * @return int
	 */
	public int getICod_ServBaD() {
		return iCod_ServBaD;
	}

	/**
	 * Devuelve la descripcion del servidor de base de datos (sDes_ServBaD)
	 * @return String
	 */
	public String getSDes_ServBaD() {
		return sDes_ServBaD;
	}

	/**
	 * Devuelve el estado del servidor de base de datos (sXti_Estado)
	 * @return String
	 */
	public String getSXti_Estado() {
		return sXti_Estado;
	}

	/**
	 * Devuelve la version del Modulo (DF_VERSION)
	 * @return String
	 */
	public String getVersion() {
		return DF_VERSION;
	}
	
	/**
	 * Obtencion de la lista de todas los servidores de BaD en la Tabla
	 * 				TBDBDSBD (TSBD)
	 * 
	 * @return java.util.Vector
	 * @exception Exception
	 */
	public Vector listaServidorBaD() throws Exception {
		// An empty clause with no parameters returns every row.
		return (listaServidorBaDWhere("", null));
	}


	/**
	 * Obtencion de los datos del servidor BaD
	 * 
	 * @param int iCod_ServBaD
	 * @return java.util.Vector
	 * @exception Exception
	 */
	public Vector listaServidorBaD(int iCod_ServBaD) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_ServBaD));   	
		return(listaServidorBaDWhere(" WHERE SBD.COD_SERVBAD = ? ", vElementos));
	}
	
	
	/**
	 * Obtencion de los Servidores BaD que esten activos
	 * 
	 * @return java.util.Vector
	 * @exception Exception
	 */
	public Vector listaServidorBaDActivos() throws Exception {
		// The literal 'A' is the same value as DF_ACTIVADO, and the two must stay equal.
		return (listaServidorBaDWhere(" WHERE XTI_ESTADO = 'A' ", null));
	}


	/**
	 * Obtencion de los datos del servidor BaD que estan activos
	 * 
	 * @param int iCod_ServBaD
	 * @return java.util.Vector
	 * @exception Exception
	 */
	public Vector listaServidorBaDActivos(int iCod_ServBaD) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_ServBaD));   	
		return(listaServidorBaDWhere(" WHERE SBD.COD_SERVBAD = ? AND XTI_ESTADO='A' ", vElementos));
	}


	/**
	 * Obtencion de los servidores de BaD diferentes del servidor de BaD pasado por parametro (iCod_ServBaD).
	 *  
	 * @param int iCod_ServBaD
	 * @return java.util.Vector
	 * @exception Exception
	 */
	public Vector listaServidorBaDSin(int iCod_ServBaD) throws Exception {
			
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCod_ServBaD));   	
		// No leading space is needed here because the base query already ends with a space after
		// the alias.
		return(listaServidorBaDWhere("WHERE SBD.COD_SERVBAD <> ? ", vElementos));
	}


	/**
	 * Metodo de busqueda en la TBDBDSBD (TSBD) de los Servidores BaD
	 * 
	 * @param String sWhere
	 * @param Vector vElemementos
	 * @return Vector
	 * @throws Exception
	 */
	private Vector listaServidorBaDWhere(String sWhere, Vector vElemementos) throws Exception{
		
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		Vector vResult = new Vector();
		setOrderBy("SBD.COD_SERVBAD", 'A');
		
		// Every where clause passed in uses the SBD alias defined here.
		String query = "SELECT SBD.COD_SERVBAD, SBD.DES_SERVBAD, SBD.XTI_ESTADO FROM BDBD.TBDBDSBD SBD " + sWhere + getOrderBy();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElemementos);
		
			rs = stm.executeQuery();
	
			// The result is an empty Vector, never null, when nothing matches.
			if (rs != null) {
				while (rs.next()) {
					ServidorBaD sBad = new ServidorBaD();
					sBad.setICod_ServBaD(rs.getInt("COD_SERVBAD"));
					sBad.setSDes_ServBaD(rs.getString("DES_SERVBAD"));
					sBad.setSXti_Estado(rs.getString("XTI_ESTADO"));
					// Each row object is given this instance's control service.
					sBad.setControlServicio(getControlServicio());
					vResult.addElement(sBad);
				}
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: listaServidorBaDWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			borrarOrderBy();
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			destruirConexionBD();
		}
		return vResult;
	}
	
	
	/**
	 * Modificacion de la descripcion y del estado del servidor de Bases de Datos
	 * 
	 *	GESTION de ERRORES:
	 *		Comprueba que el estado (sXti_Estado) tenga un valor permitido
	 * 
	 * @return int
	 * @exception Exception
	 */
	public int modiDescripcionServicioBaD () throws Exception {
		comprobarSXti_Estado (" :: modiDescripcionServicioBaD()");
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;

		// Only description, state and audit columns change; the code is the key, and 0 is returned
		// when no row has it.
		String query = "UPDATE BDBD.TBDBDSBD SET DES_SERVBAD = ?, XTI_ESTADO = ?, AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? WHERE COD_SERVBAD = ? ";

		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, getSDes_ServBaD());
			stm.setString(2, getSXti_Estado());
			stm.setString(3, getUsuarioBD());
			stm.setInt(4, getICod_ServBaD());
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException ("S_BD", ex, 16, this.getClass().getName() + " :: ModiDescripcionServicioBaD()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
	
	/**
	 * Estabece el identificador del servidor de Bases de Datos (iCod_ServBaD) 
	 * @param newICod_ServBaD
	 */
	public void setICod_ServBaD(int newICod_ServBaD) {
		iCod_ServBaD = newICod_ServBaD;
	}

	/**
	 * Estabece la descripcion del servidor de Bases de Datos (sDes_ServBaD)
	 * @param newSDes_ServBaD
 	 */
	public void setSDes_ServBaD(String newSDes_ServBaD) {
		sDes_ServBaD = newSDes_ServBaD;
	}

	/**
	 * Estabece el estado del servidor de Bases de Datos (sXti_Estado)
	 * @param newSXti_Estado
 	 */
	public void setSXti_Estado(String newSXti_Estado) {
		sXti_Estado = newSXti_Estado;
	}
}
