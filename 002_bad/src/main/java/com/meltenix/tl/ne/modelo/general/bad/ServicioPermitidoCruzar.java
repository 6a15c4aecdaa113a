package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Each instance holds one row of BDCT.TBDCTSPC: a cruzable service code, a bank code and that
 * bank's service code. Services of different banks are equivalent when they share a cruzable code.
 * Every query method opens its own connection and closes it in its finally block.
 */
public class ServicioPermitidoCruzar extends BDFVServicio{

	private static final String	DF_VERSION	= "4.1";

	private int iCodServicioCruzable;

	private int iCodBancoInt;

	private int iCodServicio;

	// Descripci?n
	boolean		bDescripcion		= false;

	/**
	 * Filled only by listings run with the description flag set; null otherwise.
	 */
	private String		sDes_SerCru		= null;

	private String		sDesCodBancoInt=null;

	//--------------------------------------------------------------
	// m?todos de consulta de servicios del Banco Internacional
	//--------------------------------------------------------------

	/**
	 * Consulta los servicios globales de un servicio de el banco internacional. Si el servicio es
	 * vacio, consulta todos los servicios globales del banco
	 * internacional.
	 *
	 * @param vCodServiciosGlobales  servicios globales de los que haya que buscar sus servicios particulares correspondientes
	 * @param iHostDestino  C?digo del banco Internacional
	 * @return  Vector que contiene los tipos solicitados.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList aConsultaServiciosEquivalentesDomesticos(ArrayList vCodServiciosGlobales, int iHostDestino) throws Exception {

		PreparedStatement	stm;
		ResultSet			rs;
		ArrayList			vResult;

		stm			= null;
		rs			= null;
		vResult		= new ArrayList();

		SQLException		Error;
		Error		= null;
		boolean		bPrimeraVez	= true;

		ArrayList vElementos		= new ArrayList();

		StringBuffer query			= new StringBuffer("SELECT COD_SERCRUBD, COD_SERVICIO FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? ");

		vElementos.add(new Integer(iHostDestino));
		// A null or empty list leaves the query unfiltered by code, selecting every row for the
		// bank.
		if(vCodServiciosGlobales == null || vCodServiciosGlobales.size() == 0) {
			//quiere decir que cogerá todos los servicios del banco
		} else {
			// quiere decir que hay que buscar los servicios globales de los
			// servicios
			query.append("AND COD_SERCRUBD IN (?");

			// One placeholder is added per code: three codes give "IN (?, ?, ?)" with parameters
			// [bank, c1, c2, c3]. The bank stays first because its ? comes first in the text.
			for (int i = 0; i < vCodServiciosGlobales.size(); i++) {
				if (!bPrimeraVez) {
					query.append(", ?");
				} else {
					bPrimeraVez = false;
				}
				vElementos.add(vCodServiciosGlobales.get(i));
			}

			query.append(")");
		}

		try {
			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm		= cargaStatement(query.toString(), vElementos);

			rs		= stm.executeQuery();

			if (rs != null) {
				// Recojo los datos de la consulta
				//Los resultados iran en un hastable con cod. servicio global y valor cod. servicio
				HashMap htResultados = new HashMap();
				String sCodServicioActual = null;
				String sCodGlobalActual = null;

				while (rs.next()) {
					sCodServicioActual = rs.getString("COD_SERVICIO");
					sCodGlobalActual = rs.getString("COD_SERCRUBD");

					// If several rows share a cruzable code, each later row overwrites the earlier
					// one, so only one service per code is returned.
					htResultados.put(sCodGlobalActual, sCodServicioActual);
				}

				// en un vector meto los resultados en el mismo orden en que
				// estan los servicios globales
				Iterator eServicios = (vCodServiciosGlobales == null || vCodServiciosGlobales.size() == 0) ? htResultados.keySet().iterator() : vCodServiciosGlobales.iterator();

				sCodGlobalActual = null;

				while (eServicios.hasNext()) { // mientras queden servicios

					// Lookup matches each element's toString against the strings read from
					// COD_SERCRUBD, so an Integer 7 matches only if the column reads back as
					// exactly "7". A code with no row leaves null at its position, keeping the
					// result the same length and order as the input. For example, input [3, 9]
					// with only 3 stored gives [service of 3, null].
					sCodGlobalActual = eServicios.next().toString();
					//a?adimos al vector el c?digo de servicio para el servicio
					vResult.add(htResultados.get(sCodGlobalActual));
				}

				htResultados.clear();

				return vResult;
			}
		} catch (SQLException ex) {
			// Kept so the finally block logs the statement together with the error; on success it
			// stays null.
			Error = ex;
			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: consultaServiciosEquivalentesGlobales()").toString());
		} finally {
			vElementos.clear();
			// The statement is logged in every outcome, before the result set, the statement and
			// the connection are closed, in that order.
			escribirDiario(getSentenciaSQL(stm), Error);

			if (rs != null) {
				rs.close();
			}

			if (stm != null) {
				stm.close();
			}

			destruirConexionBD();
		}

		// Reached only when no result set was returned; the caller then gets an empty list.
		return vResult;
	}

	/**
	 * Consulta los servicios globales de un servicio de el banco internacional. Si el servicio es
	 * vacio, consulta todos los servicios globales del banco internacional.
	 *
	 * @param vCodServicios  codigos de servicios de los que buscará su correspondencia
	 * @param iHostOrigen  sevicios de que banco queremos consultar
	 * @return  Vector que contiene los tipos solicitados.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList aConsultaServiciosEquivalentesGlobales(ArrayList vCodServicios, int iHostOrigen) throws Exception {
		PreparedStatement	stm;
		ResultSet			rs;
		ArrayList			vResult;

		stm		= null;
		rs		= null;
		vResult	= new ArrayList();

		SQLException		Error;
		Error	= null;
		ArrayList vElementos;
		// Fifty is only the initial capacity; longer lists still grow.
		vElementos		= new ArrayList(50);
		StringBuffer query = new StringBuffer(100);
		// DISTINCT drops repeated code pairs before they reach the map below.
		query.append("SELECT DISTINCT COD_SERCRUBD, COD_SERVICIO FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? ");
		vElementos.add(new Integer(iHostOrigen));

		if((vCodServicios==null) || (vCodServicios.size()==0)){
			//no hacer nada
		}else{
			query.append("AND COD_SERVICIO IN (?");

			for(int i = 0; i < vCodServicios.size(); i++) {
				if(i!=0){
					query.append(",?");
				}
				vElementos.add(vCodServicios.get(i));
			}
			query.append(")");
		}

		try {

			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm		= cargaStatement(query.toString(), vElementos);
			rs		= stm.executeQuery();

			if (rs != null) {
				//Los resultados iran en un hastable con cod. servicio y cod. servicio global
				HashMap htResultados		= new HashMap();
				String	sCodServicioActual	= null;
				String	sCodGlobalActual	= null;

				while (rs.next()) {
					sCodServicioActual	= rs.getString("COD_SERVICIO");
					sCodGlobalActual	= rs.getString("COD_SERCRUBD");

					// The key is the bank's own service code and the value its cruzable code. When
					// a service has several rows, the last one read wins; DISTINCT only drops
					// identical pairs.
					htResultados.put(sCodServicioActual, sCodGlobalActual);
				}

				// en un vector meto los resultados en el mismo orden en que
				// estan los servicios globales
				Iterator eServicios			= (vCodServicios == null || vCodServicios.size() == 0) ? htResultados.keySet().iterator() : vCodServicios.iterator();

				String	sCodLocalActual	= null;

				while (eServicios.hasNext()) {

					// As in the domestic lookup, there is one entry per input code, with null
					// where the service has no row.
					sCodLocalActual = eServicios.next().toString();
					//a?adimos al vector el c?digo de servicio para el servicio
					vResult.add(htResultados.get(sCodLocalActual));

				}

				htResultados.clear();

				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: consultaServiciosEquivalentesGlobales()").toString());
		} finally {
			vElementos.clear();
			escribirDiario(getSentenciaSQL(stm), Error);

			if (rs != null) {
				rs.close();
			}

			if (stm != null) {
				stm.close();
			}

			destruirConexionBD();
		}

		return vResult;
	}

	/**
	 * Devuelve los servicios cruzables de un servicio y banco interno.
	 *
	 * @param iCodSerCruBd C?digo del servicio cruzable.
	 * @param iCodBancoInt C?digo del banco interno.
	 * @return ArrayList De los servicios cruzables que cumplen la condici?n.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList aListaServicioPermitidoCruzar(int iCodSerCruBd, int iCodBancoInt) throws Exception{
		ArrayList aElementos = new ArrayList();
		//añadimos a la lista los datos de la consulta
		aElementos.add(new Integer(iCodSerCruBd));
		aElementos.add(new Integer(iCodBancoInt));
		// Passing an ArrayList selects the ArrayList overload of
		// listaServicioPermitidoCruzarWhere, which also empties aElementos when it finishes.
		return listaServicioPermitidoCruzarWhere(" WHERE SPC.COD_SERCRUBD = ? AND SPC.COD_BANCOINT = ? ", aElementos);
	}

	/**
	 * Da de alta un nuevo servicio.
	 *
	 * @return int devuelve valor del 'resultado'.
	 * @exception Exception Excepci?n general.
	 */
	public int altaServicioPermitidoCruzar() throws Exception{

		PreparedStatement	stm;
		stm		= null;

		SQLException		Error;
		Error	= null;

		// AUD_FMODIFIC takes the database's current date rather than a bound value. The other
		// columns come from the fields set on this object.
		String				query	= "INSERT INTO BDCT.TBDCTSPC (COD_SERCRUBD, COD_BANCOINT, COD_SERVICIO, AUD_FMODIFIC, AUD_USUARIO) VALUES (?, ?, ?, CURRENT DATE , ?) ";

		try {

			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm		= getStatement(query);

			// Indices follow the column list: cruzable code, bank, service, then the audit user.
			stm.setInt(1,getICodServicioCruzable());
			stm.setInt(2, getICodBancoInt());
			stm.setInt(3, getICodServicio());
			stm.setString(4, getUsuarioBD());

			// Returns the number of inserted rows.
			return stm.executeUpdate();
		} catch (SQLException ex) {

			Error = ex;

			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: altaServicioPermitidoCruzar()").toString());
		} finally {

			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) {

				stm.close();
			}

			destruirConexionBD();
		}
	}

	/**
	 * Borra un servicio cruzable.
	 *
	 * @param iCodSerCruBd C?digo del servicio cruzable.
	 * @return int devuelve valor del 'numero de registros borrados'.
	 * @exception Exception Excepci?n general.
	 */
	public int bajaServicioPermitidoCruzar(int iCodSerCruBd) throws Exception{
		Vector vElementos = new Vector();
		String sWhere;

		// This removes every row with this cruzable code, across all banks and services. The
		// return value is the number of rows deleted.
		sWhere = "WHERE COD_SERCRUBD = ? ";

		vElementos.addElement(new Integer(iCodSerCruBd));

		return bajaServicioPermitidoCruzarWhere(sWhere, vElementos);
	}

	/**
	 * Borra un servicio cruzable.
	 *
	 * @param iCodSerCruBd C?digo del servicio cruzable.
	 * @param iCodBancoInt C?digo del banco interno.
	 * @param iCodServicio C?digo del servicio particular.
	 * @return int devuelve valor del 'numero de registros borrados'.
	 * @exception Exception Excepci?n general.
	 */
	public int bajaServicioPermitidoCruzar(int iCodSerCruBd, int iCodBancoInt, int iCodServicio) throws Exception{
		Vector vElementos = new Vector();
		String sWhere;

		sWhere = "WHERE COD_SERCRUBD = ? AND COD_BANCOINT = ? AND COD_SERVICIO = ? ";

		vElementos.addElement(new Integer(iCodSerCruBd));
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodServicio));

		return bajaServicioPermitidoCruzarWhere(sWhere, vElementos);
	}

	/**
	 * Borra un servicio cruzable.
	 *
	 * @param sWhere Condici?n.
	 * @param vElementos Vector que contiene los datos a eliminar.
	 * @return int devuelve valor del 'numero de registros borrados'.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	private int bajaServicioPermitidoCruzarWhere(String sWhere, Vector vElementos) throws Exception{
		PreparedStatement	stm;
		stm		= null;

		SQLException		Error;
		Error	= null;

		// sWhere is appended straight after the table name, so it must start with WHERE or be
		// empty, and its placeholders must match vElementos in order.
		String query = new StringBuffer("DELETE FROM BDCT.TBDCTSPC ").append(sWhere).toString();

		try {
			crearConexionBD();

			stm = cargaStatement(query, vElementos);

			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: bajaServicioPermitidoCruzarWhere()").toString());

		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);

			if (stm != null){
				stm.close();
			}

			destruirConexionBD();
		}
	}

	/**
	 * Consulta el servicio equivalente a un servicio particular de un banco internacional.
	 *
	 * @param iCodServicio C?digo del servicio particular a consultar.
	 * @param iHostOrigen  codigo del banco internacional de origen
	 * @param iHostDestino codigo del banco internacional destino
	 * @return int con el código del servicio equivalente, o -1 si no existe.
	 * @exception Exception Excepci?n general.
	 */
	public int consultaServicioEquivalente(int iCodServicio, int iHostOrigen, int iHostDestino) throws Exception{

		PreparedStatement	stm;
		ResultSet			rs;

		stm			= null;
		rs			= null;

		SQLException		Error;

		Error		= null;
		String sConsultaCodigoSv = "";

		Vector vElementos	= new Vector();
		// The subquery finds the cruzable code of the service in the origin bank, and the outer
		// query returns the service that shares that code in the destination bank. Bind order
		// follows the placeholders: destination bank, then origin bank, then service. If the
		// subquery yields more than one row, the database rejects it as a scalar subquery and the
		// SQLException is rethrown below.
		String query		="SELECT COD_SERVICIO FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? AND COD_SERCRUBD = (SELECT COD_SERCRUBD FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? AND COD_SERVICIO = ?)";

		vElementos.addElement(new Integer(iHostDestino));
		vElementos.addElement(new Integer(iHostOrigen));
		vElementos.addElement(new Integer(iCodServicio));

		try {
			crearConexionBD();

			stm = cargaStatement(query, vElementos);

			rs = stm.executeQuery();

			if (rs != null) {
				// Recojo el dato de la consulta
				if(rs.next()) return rs.getInt("COD_SERVICIO");
				else return  -1;
			}
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: consultaServicioEquivalente()").toString());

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

		// Reached only when no result set was returned, giving the same -1 as "no equivalent".
		return -1;
	}


	/**
	 * Consulta los equivalentes de varios servicios particulares de un banco internacional. Si el servicio es
	 * vacio, consulta todos los equivalentes del banco internacional.
	 * Todos los servicios globales proceden del mismo banco.
	 *
	 * @param vCodServicios  servicios particulares de los que haya que buscar sus correspondientes de un banco internacional
	 * @param iHostOrigen  codigo del banco de procedencia de los servicios particulares
	 * @param iHostDestino  codigo del banco destino
	 * @return  Vector que contiene los tipos solicitados.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	public Vector consultaServiciosEquivalente(Vector vCodServicios, int iHostOrigen, int iHostDestino) throws Exception {

		PreparedStatement	stm;
		ResultSet			rs;
		Vector				vResult;

		stm		= null;
		rs		= null;
		vResult	= new Vector();

		SQLException		Error;
		Error	= null;
		boolean		bPrimeraVez	= true;
		String sConsultaCodigoSv;

		Vector vElementos		= new Vector();
		String query			="SELECT COD_SERVICIO FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? AND COD_SERCRUBD IN ";

		// The destination bank is added before the origin bank because the outer ? precedes the
		// one inside the subquery.
		vElementos.addElement(new Integer(iHostDestino));
		sConsultaCodigoSv = "(SELECT DISTINCT COD_SERCRUBD FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? ";
		vElementos.addElement(new Integer(iHostOrigen));
		if((vCodServicios==null) || (vCodServicios.size()==0)){
		}else{
			sConsultaCodigoSv += "AND COD_SERVICIO IN (?";

			for (int i=0; i< vCodServicios.size(); i++) {
				if (!bPrimeraVez) {
					sConsultaCodigoSv += ", ?";
				} else{
					bPrimeraVez = false;
				}
				vElementos.addElement(vCodServicios.elementAt(i));
			}

			sConsultaCodigoSv += ")";
		}

		// This parenthesis closes the subquery opened in sConsultaCodigoSv, so it is added whether
		// or not the IN list was appended. For example, two codes give "... IN (SELECT DISTINCT
		// COD_SERCRUBD ... AND COD_SERVICIO IN (?, ?))".
		query += sConsultaCodigoSv+")";

		try {

			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm = cargaStatement(query, vElementos);

			rs = stm.executeQuery();

			if (rs != null) {
				// Recojo los datos de la consulta
				while (rs.next()) {
					// Rows come back in database order and are not aligned with the input. One
					// input service can produce several results if its cruzable code has several
					// rows in the destination bank.
					vResult.addElement(rs.getString("COD_SERVICIO"));
				}
				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", (Exception) ex, 16,  new StringBuffer(String.valueOf(getClass().getName())).append(" :: consultaServiciosEquivalente()").toString());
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
	 * Consulta los servicios globales de un servicio de el banco internacional. Si el servicio es
	 * vacio, consulta todos los servicios globales del banco
	 * internacional.
	 *
	 * @param vCodServiciosGlobales  servicios globales de los que haya que buscar sus servicios particulares correspondientes
	 * @param iHostDestino  C?digo del banco Internacional
	 * @return  Vector que contiene los tipos solicitados.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	public Vector consultaServiciosEquivalentesDomesticos(Vector vCodServiciosGlobales, int iHostDestino) throws Exception {

		PreparedStatement	stm;
		ResultSet			rs;
		Vector			vResult;

		stm		= null;
		rs		= null;
		vResult	= new Vector();

		SQLException		Error;
		Error	= null;
		boolean		bPrimeraVez	= true;

		Vector vElementos			= new Vector();
		String query			="SELECT COD_SERCRUBD, COD_SERVICIO FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? ";

		vElementos.addElement(new Integer(iHostDestino));

		if( vCodServiciosGlobales==null || vCodServiciosGlobales.size()==0 ){
			//quiere decir que cogerá todos los servicios del banco
		}else{
			// quiere decir que hay que buscar los servicios globales de los servicios
			query+="AND COD_SERCRUBD IN (?";

			for (int i=0; i< vCodServiciosGlobales.size(); i++) {
				if (!bPrimeraVez) {
					query += ", ?";
				} else{
					bPrimeraVez = false;
				}
				vElementos.addElement(vCodServiciosGlobales.elementAt(i));
			}

			query +=")";
		}
		try {
			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm = cargaStatement(query, vElementos);

			rs = stm.executeQuery();

			if (rs != null) {
				// Recojo los datos de la consulta
				//Los resultados iran en un hastable con cod. servicio global y valor cod. servicio
				Hashtable htResultados = new Hashtable();
				String sCodServicioActual = null;
				String sCodGlobalActual = null;

				while (rs.next()) {
					sCodServicioActual = rs.getString("COD_SERVICIO");
					sCodGlobalActual = rs.getString("COD_SERCRUBD");

					// Hashtable accepts no null keys or values, so a null COD_SERCRUBD or
					// COD_SERVICIO in any row throws NullPointerException here.
					htResultados.put(sCodGlobalActual, sCodServicioActual);
				}

				// en un vector meto los resultados en el mismo orden en que estan los servicios globales
				Enumeration eServicios = (vCodServiciosGlobales == null || vCodServiciosGlobales.size() == 0) ? htResultados.keys() : vCodServiciosGlobales.elements();

				sCodGlobalActual = null;

				while (eServicios.hasMoreElements()) { // mientras queden servicios

					sCodGlobalActual = eServicios.nextElement().toString();
					//a?adimos al vector el c?digo de servicio para el servicio
					vResult.addElement(htResultados.get(sCodGlobalActual));
				}
				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: consultaServiciosEquivalentesGlobales()").toString());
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
	 * Consulta los servicios globales de un servicio de el banco internacional. Si el servicio es
	 * vacio, consulta todos los servicios globales del banco internacional.
	 *
	 * @param vCodServicios  codigos de servicios de los que buscará su correspondencia
	 * @param iHostOrigen  sevicios de que banco queremos consultar
	 * @return  Vector que contiene los tipos solicitados.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	public Vector consultaServiciosEquivalentesGlobales(Vector vCodServicios, int iHostOrigen) throws Exception {

		PreparedStatement	stm;
		ResultSet			rs;
		Vector				vResult;

		stm		= null;
		rs		= null;
		vResult	= new Vector();

		SQLException		Error;
		Error	= null;
		boolean		bPrimeraVez	= true;

		Vector vElementos		= new Vector();
		String query			="SELECT DISTINCT COD_SERCRUBD, COD_SERVICIO FROM BDCT.TBDCTSPC WHERE COD_BANCOINT = ? ";

		vElementos.addElement(new Integer(iHostOrigen));

		if((vCodServicios==null) || (vCodServicios.size()==0)){
			//no hacer nada
		}else{
			query += "AND COD_SERVICIO IN (?";

			for (int i=0; i< vCodServicios.size(); i++) {
				if (!bPrimeraVez) {
					query += ", ?";
				} else{
					bPrimeraVez = false;
				}
				vElementos.addElement(vCodServicios.elementAt(i));
			}

			query += ")";
		}

		try {

			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();

			Hashtable htResultados = new Hashtable();

			if (rs != null) {
				// Recojo los datos de la consulta
				//Los resultados iran en un hastable con cod. servicio y cod. servicio global
				String sCodServicioActual = null;
				String sCodGlobalActual = null;
				while (rs.next()) {
					sCodServicioActual = rs.getString("COD_SERVICIO");
					sCodGlobalActual = rs.getString("COD_SERCRUBD");

					// Hashtable accepts no null keys or values, so a null code read from any row
					// throws NullPointerException here.
					htResultados.put(sCodServicioActual, sCodGlobalActual);
				}

				// en un vector meto los resultados en el mismo orden en que estan los servicios globales
				Enumeration eServicios = (vCodServicios == null || vCodServicios.size() == 0) ? htResultados.keys() : vCodServicios.elements();

				String sCodLocalActual = null;

				while (eServicios.hasMoreElements()) { // mientras queden servicios

					sCodLocalActual = eServicios.nextElement().toString();

					//a?adimos al vector el c?digo de servicio para el servicio
					vResult.addElement(htResultados.get(sCodLocalActual));

				}

				return vResult;
			}
		} catch (SQLException ex) {
			Error = ex;

			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: consultaServiciosEquivalentesGlobales()").toString());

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
	 * Obtiene el código del banco interno.
	 *
	 * @return int Variable iCodBancoInt a recuperar.
	 */
	public int getICodBancoInt(){

		return iCodBancoInt;
	}


	/**
	 * Obtiene el código del servicio.
	 *
	 * @return int Variable iCodServicio a recuperar.
	 */
	public int getICodServicio(){

		return iCodServicio;
	}


	/**
	 * Obtiene el código del servicio cruzable.
	 *
	 * @return int Variable iCodServicioCruzable a recuperar.
	 */
	public int getICodServicioCruzable(){

		return iCodServicioCruzable;
	}


	/**
	 * Obtiene la descripci?n del servicio cruzable.
	 *
	 * @return String Descripci?n del servicio cruzable.
	 */
	public String getSDes_SerCru(){

		return sDes_SerCru;
	}


	/**
	 * Obtiene la descripción del banco interno.
	 *
	 * @return String Descripci?n del banco interno.
	 */
	public String getSDesCodBancoInt(){

		return sDesCodBancoInt;
	}


	/**
	 * Obtiene la versi?n.
	 *
	 * @return String que contiene la versi?n.
	 */
	public String getVersion(){

		return DF_VERSION;
	}


	/**
	 * Devuelve el valor de 'Descripci?n'.
	 *
	 * @return boolean devuelve el valor de 'Descripci?n'.
	 */
	public boolean isBDescripcion(){


		return bDescripcion;
	}

	//--------------------------------------------------------------
	//
	// m?todos de listados
	//
	//--------------------------------------------------------------

	/**
	 * Devuelve un vector con los servicios cruzables.
	 *
	 * @return Vector De los servicios cruzables que cumplen la condici?n.
	 * @exception Exception Excepci?n general.
	 */
	public Vector listaServicioPermitidoCruzar() throws Exception{

		// The variable is typed Vector so the call resolves to the Vector overload. A bare null
		// literal would match both the Vector and the ArrayList overloads and would not compile. A
		// null parameter list with an empty condition lists every row of the table.
		Vector nulo = null;
		return listaServicioPermitidoCruzarWhere("", nulo);
	}


	/**
	 * Devuelve un vector con los servicios cruzables.
	 *
	 * @param iCodSerCruBd Código del servicio cruzable
	 * @return Vector De los servicios cruzables que cumplen la condici?n.
	 * @exception Exception Excepci?n general.
	 */
	public Vector listaServicioPermitidoCruzar(int iCodSerCruBd) throws Exception{
		Vector vElementos = new Vector();

		vElementos.addElement(new Integer(iCodSerCruBd));

		return listaServicioPermitidoCruzarWhere("WHERE SPC.COD_SERCRUBD = ? ", vElementos);
	}

	/**
	 * Devuelve un vector con los servicios cruzables.
	 *
	 * @param iCodSerCruBd Código del servicio cruzable.
	 * @param iCodBancoInt Código del banco interno.
	 * @return Vector De los servicios cruzables que cumplen la condici?n.
	 * @exception Exception Excepci?n general.
	 */
	public Vector listaServicioPermitidoCruzar(int iCodSerCruBd, int iCodBancoInt) throws Exception{
		Vector vElementos = new Vector();

		vElementos.addElement(new Integer(iCodSerCruBd));
		vElementos.addElement(new Integer(iCodBancoInt));

		return listaServicioPermitidoCruzarWhere(" WHERE SPC.COD_SERCRUBD = ? AND SPC.COD_BANCOINT = ? ", vElementos);
	}

	/**
	 * Devuelve un vector con los servicios cruzables.
	 *
	 * @param iCodSerCruBd Código del servicio cruzable.
	 * @param iCodBancoInt Código del banco interno.
	 * @param iCodServicio Código del servicio particular.
	 * @return Vector De los servicios cruzables que cumplen la condici?n.
	 * @exception Exception Excepci?n general.
	 */
	public Vector listaServicioPermitidoCruzar(int iCodSerCruBd, int iCodBancoInt, int iCodServicio) throws Exception{
		Vector vElementos = new Vector();
		String sWhere;

		sWhere = "WHERE SPC.COD_SERCRUBD = ? AND SPC.COD_BANCOINT = ? AND SPC.COD_SERVICIO = ? ";

		vElementos.addElement(new Integer(iCodSerCruBd));
		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodServicio));

		return listaServicioPermitidoCruzarWhere(sWhere, vElementos);
	}


	/**
	 * Devuelve un vector con los servicios particulares por banco
	 *
	 * @param iCodBancoInt Código del banco interno.
	 * @return Vector De  servicios particulares.
	 * @exception Exception Excepci?n general.
	 */
	public Vector listaServicioPermitidoCruzarPorBancoInt(int iCodBancoInt) throws Exception{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoInt));

		String sWhere  = "WHERE SPC.COD_BANCOINT = ? ";

		return listaServicioPermitidoCruzarWhere(sWhere, vElementos);
	}



	/**
	 * Devuelve un vector con los servicios cruzables  por banco y servicio particular
	 *
	 * @param iCodBancoInt Código del banco interno.
	 * @param iCodServicio Código del servicio interno.
	 * @return Vector De  servicios particulares.
	 * @exception Exception Excepci?n general.
	 */
	public Vector listaServicioPermitidoCruzarPorParticular(int iCodBancoInt, int iCodServicio) throws Exception{
		Vector vElementos = new Vector();
		String sWhere = "WHERE SPC.COD_BANCOINT = ? AND SPC.COD_SERVICIO = ? ";

		vElementos.addElement(new Integer(iCodBancoInt));
		vElementos.addElement(new Integer(iCodServicio));

		return listaServicioPermitidoCruzarWhere(sWhere, vElementos);
	}


	/**
	 * Devuelve las clases del servicio cruzable.
	 *
	 * @param sWhere Condici?n.
	 * @param vElementos Lista con los datos usados en la consulta.
	 * @return ArrayList De las clases del servicio cruzable que cumplen la condici?n.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList listaServicioPermitidoCruzarWhere(String sWhere, ArrayList vElementos) throws Exception{

		PreparedStatement	stm;
		ResultSet			rs;
		ArrayList			aResult;

		stm		= null;
		rs		= null;
		aResult = new ArrayList();

		SQLException		Error;
		Error	= null;

		StringBuffer query = new StringBuffer("SELECT SPC.COD_SERCRUBD, SPC.COD_BANCOINT, SPC.COD_SERVICIO");

		// The description flag decides both the joined columns here and whether they are read
		// below, so the two checks must agree or getString fails on a missing column. LEFT JOIN
		// keeps rows with no description, and their descriptions read as null.
		if (isBDescripcion()){
			query.append(", SCS.DES_SERCRUBD, ICD.DES_BANCOINT FROM BDCT.TBDCTSPC SPC ");
			query.append("LEFT JOIN BDBD.TBDBDSCS SCS ON (SPC.COD_SERCRUBD = SCS.COD_SERCRUBD) ");
			query.append("LEFT JOIN BDBD.TBDBDICD ICD ON (SPC.COD_BANCOINT = ICD.COD_BANCOINT) ");
		}else{
			query.append(" FROM BDCT.TBDCTSPC SPC ");
		}
		query.append(sWhere);
		query.append(getOrderBy());

		try {

			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm = cargaStatement(query.toString(), vElementos);

			rs = stm.executeQuery();

			if (rs != null){
				// Recojo los datos de la consulta
				while (rs.next()){

					ServicioPermitidoCruzar spC = new ServicioPermitidoCruzar();

					spC.setICodServicioCruzable(rs.getInt("COD_SERCRUBD"));
					spC.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					spC.setICodServicio(rs.getInt("COD_SERVICIO"));

					// Each row object receives this instance's control service; its own
					// description flag starts false.
					spC.setControlServicio(getControlServicio());

					if (isBDescripcion()){
						spC.setSDes_SerCru(rs.getString("DES_SERCRUBD"));
						spC.setSDesCodBancoInt(rs.getString("DES_BANCOINT"));
					}

					aResult.add(spC);
				}
				return aResult;
			}
		} catch (SQLException ex) {

			Error = ex;

			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: listaServicioPermitidoCruzarWhere()").toString());
		} finally {

			escribirDiario(getSentenciaSQL(stm), Error);

			if (rs != null){
				rs.close();
			}

			if (stm != null){
				stm.close();
			}
			// This empties the caller's list after the query runs, so a list passed in no longer
			// holds its values when this returns.
			vElementos.clear();
			destruirConexionBD();
		}

		// Reached only when executeQuery returned no result set; the list is then empty.
		return aResult;
	}



	/**
	 * Devuelve las clases del servicio cruzable.
	 *
	 * @param sWhere Condici?n.
	 * @param vElementos Vector con los datos usados en la consulta.
	 * @return Vector De las clases del servicio cruzable que cumplen la condici?n.
	 * @exception Exception Excepci?n general.
	 */
	@SuppressWarnings("unchecked")
	private Vector listaServicioPermitidoCruzarWhere(String sWhere, Vector vElementos) throws Exception{

		PreparedStatement	stm;
		ResultSet			rs;
		Vector				vResult;

		stm		= null;
		rs		= null;
		vResult	= new Vector();

		SQLException		Error;
		Error	= null;

		String query		= null;

		// The same flag is tested again when reading rows; both tests must agree for the
		// description columns to exist.
		if (isBDescripcion()){
			query = new StringBuffer("SELECT SPC.COD_SERCRUBD, SPC.COD_BANCOINT, SPC.COD_SERVICIO, SCS.DES_SERCRUBD, ICD.DES_BANCOINT FROM BDCT.TBDCTSPC SPC LEFT JOIN BDBD.TBDBDSCS SCS ON (SPC.COD_SERCRUBD = SCS.COD_SERCRUBD) LEFT JOIN BDBD.TBDBDICD ICD ON (SPC.COD_BANCOINT = ICD.COD_BANCOINT) ").append(sWhere).append(getOrderBy()).toString();
		}else{
			query = new StringBuffer("SELECT SPC.COD_SERCRUBD, SPC.COD_BANCOINT, SPC.COD_SERVICIO FROM BDCT.TBDCTSPC SPC ").append(sWhere).append(getOrderBy()).toString();
		}

		try {

			// Establezco la conexi?n con la BD
			crearConexionBD();

			stm		= cargaStatement(query, vElementos);
			rs		= stm.executeQuery();

			if (rs != null) {

				// Recojo los datos de la consulta
				while (rs.next()) {
					ServicioPermitidoCruzar spC = new ServicioPermitidoCruzar();

					spC.setICodServicioCruzable(rs.getInt("COD_SERCRUBD"));
					spC.setICodBancoInt(rs.getInt("COD_BANCOINT"));
					spC.setICodServicio(rs.getInt("COD_SERVICIO"));

					spC.setControlServicio(getControlServicio());

					if (isBDescripcion()) {
						spC.setSDes_SerCru(rs.getString("DES_SERCRUBD"));

						spC.setSDesCodBancoInt(rs.getString("DES_BANCOINT"));
					}

					vResult.addElement(spC);
				}
				return vResult;
			}
		} catch (SQLException ex) {

			Error = ex;

			throw getException("S_BD", (Exception) ex, 16, new StringBuffer(String.valueOf(getClass().getName())).append(" :: listaServicioPermitidoCruzarWhere()").toString());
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
	 * Indica la ordenaci?n del listado, por codigo del banco.
	 *
	 * @param cTipoOrden C?digo del tipo de orden.
	 */
	public void ordenBancoInterno(char cTipoOrden){
		setOrderBy("COD_BANCOINT", cTipoOrden);
	}


	/**
	 * Indica la ordenaci?n del listado, por codigo de servicio.
	 *
	 * @param cTipoOrden C?digo del tipo de orden.
	 */
	public void ordenCodigo(char cTipoOrden){

		setOrderBy("COD_SERCRUBD", cTipoOrden);
	}


	/**
	 * Fija el atributo 'bDescripcion'.
	 *
	 * @param newBDescripcion Valor del atributo 'bDescripcion'.
	 */
	public void setBDescripcion(boolean newBDescripcion){

		bDescripcion = newBDescripcion;
	}


	/**
	 * Fija el valor de 'iCodBancoInt'.
	 *
	 * @param newICodBancoInt C?digo del banco interno.
	 */
	public void setICodBancoInt(int newICodBancoInt){

		iCodBancoInt = newICodBancoInt;
	}


	/**
	 * Fija el c?digo del servicio.
	 *
	 * @param newICodServicio C?digo del servicio.
	 */
	public void setICodServicio(int newICodServicio){

		iCodServicio = newICodServicio;
	}


	/**
	 * Fija el c?digo del servicio cruzable.
	 *
	 * @param newICodServicioCruzable C?digo del servicio cruzable.
	 */
	public void setICodServicioCruzable(int newICodServicioCruzable){

		iCodServicioCruzable = newICodServicioCruzable;
	}


	/**
	 * Fija la descripci?n del servicio cruzable.
	 *
	 * @param newSDes_SerCru Descripci?n del servicio cruzable.
	 */
	public void setSDes_SerCru(String newSDes_SerCru){

		sDes_SerCru = newSDes_SerCru;
	}


	/**
	 * Fija la descripci?n del banco interno.
	 *
	 * @param newSDesCodBancoInt Descripci?n del banco interno.
	 */
	public void setSDesCodBancoInt(String newSDesCodBancoInt){

		sDesCodBancoInt = newSDesCodBancoInt;
	}
}
