package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 * Tabla: TBDBZITE
 */
public class Item extends BDFVServicio {

	/**
	 * Maps one row of BDBZ.TBDBZITE. The fields are the values used by altaItem, and the query
	 * methods return new Item objects filled from each row read.
	 */
	private final static String DF_VERSION = "4.7";

	/* CAMPOS DE LA BBDD */

	/** Numero interno del fichero */
	private long nItem;
	/** Numero de referencias del fichero */
	private long nNumeroCopias;
	/** Path (en AIX) del fichero */
	private String sDirectorioAIX;
	/** Referencia del fichero(normalmente permite identificar su contenido) */
	private String sReferencia;
	/** Tipo de fichero(BIN,REF,...) */
	private String sTipoFich;
	/** Nombre largo del fichero */
	private String sNombre;
	/** Nombre corto del fichero */
	private String sNombreFich;
	/** Tipo de comprimido y tipo de cifrado */
	private String sComRefex;
	/** Marca de tiempo (timesatampe) */
	private Timestamp tmTimestamp;
	/** Tipo de dato del fichero(BIN,HEX) */
	private String sTipoDato;
	/** Origen (IP) del RFC */
	private String sEmisor;
	/** Fecha de envï¿½o del fichero */
	private String dFechaEnvio;
	/** Hora de envio del fichero */
	private String dHoraEnvio;
	/** Tama&ntilde;o del fichero */
	private double nSize;
	/** Usuario que lee el buzon(firma) */
	private String sFirmaUsuario;
	/** Cabecera del fichero */
	private String sCabecera;
	/** Banco propietario */
	private int iBancoPr;
	/** Producto/servicio */
	private int iProdServ;
	/** Subproducto */
	private int iSubProdu;
	/** Usuario modificador del registro */
	private String sAudUsuario;

	/**
	 * Funcin para aadir datos a Item.
	 * 
	 * @throws Exception
	 */
	public int altaItem() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;

		// Column list and VALUES list must stay the same length and order. There are 20
		// placeholders for the first 20 columns, and the last column is filled by the database.
		String query = "INSERT INTO BDBZ.TBDBZITE ("
				+ "QNU_NUMITEM, QNU_COPIA2, DES_PATH, DES_REFERENC, "
				+ "DES_TIPFICHE, DES_NOMBRE, DES_NOMFICHE, COD_COMREFEX, "
				+ "TIM_TIMESTAM, COD_TIPDATO2, DES_EMISOR, FEC_ENVIO, "
				+ "HMS_ENVIO1, " + "QNU_SIZE, DES_USUFIRMA, DES_CABECER1, "
				+ "COD_BANCOPR, COD_SUBPRODU, COD_PRODSERV, AUD_USUARIO, "
				+ "AUD_FMODIFIC) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, CURRENT DATE)";
		try {
			// The connection is opened inside the try so that the finally block releases it even
			// when preparing or binding fails.
			crearConexionBD();
			stm = this.getStatement(query);
			stm.setLong(1, this.nItem);
			stm.setLong(2, this.nNumeroCopias);
			stm.setString(3, this.sDirectorioAIX);
			stm.setString(4, this.sReferencia);
			stm.setString(5, this.sTipoFich);
			stm.setString(6, this.sNombre);
			stm.setString(7, this.sNombreFich);
			stm.setString(8, this.sComRefex);
			stm.setTimestamp(9, this.tmTimestamp);
			stm.setString(10, this.sTipoDato);
			stm.setString(11, this.sEmisor);
			stm.setString(12, this.dFechaEnvio);
			stm.setString(13, this.dHoraEnvio);
			stm.setDouble(14, this.nSize);
			stm.setString(15, this.sFirmaUsuario);
			stm.setString(16, this.sCabecera);
			stm.setInt(17, this.iBancoPr);
			// Placeholders 18 and 19 follow the column list, where COD_SUBPRODU comes before
			// COD_PRODSERV. That is the reverse of the field order, so these two must be swapped
			// together if the list changes.
			stm.setInt(18, this.iSubProdu);
			stm.setInt(19, this.iProdServ);
			// With no audit user set on this object, the database user is recorded instead.
			// AUD_FMODIFIC takes CURRENT DATE in the SQL, so only 20 of the 21 columns are bound.
			stm.setString(20, (sAudUsuario == null) ? getUsuarioBD() : sAudUsuario );
			return stm.executeUpdate();

		} catch (SQLException ex) {
			// The original SQLException is kept so the finally block can log it. The caller
			// receives the exception built by getException, not the raw one.
			Error = ex;
			throw (getException(
							"S_BD",
							ex,
							16, 
							new StringBuffer(getClass().getName()).append(" :: altaItem() ").toString()));
		} finally {
			// The statement is logged together with the captured SQLException, or null on success,
			// while stm is still open. Only then is it closed and the connection released. This
			// runs on both the return and the throw path.
			this.escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}

	}

	/**
	 * Elimina un registro de TBDBZITE. Nos vale con eliminar con el
	 * QNU_NUMITEM.
	 * 
	 * @param itemElim
	 *            Identificador del item.
	 * @throws Exception
	 */
	public int bajaItem(long itemElim) throws Exception {

		Vector vElementos = new Vector(1);
		vElementos.addElement(new Long(itemElim));
		// Deletes by item number alone, whatever its copy count. Returns the number of rows
		// removed.
		String sWhere = "WHERE QNU_NUMITEM =?  ";
		return bajaItemWhere(sWhere, vElementos);
	}
	
	/**
	 * Elimina todos los registros cuyo QNU_COPIA2 < 1
	 */
	public int bajaItemSinCopias() throws Exception {
		
		// This WHERE has no placeholders, so no values are passed.
		String sWhere = "WHERE QNU_COPIA2 < 1";
		return bajaItemWhere(sWhere, null);
	}
	
	/**
	 * Elimina un registro cuyo QNU_COPIA2 < 1
	 */
	public int bajaItemSinCopias(double itemElim) throws Exception {

		Vector vElementos = new Vector(1);
		vElementos.addElement(new Double(itemElim));
		// Same filter as the long overload, with the item number bound as a Double.
		String sWhere = "WHERE QNU_NUMITEM = ? AND QNU_COPIA2 < 1";
		return bajaItemWhere(sWhere, vElementos);
	}
	
	/**
	 * Elimina un registro cuyo QNU_COPIA2 < 1
	 */
	public int bajaItemSinCopias(int iCanal, int iBancoInt, String sLogon) throws Exception {
		int iRetorno = 0;
		Vector vElementos = new Vector();
		// Deletes only items whose copy count has dropped to 0 or below and that are referenced
		// from TBDBZBIT rows with this channel, bank and logon. It uses the same three filters as
		// modiDecreNumeroCopias(int, int, String), in the same order.
		String sWhere = "WHERE QNU_COPIA2 < 1 AND QNU_NUMITEM IN "
				+ "(SELECT QNU_NUMITEM FROM BDBZ.TBDBZBIT B "
				+ "WHERE B.COD_CANALDI = ? AND B.COD_BANCOINT = ? AND B.COD_LOGONAPL = ? ) ";
		
		vElementos.addElement(new Integer(iCanal));
		vElementos.addElement(new Integer(iBancoInt));
		vElementos.addElement(sLogon);
		
		iRetorno = bajaItemWhere(sWhere, vElementos);
		
		return iRetorno;
	}

	/**
	 * Elimina un registro cuyo QNU_COPIA2 < 1
	 */
	public int bajaItemSinCopias(long itemElim) throws Exception {

		Vector vElementos = new Vector(1);
		vElementos.addElement(new Long(itemElim));
		// Removes the item only if its copy count is already 0 or below. Otherwise nothing is
		// deleted and 0 is returned.
		String sWhere = "WHERE QNU_NUMITEM = ? AND QNU_COPIA2 < 1 ";
		return bajaItemWhere(sWhere, vElementos);
	}

	/**
	 * Elimina un registro de la tabla TBDBZITE con el WHERE que entra como
	 * parametro con el Vector se pasan los valores de los argumentos que van en
	 * el Where.
	 * 
	 * @param sWhere
	 * @param vElementos
	 * @throws Exception
	 */
	private int bajaItemWhere(String sWhere, Vector vElementos) throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
	
		// The caller's WHERE is appended as is. Its values go through vElementos, in placeholder
		// order.
		String query = new StringBuffer("DELETE FROM BDBZ.TBDBZITE ").append(sWhere).toString(); 

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			return stm.executeUpdate();

		} catch (SQLException ex) {
			Error = ex;
			throw (getException(
							"S_BD",
							ex,
							16, 
							new StringBuffer(getClass().getName()).append(" :: bajaItemWhere() ").toString()));
		} finally {
			this.escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			this.destruirConexionBD();
		}
	}

	/**
	 * Funciï¿½n que cuenta el numero de registros en TBDBZITE que tengan el
	 * mismo QNU_NUMITEM.
	 * 
	 * @param iItem
	 *            Identificador del item.
	 * @throws Exception
	 */
	public int cuentaItem(long iItem) throws Exception {

		Vector vElementos = new Vector(1);
		vElementos.addElement(new Long(iItem));
		String sWhere = "WHERE QNU_NUMITEM = ? ";

		return cuentaItemWhere(sWhere, vElementos);
	}

	/**
	 * Funciï¿½n que cuenta el numero de registros en TBDBZITE que tengan el
	 * mismo path, nombre de fichero y emisor.
	 * 
	 * @param sNombreFich
	 *            Nombre del fichero.
	 * @throws Exception
	 */
	public int cuentaItem(String path, String sNombreFich, String emisor)
			throws Exception {

		Vector vElementos = new Vector(3);
		vElementos.addElement(path);
		vElementos.addElement(sNombreFich);
		vElementos.addElement(emisor);
		// Equality with a null argument never matches in SQL, so a null path, name or emitter
		// gives a count of 0.
		String sWhere = "WHERE DES_PATH = ? AND DES_NOMFICHE = ? AND DES_EMISOR = ? ";

		return cuentaItemWhere(sWhere, vElementos);
	}

	/**
	 * Funcion que cuenta el numero de registros para la condicion del where.
	 * 
	 * @param sWhere
	 * @param vElementos
	 * @throws Exception
	 */
	private int cuentaItemWhere(String sWhere, Vector vElementos)
			throws Exception {

		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		// COUNT(*) always yields one row, even when nothing matches. The 0 branch is only reached
		// when no result set comes back.
		String query = new StringBuffer()
				.append("SELECT COUNT(*) AS CONTADOR FROM BDBZ.TBDBZITE ")
				.append(sWhere).toString();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();

			if (rs != null && rs.next()) {
				return rs.getInt("CONTADOR");
			} else {
				return 0;
			}

		} catch (SQLException ex) {
			Error = ex;
			throw (getException(
							"S_BD",
							ex,
							16, 
							new StringBuffer(getClass().getName()).append(" :: cuentaItemWhere() ").toString()));
		} finally {
			this.escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null)
				stm.close();
			if (stm != null)
				stm.close();
			this.destruirConexionBD();
		}

	}

	/**
	 * Funciï¿½n que nos dice si un fichero existe o no en TBDBZITE.
	 * 
	 * @param keyItem
	 *            Identificador del item.
	 * @throws Exception
	 */
	public boolean existeItem(long keyItem) throws Exception {
		// True when at least one row has this item number.
		if (cuentaItem(keyItem) > 0)
			return true;
		return false;
	}

	/**
	 * Funciï¿½n que nos dice si un fichero existe o no en TBDBZITE.
	 * 
	 * @param path
	 *            Path en la aplicacion del fichero.
	 * @param desNomFichero
	 *            Nombre del fichero.
	 * @param emisor
	 *            Emisor del fichero (desemisor)
	 * @throws Exception
	 */
	public boolean existeItem(String path, String desNomFichero, String emisor)
			throws Exception {
		// True when at least one row matches all three of path, file name and emitter.
		if (cuentaItem(path, desNomFichero, emisor) > 0)
			return true;
		return false;
	}

	/**
	 * Funcion que devuelve el AUD_USUARIO.
	 */
	public String getAudUsuario() {
		return this.sAudUsuario;
	}

	/**
	 * Funciï¿½n que devuelve la fecha de envio.
	 */
	public String getDFechaEnvio() {
		return this.dFechaEnvio;
	}

	/**
	 * Funciï¿½n que devuelve la hora de envio.
	 */
	public String getDHoraEnvio() {
		return this.dHoraEnvio;
	}

	/**
	 * Funciï¿½n que devuelve el cï¿½digo del banco propietario del item.
	 */
	public int getIBancoPr() {
		return this.iBancoPr;
	}

	/**
	 * Funciï¿½n que devuelve el cï¿½digo de producto de servicio.
	 */
	public int getIProdServ() {
		return this.iProdServ;
	}

	/**
	 * Funciï¿½n que devuelve el cï¿½digo de subproducto.
	 */
	public int getISubProdu() {
		return this.iSubProdu;
	}

	/**
	 * Funciï¿½n que devuelve el identificador del item.
	 */
	public long getNItem() {
		return this.nItem;
	}

	/**
	 * Funciï¿½n que devuelve el nï¿½mero de copias.
	 */
	public long getNNumeroCopias() {
		return this.nNumeroCopias;
	}

	/**
	 * Funciï¿½n que devuelve el tamaï¿½o del fichero
	 */
	public double getNSize() {
		return this.nSize;
	}

	/**
	 * Funciï¿½n que devuelve la cabecera.
	 */
	public String getSCabecera() {
		return this.sCabecera;
	}

	/**
	 * Funciï¿½n que devuelve el comprimido y tipo de cifrado.
	 */
	public String getSComRefex() {
		return this.sComRefex;
	}

	/**
	 * Funciï¿½n que devuelve el directorio del sistema del fichero.
	 */
	public String getSDirectorioAIX() {
		return this.sDirectorioAIX;
	}

	/**
	 * Funciï¿½n que devuelve el emisor; formato: IP_APLICACION
	 */
	public String getSEmisor() {
		return this.sEmisor;
	}

	/**
	 * Funciï¿½n que devuelve la firma del usuario.
	 */
	public String getSFirmaUsuario() {
		return this.sFirmaUsuario;
	}

	/**
	 * Funciï¿½n que devuelve el nombre del fichero. Tiene un tamaï¿½o mï¿½s grande
	 */
	public String getSNombre() {
		return this.sNombre;
	}

	/**
	 * Funciï¿½n que devuelve el nombre del fichero.
	 */
	public String getSNombreFich() {
		return this.sNombreFich;
	}

	/**
	 * Funciï¿½n que devuelve la referencia del fichero para ser identificado en
	 * el negocio
	 */
	public String getSReferencia() {
		return this.sReferencia;
	}

	/**
	 * Funciï¿½n que devuelve el tipo de dato (BIN/HEX)
	 */
	public String getSTipoDato() {
		return this.sTipoDato;
	}

	/**
	 * Funciï¿½n que devuelve el tipo de fichero (BUZ-RFC-LOCALESTANDARD)
	 */
	public String getSTipoFich() {
		return this.sTipoFich;
	}

	/**
	 * Funciï¿½n que devuelve el timestamp
	 */
	public Timestamp getTmTimestamp() {
		return this.tmTimestamp;
	}

	/**
	 * Devuelve la version de Item.
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	public Vector listaItem(int qnuNumitem) throws Exception {

		Vector vElementos = new Vector(1);
		// Same query as the long overload; only the bound value's type differs.
		vElementos.addElement(new Integer(qnuNumitem));
		String sWhere = "WHERE QNU_NUMITEM = ? ";

		return listaItemWhere(sWhere, vElementos);
	}

	public Vector listaItem(long qnuNumitem) throws Exception {

		Vector vElementos = new Vector(1);
		vElementos.addElement(new Long(qnuNumitem));
		String sWhere = "WHERE QNU_NUMITEM = ? ";

		return listaItemWhere(sWhere, vElementos);
	}

	/**
	 * Recupera de TBDBZITE el registro con emisor y nombrefichero dados.
	 */
	public Vector listaItem(String desEmisor, String desNomFichero)
			throws Exception {
		Vector vElementos = new Vector(2);
		vElementos.addElement(desEmisor);
		vElementos.addElement(desNomFichero);
		// More than one row can match, so all of them are returned in the Vector.
		String sWhere = "WHERE DES_EMISOR= ? AND DES_NOMFICHE = ? ";

		return listaItemWhere(sWhere, vElementos);
	}
	
	

	public Vector listaItem(String path, String nombreFichero, String desEmisor)
			throws Exception {
		Vector vElementos = new Vector(3);
		vElementos.addElement(path);
		vElementos.addElement(nombreFichero);
		vElementos.addElement(desEmisor);
		String sWhere = "WHERE DES_PATH = ? AND DES_NOMFICHE = ? AND DES_EMISOR= ? ";

		return listaItemWhere(sWhere, vElementos);
	}
	
	/**
	 * Funciï¿½n que busca Item segun el path, el comprimido y el rango de
	 * fechas de envio (String)
	 */
	public Vector listaItemFich(String path, String comRefex,
			String fecInicio, String fecFin) throws Exception {

		Vector vElementos = new Vector(4);
		vElementos.addElement(path);
		vElementos.addElement(comRefex);
		vElementos.addElement(fecInicio);
		vElementos.addElement(fecFin);
		// The date range is half-open, including fecInicio and excluding fecFin. Example:
		// fecInicio = day 1 and fecFin = day 2 returns only items sent on day 1.
		String sWhere = "WHERE DES_PATH = ? AND COD_COMREFEX = ? AND FEC_ENVIO >= ? AND FEC_ENVIO < ?";

		return listaItemWhere(sWhere, vElementos);
	}
	
	/**
	 * Funciï¿½n que busca Item segun el path, el comprimido y el rango de
	 * fechas de envio (Date)
	 */
	public Vector listaItemFich(String path, String comRefex,
			Date fecInicio, Date fecFin) throws Exception {

		Vector vElementos = new Vector(4);
		vElementos.addElement(path);
		vElementos.addElement(comRefex);
		vElementos.addElement(fecInicio);
		vElementos.addElement(fecFin);
		// Same half-open range as the String overload, but the bounds are bound as Date objects
		// instead of text.
		String sWhere = "WHERE DES_PATH = ? AND COD_COMREFEX = ? AND FEC_ENVIO >= ? AND FEC_ENVIO < ?";

		return listaItemWhere(sWhere, vElementos);
	}

	private Vector listaItemWhere(String sWhere, Vector vElementos)
			throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;

		String query = new StringBuffer()
				.append("SELECT QNU_NUMITEM, QNU_COPIA2, DES_PATH, DES_REFERENC, ")
				.append("DES_TIPFICHE, DES_NOMBRE, DES_NOMFICHE, COD_COMREFEX, ")
				.append("TIM_TIMESTAM, COD_TIPDATO2, DES_EMISOR, FEC_ENVIO, ")
				.append("HMS_ENVIO1, QNU_SIZE, DES_USUFIRMA, DES_CABECER1, ")
				.append("COD_BANCOPR, COD_SUBPRODU, COD_PRODSERV, AUD_USUARIO, ")
				.append("AUD_FMODIFIC FROM BDBZ.TBDBZITE ").append(sWhere)
				.toString();

		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();

			// With no matching rows, the empty Vector is returned rather than null.
			if (rs != null) {
				while (rs.next()) {
					Item i = new Item();
					i.setNItem(rs.getLong("QNU_NUMITEM"));
					i.setNNumeroCopias(rs.getLong("QNU_COPIA2"));
					i.setSDirectorioAIX(rs.getString("DES_PATH"));
					i.setSReferencia(rs.getString("DES_REFERENC"));
					i.setSTipoFich(rs.getString("DES_TIPFICHE"));
					i.setSNombre(rs.getString("DES_NOMBRE"));
					i.setSNombreFich(rs.getString("DES_NOMFICHE"));
					i.setSComRefex(rs.getString("COD_COMREFEX"));
					i.setTmTimestamp(rs.getTimestamp("TIM_TIMESTAM"));
					i.setSTipoDato(rs.getString("COD_TIPDATO2"));
					i.setSEmisor(rs.getString("DES_EMISOR"));
					i.setDFechaEnvio(rs.getString("FEC_ENVIO"));
					i.setDHoraEnvio(rs.getString("HMS_ENVIO1"));
					i.setNSize(rs.getLong("QNU_SIZE"));
					i.setSFirmaUsuario(rs.getString("DES_USUFIRMA"));
					i.setSCabecera(rs.getString("DES_CABECER1"));
					i.setIBancoPr(rs.getInt("COD_BANCOPR"));
					i.setISubProdu(rs.getInt("COD_SUBPRODU"));
					i.setIProdServ(rs.getInt("COD_PRODSERV"));
					i.setAudUsuario(rs.getString("AUD_USUARIO"));

					// Each Item read from the table is given this object's control service. That
					// lets the returned objects run their own queries with it.
					i.setControlServicio(getControlServicio());
					vResult.addElement(i);
				}
				return vResult;
			}

		} catch (SQLException ex) {
			Error = ex;
			throw (getException(
							"S_BD",
							ex,
							16, 
							new StringBuffer(getClass().getName())
									.append(" :: listaItemWhere ").toString()));
		} finally {
			this.escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();

			this.destruirConexionBD();
		}

		return vResult;
	}

	/**
	 * Modifica nï¿½mero de copias disminuyï¿½ndolo en 1
	 * 
	 * @param iCanal
	 * @param iBancoInt
	 * @param sLogon
	 */
	public int modiDecreNumeroCopias(int iCanal, int iBancoInt, String sLogon)
			throws Exception {

		int iRetorno = 0;
		Vector vElementos = new Vector(3);
		// Decrements every item referenced by TBDBZBIT rows with this channel, bank and logon.
		// Returns the number of items updated.
		String sWhere = "WHERE B.COD_CANALDI = ? AND B.COD_BANCOINT = ? AND B.COD_LOGONAPL = ? ";

		vElementos.addElement(new Integer(iCanal));
		vElementos.addElement(new Integer(iBancoInt));
		vElementos.addElement(sLogon);

		iRetorno = modiDecreNumeroCopiasWhere(sWhere, vElementos);

		return iRetorno;

	}
	
	/**
	 * Modifica nï¿½mero de copias disminuyï¿½ndolo en 1
	 * 
	 * @param iCanal
	 * @param iBancoInt
	 * @param sLogon
	 */
	public int modiDecreNumeroCopias(int iCanal, int iBancoInt, String sLogon, long qnuNumItem)
			throws Exception {

		int iRetorno = 0;
		Vector vElementos = new Vector(4);
		// Same as the three-argument form, further narrowed to one item number. The values are
		// added in the order of the placeholders.
		String sWhere = "WHERE B.COD_CANALDI = ? AND B.COD_BANCOINT = ? AND B.COD_LOGONAPL = ? AND B.QNU_NUMITEM = ? ";

		vElementos.addElement(new Integer(iCanal));
		vElementos.addElement(new Integer(iBancoInt));
		vElementos.addElement(sLogon);
		vElementos.addElement( new Long(qnuNumItem) );

		iRetorno = modiDecreNumeroCopiasWhere(sWhere, vElementos);

		return iRetorno;

	}

	/**
	 * Decrementa en 1 los QNU_COPIA2 de los item de BDBZITE para todos los
	 * registros que cumplen la condiciï¿½n del where.
	 * 
	 * @param sWhere
	 * @param vElementos
	 * @return nï¿½mero de filas afectadas
	 * @throws Exception
	 */
	private int modiDecreNumeroCopiasWhere(String sWhere, Vector vElementos)
			throws Exception {

		PreparedStatement stm = null;
		SQLException Error = null;

		// The subquery names TBDBZBIT as B, so every sWhere passed in must qualify its columns
		// with "B.". Because the filter is an IN over item numbers, each matching item is
		// decremented once, however many TBDBZBIT rows point at it. Example: item 7 with
		// QNU_COPIA2 = 3, referenced by two matching B rows, ends at 2, not 1.
		String query = new StringBuffer("UPDATE BDBZ.TBDBZITE SET QNU_COPIA2 = QNU_COPIA2 - 1, AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE ")
				.append("WHERE QNU_NUMITEM IN (SELECT QNU_NUMITEM FROM BDBZ.TBDBZBIT B ")
				.append(sWhere)
				.append(")")
				.toString();
		try {
			crearConexionBD();

			// Every value the caller put in vElementos belongs to sWhere, but the first
			// placeholder of this query is AUD_USUARIO in the SET clause. So the user is inserted
			// at position 0 to keep binding order matching placeholder order. This changes the
			// caller's Vector, so the same Vector must not be passed in twice.
			vElementos.insertElementAt(getUsuarioBD(), 0);
			stm = cargaStatement(query, vElementos);
			return stm.executeUpdate();

		} catch (SQLException ex) {
			Error = ex;
			throw (getException(
							"S_BD",
							ex,
							16, 
							new StringBuffer(getClass().getName()).append(" :: modiDecreNumeroCopiasWhere() ").toString()));
		} finally {
			this.escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			this.destruirConexionBD();
		}

	}

	/**
	 * Modifica la referencia del fichero en BDBZITE.
	 * 
	 * @param sWhere
	 * @param vElementos
	 * @return nï¿½mero de filas afectadas
	 * @throws Exception
	 */
	private int modiItemWhere(String sWhere, Vector vElementos)
			throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;

		String query = new StringBuffer()
				.append("UPDATE BDBZ.TBDBZITE SET DES_REFERENC = ?, AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE ")
				.append(sWhere).toString();

		try {
			crearConexionBD();
			// Placeholder order here is DES_REFERENC, AUD_USUARIO, then those of sWhere. The
			// caller must put the new reference first and the WHERE values after it, and the user
			// is slotted in at index 1. Example: ["REF01", 42] becomes ["REF01", user, 42]. Like
			// the decrement path, this changes the caller's Vector.
			vElementos.insertElementAt(getUsuarioBD(), 1);
			stm = cargaStatement(query, vElementos);
			return stm.executeUpdate();

		} catch (SQLException ex) {
			Error = ex;
			throw (getException(
							"S_BD",
							ex,
							16, 
							new StringBuffer(getClass().getName()).append(" :: modiItemWhere() ").toString()));
		} finally {
			this.escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			this.destruirConexionBD();
		}
	}

	/**
	 * Actualiza el numero de copias de un codigo de Item de Buzon Se pasa el
	 * codigo de item itemAct, y el incremento se suma al numero de copias.
	 * 
	 * @param itemAct
	 *            Identificador del item.
	 * @throws Exception
	 */
	public int modiNumeroCopias(long itemAct, int Incremento) throws Exception {

		PreparedStatement stm = null;
		SQLException Error = null;
		// Incremento is added as is, so a negative value lowers the copy count. Example: 3 copies
		// and Incremento = -1 leaves 2. The result is the number of updated rows, which is 0 when
		// the item does not exist.
		String sSql = "UPDATE BDBZ.TBDBZITE SET QNU_COPIA2 = QNU_COPIA2 + ?, AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE WHERE QNU_NUMITEM = ?";

		try {
			crearConexionBD();
			stm = this.getStatement(sSql);
			// The int increment is widened to long for binding.
			stm.setLong(1, Incremento);
			stm.setString(2, (sAudUsuario == null) ? this.getUsuarioBD()
					: sAudUsuario);
			// The item number is bound last because it is the third placeholder, after the
			// increment and the audit user.
			stm.setLong(3, itemAct);

			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw (getException(
							"S_BD",
							ex,
							16, 
							new StringBuffer(getClass().getName()).append(" :: modiNumeroCopias()").toString()));
		} finally {
			this.escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			this.destruirConexionBD();
		}

	}

	/**
	 * Metodo para modificar la "Referencia" de Item. En el parametro referencia
	 * se debe de pasar el nuevo valor. Devuelve el numero de filas modificadas
	 * 
	 * @param qnunumitem
	 * @param referencia
	 * @throws Exception
	 */
	public int modisReferencia(long qnunumitem, String referencia)
			throws Exception {
		int iRetorno = 0;
		Vector vElementos = new Vector(2);
		String sWhere = "WHERE QNU_NUMITEM = ? ";

		// The new reference must be added before the item number, to match the SET-then-WHERE
		// placeholder order that modiItemWhere expects.
		vElementos.addElement(referencia);
		vElementos.addElement(new Long(qnunumitem));

		iRetorno = modiItemWhere(sWhere, vElementos);

		return iRetorno;

	}

	/**
	 * Funci&oacute;n que establece el valor de AUD_USUARIO.
	 * 
	 * @param newsAudUsuario
	 *            El nuevo valor del AUD_USUARIO.
	 */
	public void setAudUsuario(String newsAudUsuario) {
		this.sAudUsuario = newsAudUsuario;
	}

	/**
	 * Funciï¿½n que establece la fecha de envï¿½o.
	 * 
	 * @param newDFechaEnvio
	 *            La nueva fecha de envï¿½o.
	 */
	public void setDFechaEnvio(String newDFechaEnvio) {
		this.dFechaEnvio = newDFechaEnvio;
	}

	/**
	 * Funciï¿½n que establece la hora de envï¿½o.
	 * 
	 * @param newDHoraEnvio
	 *            La nueva hora de envï¿½o.
	 */
	public void setDHoraEnvio(String newDHoraEnvio) {
		this.dHoraEnvio = newDHoraEnvio;
	}

	/**
	 * Funciï¿½n que establece el cï¿½digo del banco propietario del item.
	 * 
	 * @param newIBancoPr
	 *            El nuevo cï¿½dio del banco propietario.
	 */
	public void setIBancoPr(int newIBancoPr) {
		this.iBancoPr = newIBancoPr;
	}

	/**
	 * Funciï¿½n que establece el cï¿½digo del producto de servicio.
	 * 
	 * @param newIProdServ
	 *            El nuevo cï¿½digo del producto-servicio.
	 */
	public void setIProdServ(int newIProdServ) {
		this.iProdServ = newIProdServ;
	}

	/**
	 * Funciï¿½n que establece el cï¿½digo del subproducto.
	 * 
	 * @param newISubProdu
	 *            El nuevo cï¿½digo del subproducto.
	 */
	public void setISubProdu(int newISubProdu) {
		this.iSubProdu = newISubProdu;
	}

	/**
	 * Funciï¿½n que establece el identificador del item.
	 * 
	 * @param newNItem
	 *            El nuevo identificador del item.
	 */
	public void setNItem(long newNItem) {
		this.nItem = newNItem;
	}

	/**
	 * Funciï¿½n que establece el nï¿½mero de copias.
	 * 
	 * @param newNNumeroCopias
	 *            El nuevo nï¿½mero de copias.
	 */
	public void setNNumeroCopias(long newNNumeroCopias) {
		this.nNumeroCopias = newNNumeroCopias;
	}

	/**
	 * Funciï¿½n que establece el tamaï¿½o del fichero.
	 * 
	 * @param newNSize
	 *            El nuevo tamaï¿½o del fichero.
	 */
	public void setNSize(long newNSize) {
		this.nSize = newNSize;
	}

	/**
	 * Funciï¿½n que establece la cabecera del fichero.
	 * 
	 * @param newSCabecera
	 *            La nueva cabecera del fichero.
	 */
	public void setSCabecera(String newSCabecera) {
		this.sCabecera = newSCabecera;
	}

	/**
	 * Funciï¿½n que establece el comprimido y el tipo de cifrado del fichero.
	 * 
	 * @param newSComRefex
	 *            El nuevo comprimido y tipo de cifrado del fichero.
	 */
	public void setSComRefex(String newSComRefex) {
		this.sComRefex = newSComRefex;
	}

	/**
	 * Funciï¿½n que establece el directorio del fichero.
	 * 
	 * @param newSDirectorioAIX
	 *            El nuevo directorio del fichero.
	 */
	public void setSDirectorioAIX(String newSDirectorioAIX) {
		this.sDirectorioAIX = newSDirectorioAIX;
	}

	/**
	 * Funciï¿½n que establece el emisor del fichero. Formato IP_APLICACION
	 * 
	 * @param newSEmisor
	 *            El nuevo emisor del fichero.
	 */
	public void setSEmisor(String newSEmisor) {
		this.sEmisor = newSEmisor;
	}

	/**
	 * Funciï¿½n que establece la firma del usuario que aï¿½ade el fichero.
	 * 
	 * @param newSFirmaUsuario
	 *            La nueva firma del usuario.
	 */
	public void setSFirmaUsuario(String newSFirmaUsuario) {
		this.sFirmaUsuario = newSFirmaUsuario;
	}

	/**
	 * Funciï¿½n que establece el nombre del fichero. Tiene un tamaï¿½o mayor.
	 * 
	 * @param newSNombre
	 *            El nuevo nombre del fichero.
	 */
	public void setSNombre(String newSNombre) {
		this.sNombre = newSNombre;
	}

	/**
	 * Funciï¿½n que establece el nombre del fichero.
	 * 
	 * @param newSNombreFich
	 *            El nuevo nombre del fichero.
	 */
	public void setSNombreFich(String newSNombreFich) {
		this.sNombreFich = newSNombreFich;
	}

	/**
	 * Funciï¿½n que establece la referencia del fichero asociada al negocio.
	 * 
	 * @param newSReferencia
	 *            La nueva referencia del fichero.
	 */
	public void setSReferencia(String newSReferencia) {
		this.sReferencia = newSReferencia;
	}

	/**
	 * Funciï¿½n que establece el tipo de dato del fichero.
	 * 
	 * @param newSTipoDato
	 *            El nuevo tipo de dato del fichero.
	 */
	public void setSTipoDato(String newSTipoDato) {
		this.sTipoDato = newSTipoDato;
	}

	/**
	 * Funciï¿½n que establece el tipo de fichero lï¿½gico de la aplicaciï¿½n.
	 * 
	 * @param newSTipoFich
	 *            El nuevo tipo de fichero de la aplicaciï¿½n.
	 */
	public void setSTipoFich(String newSTipoFich) {
		this.sTipoFich = newSTipoFich;
	}

	/**
	 * Funciï¿½n que establece la marca de tiempo.
	 * 
	 * @param newTmTimestamp
	 *            La nueva marca de tiempo.
	 */
	public void setTmTimestamp(Timestamp newTmTimestamp) {
		this.tmTimestamp = newTmTimestamp;
	}
}
