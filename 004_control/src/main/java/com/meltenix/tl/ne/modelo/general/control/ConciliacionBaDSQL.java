package com.meltenix.tl.ne.modelo.general.control;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Row object and data access for BDCT.TBDCTDAC. Rows form a queue shared by application instances.
 * lista1Libre() claims the oldest free row by writing the instance timestamp to TIM_BLOQUEO, and
 * the desbloquear methods clear it.
 */
public class ConciliacionBaDSQL extends BDFVServicio {

	/** Versión del producto	*/
	private static final String DF_VERSION = "4.0";

	private Timestamp TTim_Codigo = null;
	
	private int iCod_ServBaD;
	private int iCod_DServBaD;
	private Timestamp TTim_Procesado;
	private Timestamp TTim_Bloqueo;
	private String sDes_SQL;
	private String sDes_ContexBD;
	
	/**
	 *  
 	 * @return Numero de registros afectados
	 * @throws Exception 
 	 */
	public int altaConciliacionBaDSQL() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;	 
		// The database sets TIM_CODIGO and TIM_PROCESAD to the current timestamp and TIM_BLOQUEO
		// to NULL, so a new row is free to claim at once. The fields TTim_Codigo, TTim_Procesado
		// and TTim_Bloqueo are neither read nor updated here.
		String query = "INSERT INTO BDCT.TBDCTDAC (" +
						   "TIM_CODIGO, " +
						   "COD_SERVBAD, " +
						   "COD_DSERVBAD, " +
						   "DES_SQL, " +
						   "TIM_PROCESAD, " +
						   "TIM_BLOQUEO , " +
						   "AUD_USUARIO, " +
						   "AUD_FMODIFIC, " +
						   "DES_CONTEXBD" +
						   ") VALUES (" +
						   "CURRENT TIMESTAMP, " +	// "TIM_CODIGO"
						   "?, "  +					// "COD_SERVBAD
  						   "?, "  +					// "COD_DSERVBAD"
						   "?, "  +					// "DES_SQL"
						   "CURRENT TIMESTAMP, " +	// "TIM_PROCESAD"
						   "NULL, "  +				// "TIM_BLOQUEO "
						   "?, "  +					// "AUD_USUARIO"
						   "CURRENT DATE, " +		// "AUD_FMODIFIC"
						   "?"+						// "DES_CONTEXBD"
						   ")";
		SQLException Error = null;
		try {
			crearConexionBD();

			// Se realiza un insert con los parámetros del objeto
			stm = getStatement(query);

			// Indices 1 to 5 follow the five "?" placeholders in column order. AUD_USUARIO comes
			// from the database user, not from this object.
			stm.setInt(1, this.getICod_ServBaD());
			stm.setInt(2, this.getICod_DServBaD());
			stm.setString(3,this.getSDes_SQL());
			stm.setString(4,this.getUsuarioBD());
			stm.setString(5,this.getSDes_ContexBD());

			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(DF_COD_ERROR, ex, 16, getClass().getName() + " :: " + "altaConciliacionAdministracion()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) {
				stm.close();
			}			
			destruirConexionBD();
		}
	}

	/**
	 * 
 	 * @param Timestamp TTim_Codigo. El Tim_Codigo de la tabla a borrar
 	 * @return Número de registros borrados.
 	 * @throws Exception 
 	 */
	public int bajaConciliacionBaDSQL(Timestamp TTim_Codigo) throws Exception {
		// Datos de la consulta
		Vector vElementos = new Vector();

		// Preparamos los valores del vector.
		vElementos.addElement(TTim_Codigo);

		// The TTim_Codigo parameter hides the field of the same name; the field is neither used
		// nor changed.
		return bajaConciliacionBaDSQLWhere("WHERE TIM_CODIGO = ? ", vElementos);
	}

	/**
	 * 
 	 * @param String sWhere. Sentencia WHERE
 	 * @param Vector vElementos. Parámetros de la consulta
 	 * @return Número de registros borrados.
 	 * @throws Exception 
 	 */
	private int bajaConciliacionBaDSQLWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null; 
		String query ="DELETE " +
					  "FROM BDCT.TBDCTDAC " +
					  sWhere;
		SQLException Error = null;
		
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);

			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(DF_COD_ERROR, ex, 16, getClass().getName() + " :: " + "bajaConciliacionAdministracionWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}
	
	public int desbloquearPorInstancia(Timestamp TTimeStampAplicacion) throws Exception{
//		 Datos de la consulta
		Vector vElementos = new Vector();
//		 Preparamos los valores del vector.
		vElementos.addElement(TTimeStampAplicacion);

		// Releases every row claimed by that instance, since lista1Libre() stores the instance
		// timestamp in TIM_BLOQUEO. TIM_PROCESAD keeps the value written at claim time. Returns
		// the number of rows released.
		return desbloquearWhere(" WHERE TIM_BLOQUEO = ? ", vElementos);
	}
	
	public int desbloquearPorRegistro(Timestamp TTim_Codigo) throws  Exception{
//		 Datos de la consulta
		Vector vElementos = new Vector();
//		 Preparamos los valores del vector.
		vElementos.addElement(TTim_Codigo);
		
		// Releases a single row by key, whichever instance holds it.
		return desbloquearWhere(" WHERE TIM_CODIGO = ? ", vElementos);
	}
	
	private int desbloquearWhere(String sWhere, Vector vElementos) throws Exception{
		int iResultado = 0;
		String query2 = "";
		PreparedStatement stm = null; 
		SQLException Error = null;

		try {
			crearConexionBD();
			query2 = "UPDATE " +
						"BDCT.TBDCTDAC DAC " +
						"SET TIM_BLOQUEO = NULL " + 
						sWhere;
			stm = cargaStatement(query2, vElementos);
			iResultado = stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException(DF_COD_ERROR, ex, 16, getClass().getName() + " :: " + "desbloquearWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) {
				stm.close();
			}	
			destruirConexionBD();
		}
		return iResultado;
	}

	/**
	 * Devuelve el de COD_DSERVBAD
	 */
	public int getICod_DServBaD() {
		return iCod_DServBaD;
	}
	/**
	 * Devuelve el de COD_SERVBAD
	 */
	public int getICod_ServBaD() {
		return iCod_ServBaD;
	}
	/**
	 * Devuelve el campo de DES_CONTEXBD
	 */
	public String getSDes_ContexBD() {
		return sDes_ContexBD;
	}
	/**
	 * Devuelve el campo de DES_SQL
	 */
	public String getSDes_SQL() {
		return sDes_SQL;
	}
	/**
	 * Devuelve el codigo de TIM_BLOQUEO
	 */
	public Timestamp getTTim_Bloqueo() {
		return TTim_Bloqueo;
	}
	/**
	 * Devuelve el campo de TIM_CODIGO
	 */
	public Timestamp getTTim_Codigo() {
		return TTim_Codigo;
	}
	/**
	 * Devuelve el campo de TIM_PROCESAD
	 */
	public Timestamp getTTim_Procesado() {
		return TTim_Procesado;
	}
	/**
	 * Devuelve el campo de la versión concreta del objeto
	 * @return String el valor de la versión
	 */
	public String getVersion() {
		return DF_VERSION;
	}
	/**
	 * Obtiene la sigueindte conciliacion libre.
	 * En el objeto se guardan los valores de la conciliacion libre y se bloquea para que 
	 * ninguna otra instancia pueda acceder a ella.
	 * 
	 * @param TTimeStampAplicacion. Es el identificador de para la instancia de la aplicación.
	 * @return numero de registros actualizados (1) si ha encontrado un registro o 0 si no.
	 * @throws Exception 
	 */
	public int lista1Libre(Timestamp TTimeStampAplicacion) throws Exception {

		int iResultado = 0;
		String query, query2;
		PreparedStatement stm = null;
		PreparedStatement stmBloqueo = null;
		ResultSet rs = null;
		Vector vElementos = new Vector();
		SQLException Error = null;
		
		// Finds the oldest free row whose TIM_PROCESAD is strictly earlier than the instance
		// timestamp. A claim sets TIM_PROCESAD to that same timestamp, so once released the row is
		// not picked again by the same instance. Only instances with a later timestamp can pick
		// it.
		String sConsultaMinimoTProcesad = "SELECT " +
										  "MIN(TIM_PROCESAD) " +
										  "FROM BDCT.TBDCTDAC " +
										  "WHERE TIM_PROCESAD < ? AND (TIM_BLOQUEO IS NULL) ";
		try{
			crearConexionBD();
			stm = getStatement(sConsultaMinimoTProcesad);
			stm.setTimestamp(1, TTimeStampAplicacion);
			rs = stm.executeQuery();
			
			Timestamp timeStampMinimo = null;
			
			if (rs.next()){
				timeStampMinimo = rs.getTimestamp(1);
			}
			if (rs != null){
				rs.close();
			}
			if (stm != null){
				stm.close();
			}

			// MIN over no rows still yields one row holding NULL, so "no free row" ends here with
			// a result of 0.
			if (timeStampMinimo == null){
				iResultado = 0;
			}else{
				// Several rows may share the minimum TIM_PROCESAD; only one is taken, and FOR
				// UPDATE holds it until the next commit.
				query = "SELECT " +
							"TIM_CODIGO, " +
							"COD_SERVBAD, " +
							"COD_DSERVBAD, " +
							"DES_CONTEXBD, " +
							"DES_SQL, " +
							"TIM_PROCESAD, " +
							"TIM_BLOQUEO " +
							"FROM BDCT.TBDCTDAC " +
							"WHERE TIM_PROCESAD = ? AND (TIM_BLOQUEO IS NULL) " +
							"FETCH FIRST 1 ROWS ONLY " +
							"FOR UPDATE OF TIM_BLOQUEO ";
				stm = getStatement(query);
				stm.setTimestamp(1, timeStampMinimo);
				rs = stm.executeQuery();
				escribirDiario(getSentenciaSQL(stm), Error);
	
				if (rs != null){
					if (rs.next()) { 
						setTTim_Codigo(rs.getTimestamp("TIM_CODIGO"));
						setICod_ServBaD(rs.getInt("COD_SERVBAD"));
						setICod_DServBaD(rs.getInt("COD_DSERVBAD"));
						setTTim_Procesado(rs.getTimestamp("TIM_PROCESAD"));
						setTTim_Bloqueo(rs.getTimestamp("TIM_BLOQUEO"));
						setSDes_ContexBD(rs.getString("DES_CONTEXBD"));
						setSDes_SQL(rs.getString("DES_SQL"));
						
						// Si el registro ya estaba bloqueado por la instancia se libera hasta que lo consiga alguna otra instancia.
						if (getTTim_Bloqueo() != null){
							// Obligatorio hacer commit o rollback para liberar el FOR UPDATE
							getControlServicio().commit();
							// Another instance claimed the row between the two queries. The commit
							// releases the lock, and the search starts over.
							iResultado = lista1Libre(TTimeStampAplicacion);
						}else{
							// Claims the row by setting TIM_BLOQUEO and TIM_PROCESAD to the
							// instance timestamp, keyed by the TIM_CODIGO read above. The commit
							// that follows makes the claim visible and releases the lock. The
							// fields of this object keep the values read before the claim, so
							// getTTim_Bloqueo() stays null.
							query2 = "UPDATE BDCT.TBDCTDAC " +
									 "SET TIM_BLOQUEO = ?, " +
									 "TIM_PROCESAD = ? " +
									 "WHERE TIM_CODIGO = ? ";
							stmBloqueo = stm;
							stm = getStatement(query2);
	
							stm.setTimestamp(1, TTimeStampAplicacion);
							stm.setTimestamp(2, TTimeStampAplicacion);
							stm.setTimestamp(3, getTTim_Codigo());
							iResultado = stm.executeUpdate();
		
							// Obligatorio hacer commit o rollback para liberar el FOR UPDATE
							getControlServicio().commit();
							escribirDiario(getSentenciaSQL(stm), Error);
						}
					}else{
						// Obligatorio hacer commit o rollback para liberar el FOR UPDATE
						getControlServicio().commit();
						// The row disappeared or its TIM_PROCESAD changed between the two queries.
						// The commit releases the lock, and the search restarts.
						iResultado = lista1Libre(TTimeStampAplicacion);
					}
				}
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException(DF_COD_ERROR, ex, 16, getClass().getName() + " :: " + "lista1Libre()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null){
				rs.close();
			}
			if (stmBloqueo != null){
				stmBloqueo.close();
			}
			if (stm != null){
				stm.close();
			}			
			destruirConexionBD();
		}

		return iResultado;
	}
	/**
	 * @return Vector de ConciliacionBaDSQL
	 * @throws Exception 
	 */
	public Vector listaConciliacionBaDSQL() throws Exception {

		// Lists every row, ordered by any ordenCodigo() calls made beforehand.
		return this.listaConciliacionBaDSQLWhere("",null);
	}

	/**
	 * 
	 * @param Timestamp TTim_Codigo. El TIM_CODIGO a buscar
	 * @return Vector de ConciliacionBaDSQL
	 * @throws Exception 
	 */
	public Vector listaConciliacionBaDSQL(Timestamp TTim_Codigo) throws Exception {

		// Datos de la consulta
		Vector vElementos = new Vector();

		// Preparamos los valores del vector.
		vElementos.addElement(TTim_Codigo);

		return this.listaConciliacionBaDSQLWhere("WHERE TIM_CODIGO = ? ", vElementos);
	}

	/**
	 * 
	 * @param String sWhere. Condición WHERE.
	 * @param Vector vElementos. Parámetros de la consulta
 	 * @return Vector de ConciliacionBaDSQL
	 * @throws Exception 
 	 */
	private Vector listaConciliacionBaDSQLWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		
		String query =
			"SELECT " +
				"TIM_CODIGO, " +
				"COD_SERVBAD, " +
				"COD_DSERVBAD, " +
				"TIM_PROCESAD, " +
				"TIM_BLOQUEO, " +
				"DES_CONTEXBD, " +
				"DES_SQL " +
			"FROM BDCT.TBDCTDAC " +
			sWhere + 
			getOrderBy();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			 
			rs = stm.executeQuery();
			
			if (rs != null) {
				while (rs.next()) { 
					// Each row becomes a new object sharing this object's ControlServicio. An
					// empty sWhere with a null vElementos lists the whole table.
					ConciliacionBaDSQL cA = new ConciliacionBaDSQL();
					cA.setControlServicio(this.getControlServicio());

					cA.setTTim_Codigo(rs.getTimestamp("TIM_CODIGO"));
					cA.setICod_ServBaD(rs.getInt("COD_SERVBAD"));
					cA.setICod_DServBaD(rs.getInt("COD_DSERVBAD"));
					cA.setTTim_Procesado(rs.getTimestamp("TIM_PROCESAD"));
					cA.setTTim_Bloqueo(rs.getTimestamp("TIM_BLOQUEO"));
					cA.setSDes_ContexBD(rs.getString("DES_CONTEXBD"));
					cA.setSDes_SQL(rs.getString("DES_SQL"));
				    vResult.addElement(cA);
				}
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException(DF_COD_ERROR, ex, 16, getClass().getName() + " :: " + "listaConciliacionBaDSQLWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null){
				rs.close();
			}
			if (stm != null){
				stm.close();
			}			
			destruirConexionBD();
		}
		return vResult;
	}

	/**
	 * Introduce el campo de TIM_CODIGO para hacer un orderby
	 * 
	 * @param char tipoOrden
	 * Indica como ordenar (Ascendente, Descendente) para DF_ORDEN_ASCENDETE, DF_ORDEN_DESCENDENTE
	 * Si se pasa por defecto: ASC
	 */
	public void ordenCodigo(char tipoOrden) {
		this.setOrderBy("TIM_CODIGO", tipoOrden);
	}
	/**
	 * Introduce el nuevo COD_DSERVBAD
	 */
	public void setICod_DServBaD(int newICod_DServBaD) {
		iCod_DServBaD = newICod_DServBaD;
	}
	/**
	 * Introduce el nuevo COD_SERVBAD
	 */
	public void setICod_ServBaD(int newICod_ServBaD) {
		iCod_ServBaD = newICod_ServBaD;
	}
	/**
	 * Introduce el campo DES_CONTEXBD
	 */
	public void setSDes_ContexBD(String newSDes_ContexBD) {
		sDes_ContexBD = newSDes_ContexBD;
	}
	/**
	 * Introduce el campo DES_SQL
	 */
	public void setSDes_SQL(String newSDes_SQL) {
		sDes_SQL = newSDes_SQL;
	}
	/**
	 * Introduce el nuevo TIM_BLOQUEO
	 */
	public void setTTim_Bloqueo(Timestamp newTTim_Bloqueo) {
		TTim_Bloqueo = newTTim_Bloqueo;
	}
	/**
	 * Introduce el campo TIM_CODIGO
	 */
	public void setTTim_Codigo(Timestamp newTTim_Codigo) {
		TTim_Codigo = newTTim_Codigo;
	}
	/**
	 * Introduce el nuevo TIM_PROCESAD
	 */
	public void setTTim_Procesado(Timestamp newTTim_Procesado) {
		TTim_Procesado = newTTim_Procesado;
	}
}
