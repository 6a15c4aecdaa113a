/*
 * Keeps one row of table BDBZ.TBDBZCOP as text fields, inserts that row, counts the rows stamped
 * with today's date, and lists the rows for a chosen date, optionally narrowed by channel, process
 * code and bank. The public query methods each build a WHERE clause and a Vector of parameters in
 * the same order as its placeholders, then pass both to a private helper that runs the statement.
 * Every database method opens its own connection with crearConexionBD, writes the statement to the
 * journal with escribirDiario, and closes the statement and connection in finally. Listing builds
 * a new instance for each row and gives it this object's control service.
 */
package com.meltenix.tl.ne.modelo.general.buzon;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Serves both as the record that holds a row's values and as the service that reads and writes
 * those rows.
 */
public class InformacionCiclosAgrupacionBuzones extends BDFVServicio {

	private static final String DF_VERSION = "1.0";

	/**
	 * Every column is held as a String, so the numeric and timestamp values are only parsed when
	 * alta binds them.
	 */
	private String sBancoInt;
	private String sCarril;
	private String sDesCarril;
	private String sCanal;
	private String sFechaModif;
	private String sUsuario;
	private String sContador;
	/**
	 * sTimInicio maps to TIM_FECAGRUP, sTimFin to TIM_PROCESO and sTasaAgrup to QTY_CANTIDA.
	 */
	private String sTimInicio;
	private String sTimFin;
	private String sTasaAgrup;

	/**
	 * Bank, channel and counter must be integer text and the rate must be decimal text, or parsing
	 * throws before anything is written. Both timestamps must use the Timestamp.valueOf form
	 * yyyy-mm-dd hh:mm:ss with optional fractional seconds. The text that listaCiclosWhere stores
	 * in these fields does not use that form.
	 */
	public int alta() throws Exception {
		PreparedStatement stm = null;
		SQLException Error = null;
		// The database fills the modification date and user itself, so sFechaModif and sUsuario
		// are never sent. The eight placeholders take bank, process code, description, channel,
		// counter, start, end and rate, in that order.
		String query = "INSERT INTO BDBZ.TBDBZCOP"
				+ " (COD_BANCOINT,COD_PROCESO2,DES_PROCESO,COD_CANALDI,AUD_FMODIFIC,AUD_USUARIO,"
				+ "QTY_CONTADOR,TIM_FECAGRUP,TIM_PROCESO,QTY_CANTIDA) "
				+ "VALUES (?,?,?,?,CURRENT DATE, CURRENT USER," + "?," + "?,"
				+ "?,?" + ")";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, Integer.parseInt(sBancoInt));
			stm.setString(2, sCarril);
			stm.setString(3, sDesCarril);
			stm.setInt(4, Integer.parseInt(sCanal));
			stm.setInt(5, Integer.parseInt(sContador));
			stm.setTimestamp(6, Timestamp.valueOf(sTimInicio));
			stm.setTimestamp(7, Timestamp.valueOf(sTimFin));
			stm.setDouble(8, Double.parseDouble(sTasaAgrup));

			return stm.executeUpdate();
		} catch (SQLException ex) {
			throw ex;
		} finally {
			// The journal entry is written whether the insert succeeded or threw.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	/**
	 * Counts only rows modified today. The channel text goes through Integer.valueOf, so text that
	 * is not a number throws NumberFormatException before any query runs. The three values are
	 * added in placeholder order.
	 */
	public int cuentaCiclos(String canal, String carril, int bancoInt)
			throws Exception {
		Vector vElementos = new Vector();
		String sWhere = " WHERE AUD_FMODIFIC = CURRENT DATE ";
		sWhere += " AND COD_CANALDI = ? ";
		sWhere += " AND COD_PROCESO2 = ? ";
		sWhere += " AND COD_BANCOINT = ? ";
		vElementos.addElement(Integer.valueOf(canal));
		vElementos.addElement(carril);
		vElementos.addElement(new Integer(bancoInt));
		return cuentaCiclosWhere(sWhere, vElementos);
	}

	/**
	 * Returns the CICLOS column of the single COUNT row, or 0 if the result has no row.
	 */
	private int cuentaCiclosWhere(String sWhere, Vector vElementos)
			throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query = "SELECT COUNT(*) AS CICLOS FROM BDBZ.TBDBZCOP "
				+ sWhere;
		try {
			this.crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs.next()) {
				return rs.getInt("CICLOS");
			} else {
				return 0;
			}

		} catch (SQLException ex) {
			throw ex;
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null) {
				rs.close();
			}
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}
	}

	public String getSBancoInt() {
		return sBancoInt;
	}

	public String getSCanal() {
		return sCanal;
	}

	public String getSCarril() {
		return sCarril;
	}

	public String getSContador() {
		return sContador;
	}

	public String getSDesCarril() {
		return sDesCarril;
	}

	public String getSFechaModif() {
		return sFechaModif;
	}

	public String getSTasaAgrup() {
		return sTasaAgrup;
	}

	public String getSTimFin() {
		return sTimFin;
	}

	public String getSTimInicio() {
		return sTimInicio;
	}

	public String getSUsuario() {
		return sUsuario;
	}

	public String getVersion() {
		return DF_VERSION;
	}

	/**
	 * The date must be dd/MM/yyyy. SimpleDateFormat is lenient by default, so an out-of-range day
	 * such as 31 in February rolls over into the following month instead of failing.
	 */
	public Vector listaCiclos(String fecha) throws Exception {
		Vector vElementos = new Vector();
		String sWhere = " WHERE AUD_FMODIFIC = ? ";
		java.util.Date dFecha = new SimpleDateFormat("dd/MM/yyyy").parse(fecha);
		vElementos.addElement(dFecha);
		return listaCiclosWhere(sWhere, vElementos);
	}

	public Vector listaCiclos(String fecha, String canal) throws Exception {
		Vector vElementos = new Vector();
		String sWhere = " WHERE AUD_FMODIFIC = ? ";
		sWhere += " AND COD_CANALDI = ? ";
		java.util.Date dFecha = new SimpleDateFormat("dd/MM/yyyy").parse(fecha);
		vElementos.addElement(dFecha);
		vElementos.addElement(canal);
		return listaCiclosWhere(sWhere, vElementos);
	}

	/**
	 * Here the bank code is bound as a String, whereas cuentaCiclos binds it as an Integer.
	 */
	public Vector listaCiclos(String fecha, String canal, int bancoInt)
			throws Exception {
		Vector vElementos = new Vector();
		String sWhere = " WHERE AUD_FMODIFIC = ? ";
		sWhere += " AND COD_CANALDI = ? ";
		sWhere += " AND COD_BANCOINT = ? ";
		java.util.Date dFecha = new SimpleDateFormat("dd/MM/yyyy").parse(fecha);
		vElementos.addElement(dFecha);
		vElementos.addElement(canal);
		vElementos.addElement(String.valueOf(bancoInt));
		return listaCiclosWhere(sWhere, vElementos);
	}

	/**
	 * This overload differs from the (fecha, canal, int) one only in the parameter type: a String
	 * third argument filters on process code, an int filters on bank.
	 */
	public Vector listaCiclos(String fecha, String canal, String carril)
			throws Exception {
		Vector vElementos = new Vector();
		String sWhere = " WHERE AUD_FMODIFIC = ? ";
		sWhere += " AND COD_CANALDI = ? ";
		sWhere += " AND COD_PROCESO2 = ? ";
		java.util.Date dFecha = new SimpleDateFormat("dd/MM/yyyy").parse(fecha);

		vElementos.addElement(dFecha);
		vElementos.addElement(canal);
		vElementos.addElement(carril);
		return listaCiclosWhere(sWhere, vElementos);
	}

	public Vector listaCiclos(String fecha, String canal, String carril,
			int bancoInt) throws Exception {
		Vector vElementos = new Vector();
		String sWhere = " WHERE AUD_FMODIFIC = ? ";
		sWhere += " AND COD_CANALDI = ? ";
		sWhere += " AND COD_PROCESO2 = ? ";
		sWhere += " AND COD_BANCOINT = ? ";
		System.out.println(fecha);
		java.util.Date dFecha = new SimpleDateFormat("dd/MM/yyyy").parse(fecha);

		vElementos.addElement(dFecha);
		vElementos.addElement(canal);
		vElementos.addElement(carril);
		vElementos.addElement(String.valueOf(bancoInt));
		return listaCiclosWhere(sWhere, vElementos);
	}

	/**
	 * Maps each result row to a new instance. Dates become text: the modification date as
	 * dd/MM/yyyy, and the two timestamps as dd/MM/yyyy HH:mm:ss plus a millisecond suffix.
	 */
	private Vector listaCiclosWhere(String sWhere, Vector vElementos)
			throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query = "SELECT COD_BANCOINT,COD_PROCESO2,DES_PROCESO,COD_CANALDI,AUD_FMODIFIC,AUD_USUARIO,"
				+ "QTY_CONTADOR,TIM_FECAGRUP,TIM_PROCESO,QTY_CANTIDA FROM BDBZ.TBDBZCOP "
				+ sWhere;

		try {
			this.crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					InformacionCiclosAgrupacionBuzones oInfoCiclos = new InformacionCiclosAgrupacionBuzones();
					oInfoCiclos.setSBancoInt(rs.getString("COD_BANCOINT"));
					oInfoCiclos.setSCarril(rs.getString("COD_PROCESO2"));
					oInfoCiclos.setSDesCarril(rs.getString("DES_PROCESO"));
					oInfoCiclos.setSCanal(rs.getString("COD_CANALDI"));

					oInfoCiclos.setSUsuario(rs.getString("AUD_USUARIO"));
					oInfoCiclos.setSContador(rs.getString("QTY_CONTADOR"));

					oInfoCiclos
							.setSFechaModif(new SimpleDateFormat("dd/MM/yyyy")
									.format(rs.getDate("AUD_FMODIFIC")));

					SimpleDateFormat oFormato = new SimpleDateFormat(
							"dd/MM/yyyy HH:mm:ss");
					Timestamp tIni = rs.getTimestamp("TIM_FECAGRUP");
					Timestamp tFin = rs.getTimestamp("TIM_PROCESO");
					// fecha y hora seguidas de los milisegundos
					oInfoCiclos.setSTimInicio(oFormato.format(tIni) + " "
							+ tIni.getNanos() / 1000000);
					oInfoCiclos.setSTimFin(oFormato.format(tFin) + " "
							+ tFin.getNanos() / 1000000);
					oInfoCiclos.setSTasaAgrup(rs.getString("QTY_CANTIDA"));

					// Passing on the control service lets each returned row run its own database
					// calls through the inherited methods.
					oInfoCiclos.setControlServicio(this.getControlServicio());
					vResult.addElement(oInfoCiclos);
				}
				return vResult;
			}

		} catch (SQLException ex) {
			// Unlike the other methods, this one does not rethrow the SQLException directly. It
			// wraps it through getException, tagged with "S_BD" and this class name.
			throw this
					.getException(
							"S_BD",
							ex,
							16,
							new StringBuffer(this.getClass().getName())
									.append(" :: listaBuzonWhere() ")
									.toString());
		} finally {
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
	 * The setters only store text. No validation happens until alta parses the values.
	 */
	public void setSBancoInt(String sBancoInt) {
		this.sBancoInt = sBancoInt;
	}

	public void setSCanal(String sCanal) {
		this.sCanal = sCanal;
	}

	public void setSCarril(String sCarril) {
		this.sCarril = sCarril;
	}

	public void setSContador(String sContador) {
		this.sContador = sContador;
	}

	public void setSDesCarril(String sDesCarril) {
		this.sDesCarril = sDesCarril;
	}

	public void setSFechaModif(String sFechaModif) {
		this.sFechaModif = sFechaModif;
	}

	public void setSTasaAgrup(String sTasaAgrup) {
		this.sTasaAgrup = sTasaAgrup;
	}

	public void setSTimFin(String sTimFin) {
		this.sTimFin = sTimFin;
	}

	public void setSTimInicio(String sTimInicio) {
		this.sTimInicio = sTimInicio;
	}

	public void setSUsuario(String sUsuario) {
		this.sUsuario = sUsuario;
	}

}
