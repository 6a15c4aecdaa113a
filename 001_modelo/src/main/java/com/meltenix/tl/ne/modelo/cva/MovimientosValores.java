/*
 * Serves both as the row type for securities movements and as the query that loads them. Each
 * getMovimientos overload opens a connection through ConsultaBD, reads table TLNE.TTLNEVMO for a
 * given bank, office, folio and ISIN on one value date or across a range of dates, and builds a
 * new MovimientosValores for each row. The instance the method is called on is never read or
 * changed, and results come back in a fresh Vector. Each call owns its connection, statement and
 * result set, and closes all three before returning.
 */
package com.meltenix.tl.ne.modelo.cva;

import com.meltenix.tl.ne.modelo.ConsultaBD;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class MovimientosValores {

    private int codBancsb;
    private int codCofici;
    private int codCcontr;
    private long codCfolio;
    private String codIsin;
	private String codMercador;
	private int codEntornoi;
	private String desNombval;
	private String desProceden;
	private String fecValor;
	private long qnuTitulos;
	private float impNominal;
	private String codDiisoalf;

    public int getCodBancsb()
    {
        return codBancsb;
    }

	public int getCodCcontr()
	{
		return codCcontr;
	}

	public long getCodCfolio()
	{
		return codCfolio;
	}

	public int getCodCofici()
	{
		return codCofici;
	}

	public String getCodDiisoalf()
	{
		return codDiisoalf;
	}

	public int getCodEntornoi()
	{
		return codEntornoi;
	}

    public String getCodIsin()
    {
        return codIsin;
    }

	public String getCodMercador()
	{
		return codMercador;
	}

	public String getDesNombval()
	{
		return desNombval;
	}

	public String getDesProceden()
	{
		return desProceden;
	}

	public String getFecValor()
	{
		return fecValor;
	}

	public float getImpNominal()
	{
		return impNominal;
	}

	/**
	 * Obtiene los Movimientos de Valores para un Banco, Oficina, Folio, Codigo ISIN y Fecha
	 */
	public Vector getMovimientos(int codBancoCSB, int codCOfici, long codCFolio, String codIsin, String fechaDesde) throws SQLException
	{

		// Only conn, stm and rs need closing. Each starts as null so the finally block can tell
		// which of them were opened before a failure.
		Connection conn = null; // Conexion
		PreparedStatement stm = null;
		ResultSet rs = null;
		String query = null; // Query
		MovimientosValores valor = new MovimientosValores();
		Vector valores = new Vector();

		try {

			conn = ConsultaBD.getConexionBBVNet();
			
			// Bank, office and folio are concatenated into the text as numeric literals, while
			// ISIN and date are bound as parameters 1 and 2. The contract filter is fixed at 930,
			// and no method parameter chooses it.
			query = "SELECT *";
			query = query + " FROM TLNE.TTLNEVMO ";
			query = query + " WHERE COD_BANCSB =" + codBancoCSB;
			query = query + " AND COD_COFICI =" + codCOfici;
			query = query + " AND COD_CCONTR = 930";
			query = query + " AND COD_CFOLIO =" + codCFolio;
			query = query + " AND COD_ISIN = ?" + " AND FEC_VALOR = ?";

			stm = conn.prepareStatement(query);
			stm.setString(1, codIsin);
			stm.setString(2, fechaDesde);
			rs = stm.executeQuery();

	    	// rs.next() is called once here to test for a first row, so the do-while must map that
	    	// row before advancing; a plain while loop would skip it.
	    	if (rs != null && rs.next()) { 
	    		do {
					valor = new MovimientosValores();
					// SELECT * is read by column position, 1 to 13, so these setters depend on the
					// table's column order matching this order. A reordered or inserted column
					// shifts every later value.
					valor.setCodBancsb(rs.getInt(1));
					valor.setCodCofici(rs.getInt(2));
					valor.setCodCcontr(rs.getInt(3));
					valor.setCodCfolio(rs.getLong(4));
					valor.setCodIsin(rs.getString(5));
					valor.setCodMercador(rs.getString(6));
					valor.setCodEntornoi(rs.getInt(7));
					valor.setDesNombval(rs.getString(8));
					valor.setDesProceden(rs.getString(9));
					valor.setFecValor(rs.getString(10));
					valor.setQnuTitulos(rs.getLong(11));
					valor.setImpNominal(rs.getFloat(12));
					valor.setCodDiisoalf(rs.getString(13));					
					
					valores.addElement(valor);
	    		} while (rs.next());
	    	} else {
	    		// This throw is caught just below, so no rows gives the caller an empty Vector,
	    		// not an error; a SQLException inside the try is passed on to the caller.
	    		throw new Exception("No se han encontrado registros en TTLNEVMO");
	    	}
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A SQLException from the query or from closing reaches the caller.
			try {
				if (rs != null)
					rs.close();
				if (stm != null)
					stm.close();
			} finally {
				// The connection is closed in an inner finally, so it still closes when closing
				// the result set or statement throws. The isClosed() check skips the close when
				// the connection is already closed.
				if(conn != null && !conn.isClosed())
					conn.close();
			}
		}
		
		return valores;
	}

	/**
	 * Obtiene los Movimientos de Valores para un Banco, Oficina, Folio, Codigo ISIN y Rango de Fechas
	 */
	public Vector getMovimientos(int codBancoCSB, int codCOfici, long codCFolio, String codIsin, String fechaDesde, String fechaHasta) throws SQLException
	{

		Connection conn = null; // Conexion
		PreparedStatement stm = null;
		ResultSet rs = null;
		String query = null; // Query
		MovimientosValores valor = new MovimientosValores();
		Vector valores = new Vector();

		try {
			
			conn = ConsultaBD.getConexionBBVNet();
			
			query = "SELECT *";
			query = query + " FROM TLNE.TTLNEVMO ";
			query = query + " WHERE COD_BANCSB =" + codBancoCSB;
			query = query + " AND COD_COFICI =" + codCOfici;
			// Same filters as the single-date overload except the date, which now takes fechaDesde
			// and fechaHasta as parameters 2 and 3.
			query = query + " AND COD_CCONTR =930";
			query = query + " AND COD_CFOLIO =" + codCFolio;
			// BETWEEN includes both ends. With fechaDesde equal to fechaHasta this matches the
			// same rows as the single-date overload, and with fechaDesde after fechaHasta no row
			// matches and an empty Vector is returned.
			query = query + " AND COD_ISIN = ?" + " AND FEC_VALOR BETWEEN ? AND ?";

			stm = conn.prepareStatement(query);
			stm.setString(1, codIsin);
			stm.setString(2, fechaDesde);
			stm.setString(3, fechaHasta);
			rs = stm.executeQuery();
			
	    	if (rs != null && rs.next()) { 
	    		do {
					valor = new MovimientosValores();
					valor.setCodBancsb(rs.getInt(1));
					valor.setCodCofici(rs.getInt(2));
					valor.setCodCcontr(rs.getInt(3));
					valor.setCodCfolio(rs.getLong(4));
					valor.setCodIsin(rs.getString(5));
					valor.setCodMercador(rs.getString(6));
					valor.setCodEntornoi(rs.getInt(7));
					valor.setDesNombval(rs.getString(8));
					valor.setDesProceden(rs.getString(9));
					valor.setFecValor(rs.getString(10));
					valor.setQnuTitulos(rs.getLong(11));
					valor.setImpNominal(rs.getFloat(12));
					valor.setCodDiisoalf(rs.getString(13));					
					
					valores.addElement(valor);
	    		} while (rs.next());
	    	} else {
	    		throw new Exception("No se han encontrado registros en TTLNEVMO");
	    	}
		} catch (SQLException e) {
			// Rethrown unchanged so database errors reach the caller. The catch below sees only
			// the no-rows exception and any other non-SQL exception, which it prints and does not
			// rethrow.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stm != null)
					stm.close();
			} finally {
				if(conn != null && !conn.isClosed())
					conn.close();
			}
		}
		
		return valores;
	}

	public long getQnuTitulos()
	{
		return qnuTitulos;
	}

    public void setCodBancsb(int i)
    {
        codBancsb = i;
    }

	public void setCodCcontr(int i)
	{
		codCcontr = i;
	}

	public void setCodCfolio(long i)
	{
		codCfolio = i;
	}

	public void setCodCofici(int i)
	{
		codCofici = i;
	}

	public void setCodDiisoalf(String string)
	{
		this.codDiisoalf = string;
	}

	public void setCodEntornoi(int i)
	{
		codEntornoi = i;
	}

    public void setCodIsin(String string)
    {
        codIsin = string;
    }

	public void setCodMercador(String string)
	{
		codMercador = string;
	}

	public void setDesNombval(String string)
	{
		desNombval = string;
	}

	public void setDesProceden(String string)
	{
		desProceden = string;
	}

	public void setFecValor(String string)
	{
		fecValor = string;
	}

	public void setImpNominal(float f)
	{
		impNominal = f;
	}

	public void setQnuTitulos(long l)
	{
		qnuTitulos = l;
	}

}
