package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one row of BDBZ.TBDBZBMA, a mail code and its address. This class only reads the table; it
 * offers no insert, update or delete.
 */
public class BDBuzonMail extends BDFVServicio {

	/* variables locales de clase */
	private static final String DF_VERSION = "4.0";
	private String codMail; // Codigo de Email
	private String dirMail; // direccion de correo

	public BDBuzonMail() {
	}

	/**
	 * getCodMail.<br>
	 * getCodMail, obtiene el dato COD_OREMAIL de la tabla BDBZ.TBDBZBMA.
	 *
	 * @return String codMail.
	 */
	public String getCodMail() {
		return codMail;
	}

	/**
	 * getDirMail.<br>
	 * getDirMail, obtene la direccion de correo de la tabla BDBZ.TBDBZBMA.
	 *
	 * @return String dirMail.
	 */
	public String getDirMail() {
		return dirMail;
	}

	/**
	 * getVersion.<br>
	 * devuelve la version de la clase.
	 *
	 * @return String
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	/**
	 * listaBuzonMail.<br>
	 * listaBuzonMail, método que obtiene los datos de la tabla BDBZ.TBDBZBMA basando la selección en el código de email
	 * entregado por parametro.
	 *
	 * @param String
	 *            codMail
	 * @return Vector buzonMail
	 * @exception Exception
	 */
	public Vector listaBuzonMail(String codMail) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(codMail);
		// Every row with this code is returned, and the vector is empty when none match.
		return listaBuzonMailWhere("WHERE COD_OREMAIL = ? ", vElementos);
	}

	/**
	 * listaBuzonMailWhere.<br>
	 * este método atiende el requerimiento de listaBuzonMail, construye el query y ejecuta query para otener la lista de direcciones de correo
	 *
	 * @param String
	 *            sWhere
	 * @param Vector
	 *            vElementos
	 * @return Vector buzonMail
	 * @exception Exception
	 */
	private Vector listaBuzonMailWhere(String sWhere, Vector vElementos) throws Exception {
		// Variables de funcion
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		// No ORDER BY is added, so rows come back in whatever order the database yields.
		String query = "SELECT DES_EMAIL, COD_OREMAIL FROM BDBZ.TBDBZBMA " + sWhere;
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					// Each row becomes a fresh object, so the fields of this instance are left
					// unchanged.
					BDBuzonMail buzonMail = new BDBuzonMail();
					buzonMail.setDirMail(rs.getString("DES_EMAIL"));
					buzonMail.setCodMail(rs.getString("COD_OREMAIL"));
					buzonMail.setControlServicio(getControlServicio());
					vResult.addElement(buzonMail);
				}
				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException(
				"S_BD",
				ex,
				16,
				this.getClass().getName() + " :: listaBuzonMailWhere()");
		} finally {
			// Runs before stm is closed, on both success and failure, with Error null on success.
			escribirDiario(getSentenciaSQL(stm), Error);
			// Liberar el stm y la conexion.
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
		return vResult;
	}

	/**
	 * setCodMail.<br>
	 * setCodMail, asigna el parametro de entrada al valor codMail.
	 * 
	 * @param String
	 *            newCodMail
	 * @return vacio
	 */
	public void setCodMail(String newCodMail) {
		codMail = newCodMail;
	}

	/**
	 * setDirMail.<br>
	 * setDirMail, asigna el parametro de entrada al valor dirMail.
	 * 
	 * @param String
	 *            newDirMail
	 * @return vacio
	 */
	public void setDirMail(String newDirMail) {
		dirMail = newDirMail;
	}
}
