package com.meltenix.tl.ne.modelo.utilidad.conversor;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;
import com.meltenix.tl.ne.modelo.general.control.ControlServicio;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

/**
 * Esta clase contiene métodos relativos a cálculos de fechas
 * 
 */

public class Fechas extends BDFVServicio {

	// Objetos de la clase Fechas
	/** Versión de este servicio */
	private static final String DF_VERSION = "1.7";

	/**
	 * Este método calcula la fecha final dada la inicial, el código de tiempo y
	 * el operando
	 */
	public Date CalcularFechaFin(int dia, int mes, int anyo, String sCodTiempo,
			String sOperando) {

		// The code is split as count plus trailing unit letter, so "12M" is 12 months and "2S" is
		// two weeks. An empty code throws, and a non-numeric count makes parseInt throw
		// NumberFormatException.
		String sBlanco = " ";
		// Variable para obtener el tipo de tiempo (D,S,M,A...)
		char sTipoTiempo = sCodTiempo.trim().charAt(
				sCodTiempo.trim().length() - 1);
		// Variable para obtener el número de tiempo
		int iNumTiempo = Integer.parseInt(sCodTiempo.trim().substring(0,
				sCodTiempo.trim().length() - 1));

		// Switch para el monto según el tipo de tiempo
		switch (sTipoTiempo) {
		case 'A':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(iNumTiempo)).append(" YEARS ")
					.toString();
			break;
		case 'D':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(iNumTiempo)).append(" DAYS ")
					.toString();
			break;
		case 'M':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(iNumTiempo)).append(" MONTHS ")
					.toString();
			break;
		case 'S':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(7 * iNumTiempo)).append(" DAYS ")
					.toString();
			break;
		default:
			break;
		}

		// Si el operando es una resta, el número de tiempo pasa a negativo
		if (sOperando.trim().equals("-"))
			iNumTiempo = iNumTiempo * -1;

		// Only a trimmed "-" subtracts. Any other operand adds, and a null operand has already
		// failed at the trim above.
		Calendar miCalendario = Calendar.getInstance();
		// The month comes in 1-based and Calendar counts from 0. The calendar is lenient, so day
		// 31 of month 2 rolls into March.
		miCalendario.set(anyo, mes - 1, dia);

		// Switch para el monto según el tipo de tiempo
		switch (sTipoTiempo) {
		case 'A':
			miCalendario.add(Calendar.YEAR, iNumTiempo);
			break;
		case 'D':
			miCalendario.add(Calendar.DATE, iNumTiempo);
			break;
		case 'M':
			// Adding months clamps to the end of the target month, so 2024-01-31 plus "1M" gives
			// 2024-02-29.
			miCalendario.add(Calendar.MONTH, iNumTiempo);
			break;
		case 'S':
			// A week unit is applied as seven days per unit, so "2S" moves 14 days.
			miCalendario.add(Calendar.DATE, (iNumTiempo * 7));
			break;
		default:
			break;
		}

		String miAnyo = String.valueOf(miCalendario.get(Calendar.YEAR));

		String miMes;
		// Month and day are zero-padded so the text reads "yyyy-mm-dd", for example 2024-03-05,
		// which is the form Date.valueOf parses.
		if ((miCalendario.get(Calendar.MONTH) + 1) < 10)
			miMes = new StringBuffer("0").append(
					String.valueOf((miCalendario.get(Calendar.MONTH) + 1)))
					.toString();
		else
			miMes = String
					.valueOf((miCalendario.get(Calendar.MONTH) + 1));

		String miDia;
		if (miCalendario.get(Calendar.DAY_OF_MONTH) < 10)
			miDia = new StringBuffer("0").append(
					String.valueOf(miCalendario.get(Calendar.DAY_OF_MONTH)))
					.toString();
		else
			miDia = String.valueOf(miCalendario.get(Calendar.DAY_OF_MONTH));

		String sFecha = new StringBuffer(String.valueOf(miAnyo)).append("-")
				.append(miMes).append("-").append(miDia).toString();

		// Date.valueOf yields the date at midnight, so the time of day taken from
		// Calendar.getInstance is dropped.
		return Date.valueOf(sFecha);
	}

	/**
	 * Este método calcula la fecha final dada la inicial y el código de tiempo
	 */
	public Date CalcularFechaFin(Date dFecIni, String sCodTiempo,
			ControlServicio sCs, Vector vElementos) throws Exception {
		this.setControlServicio(sCs);
		String sQuery = ""; // Sentencia DB2

		PreparedStatement stm = null;
		ResultSet rs = null; // Todos los registros que devuelve el select de
		// aviso
		Vector sParams = new Vector();

		// The count is parsed as in the other overloads. This overload always adds, so "3D"
		// becomes " + 3 DAYS ".
		SQLException Error = null;

		// Variable para obtener el tipo de tiempo (D,S,M,A...)
		char sTipoTiempo = sCodTiempo.trim().charAt(
				sCodTiempo.trim().length() - 1);
		// Variable para obtener el número de tiempo
		int iNumTiempo = Integer.parseInt(sCodTiempo.trim().substring(0,
				sCodTiempo.trim().length() - 1));

		// Switch para el monto según el tipo de tiempo
		switch (sTipoTiempo) {
		case 'A':
			sCodTiempo = new StringBuffer(" + ").append(
					Integer.toString(iNumTiempo)).append(" YEARS ").toString();
			break;
		case 'D':
			sCodTiempo = new StringBuffer(" + ").append(
					Integer.toString(iNumTiempo)).append(" DAYS ").toString();
			break;
		case 'M':
			sCodTiempo = new StringBuffer(" + ").append(
					Integer.toString(iNumTiempo)).append(" MONTHS ").toString();
			break;
		case 'S':
			sCodTiempo = new StringBuffer(" + ").append(
					Integer.toString(7 * iNumTiempo)).append(" DAYS ")
					.toString();
			break;
		default:
			break;
		}

		// For 2024-01-31 and "1M" this builds SELECT DATE('2024-01-31') + 1 MONTHS FROM
		// SYSIBM.SYSDUMMY1, so DB2 does the date arithmetic.
		sQuery = new StringBuffer("SELECT DATE('").append(dFecIni).append("')")
				.append(sCodTiempo).append(" FROM SYSIBM.SYSDUMMY1")
				.toString();

		try {

			sCs.crearConexionBD();
			stm = cargaStatement(sQuery, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				// Each row overwrites dFecIni, so the last row wins. If no row comes back, the
				// start date is returned unchanged.
				while (rs.next()) {
					Fechas fecha = new Fechas();
					dFecIni = rs.getDate(1);
					fecha.setControlServicio(sCs);
				}
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16,
					new StringBuffer(String.valueOf(getClass().getName()))
							.append(" :: CalcularFechaFin() ").toString());
		} finally {
			// This runs on success and on failure. The statement and any SQL error are logged
			// first, then the result set, the statement and the connection are released in reverse
			// order of creation.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null) {
				rs.close();
			}
			if (stm != null) {
				stm.close();
			}
			destruirConexionBD();
		}

		return dFecIni;
	}

	/**
	 * Este método calcula la fecha final dada la inicial, el código de tiempo y
	 * el operando
	 */
	public Date CalcularFechaFin(Date dFecIni, String sCodTiempo,
			String sOperando, ControlServicio sCs, Vector vElementos)
			throws Exception {
		this.setControlServicio(sCs);

		String sQuery = ""; // Sentencia DB2

		PreparedStatement stm = null;
		ResultSet rs = null; // Todos los registros que devuelve el select de
		// aviso
		Vector sParams = new Vector();

		// The count is split off the trailing unit letter as in the other overloads. The operand
		// normalised below is written into the DB2 expression, so a null operand adds.
		SQLException Error = null;

		String sBlanco = " "; // Para formar la sentencia DB2 adecuadamente
		// Solo se admite suma o resta en la sentencia DB2
		sOperando = (sOperando != null && sOperando.trim().equals("-")) ? "-" : "+";
		// Variable para obtener el tipo de tiempo (D,S,M,A...)
		char sTipoTiempo = sCodTiempo.trim().charAt(
				sCodTiempo.trim().length() - 1);
		// Variable para obtener el número de tiempo
		int iNumTiempo = Integer.parseInt(sCodTiempo.trim().substring(0,
				sCodTiempo.trim().length() - 1));

		// Switch para el monto según el tipo de tiempo
		switch (sTipoTiempo) {
		case 'A':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(iNumTiempo)).append(" YEARS ")
					.toString();
			break;
		case 'D':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(iNumTiempo)).append(" DAYS ")
					.toString();
			break;
		case 'M':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(iNumTiempo)).append(" MONTHS ")
					.toString();
			break;
		case 'S':
			sCodTiempo = new StringBuffer(String.valueOf(sBlanco))
					.append(sOperando).append(sBlanco)
					.append(Integer.toString(7 * iNumTiempo)).append(" DAYS ")
					.toString();
			break;
		default:
			break;
		}

		sQuery = new StringBuffer("SELECT DATE('").append(dFecIni).append("')")
				.append(sCodTiempo).append(" FROM SYSIBM.SYSDUMMY1")
				.toString();

		try {

			sCs.crearConexionBD();

			stm = cargaStatement(sQuery, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					Fechas fecha = new Fechas();
					dFecIni = rs.getDate(1);
					fecha.setControlServicio(sCs);
				}
			}
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16,
					new StringBuffer(String.valueOf(getClass().getName()))
							.append(" :: CalcularFechaFin() ").toString());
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

		return dFecIni;
	}

	/**
	 * Resta un numero de meses determinado a una fecha
	 */
	public Date fechaRestaMeses(int dia, int mes, int anyo, int resta) {

		Date result;
		String miAnyo;
		String miMes;
		String miDia;
		int valor;

		// The count is negated so that add subtracts it. A negative resta moves the date forward.
		valor = (resta * -1);

		// Se toma la instancia del Calendar
		Calendar miCalendario = Calendar.getInstance();

		// Se establece la fecha
		miCalendario.set(anyo, mes - 1, dia);

		// Se restan los meses
		miCalendario.add(Calendar.MONTH, valor);

		// With the day clamped by Calendar, 2024-03-31 minus 1 gives 2024-02-29.
		miAnyo = String.valueOf(miCalendario.get(Calendar.YEAR));

		if ((miCalendario.get(Calendar.MONTH) + 1) < 10)
			miMes = new StringBuffer("0").append(
					String.valueOf((miCalendario.get(Calendar.MONTH) + 1)))
					.toString();
		else
			miMes = String
					.valueOf((miCalendario.get(Calendar.MONTH) + 1));

		if (miCalendario.get(Calendar.DAY_OF_MONTH) < 10)
			miDia = new StringBuffer("0").append(
					String.valueOf(miCalendario.get(Calendar.DAY_OF_MONTH)))
					.toString();
		else
			miDia = String.valueOf(miCalendario.get(Calendar.DAY_OF_MONTH));

		// El constructor de Date espera el mes empezando en 0
		result = new Date(Integer.parseInt(miAnyo) - 1900, Integer
				.parseInt(miMes) - 1, Integer.parseInt(miDia));

		return result;

	}

	/**
	 * Ofrece la versión del servicio
	 * 
	 * @return version del servicio
	 */
	public String getVersion() {
		return DF_VERSION;
	}

} // Final de la clase Fechas
