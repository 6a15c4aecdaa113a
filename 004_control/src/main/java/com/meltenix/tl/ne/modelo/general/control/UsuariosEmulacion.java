/*
 * Checks whether an active emulation row exists in BDCT.TBDCTUEM for a user, an application and an
 * internal bank by counting matching rows. existeUsuarioEmulacion builds the WHERE clause and the
 * bind values. existeUsuarioEmulacionWhere opens a connection, binds through cargaStatement and
 * runs the count. In finally it logs the SQL, then closes the statement and the connection.
 */
package com.meltenix.tl.ne.modelo.general.control;

import com.ibm.dse.base.Trace;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;



public class UsuariosEmulacion extends BDFVServicio
{
	final static String   CTE_UEM= "BDCT.TBDCTUEM";

  	
	public boolean existeUsuarioEmulacion(int aplicacion, String usuario, int bancoInt) throws Exception
	{
		Trace.trace(64,"Entramos en existeUsuarioEmulacion");
		Trace.trace(64,"aplicacion: " + aplicacion);
		Trace.trace(64,"usuario: " + usuario);
		Trace.trace(64,"bancoint: " + bancoInt);
		boolean existe = false;
		
		Vector vElementos = new Vector();
		
		// Values are added in placeholder order: user, then application, then bank.
		vElementos.addElement(new String(usuario));
		vElementos.addElement(new Integer(aplicacion));
		vElementos.addElement(new Integer(bancoInt));

		// Only rows whose XTI_ESTADO is '1' count, and that literal is written into the text
		// rather than bound.
		String sWhere = "WHERE COD_USUAR = ?"
						+ " AND COD_APLWAS = ?"
						+ " AND COD_BANCOINT = ?"
						+ " AND XTI_ESTADO = '"
						+ "1" +"'";
						
		existe = existeUsuarioEmulacionWhere(sWhere, vElementos);
		
		return existe;
	}
	
	
	private boolean existeUsuarioEmulacionWhere(String sWhere, Vector vElementos) throws Exception
	{
		Trace.trace(64,"Entramos en existeUsuarioEmulacionWhere");
		boolean existe = false;
		
		PreparedStatement 		stm = null;
		SQLException 			Error = null;
		ResultSet 				rs = null;

		String query = "SELECT COUNT(*) AS CONTADOR"
		+ " FROM " + CTE_UEM + "  " + sWhere;

		try
		{
			Trace.trace(64,"QUERY: "+query);
			this.crearConexionBD();
			stm = this.cargaStatement(query, vElementos);
			Trace.trace(64,"QUERY CON DATOS: "+stm.toString());
			rs = stm.executeQuery();
			if(rs == null)
			{
				existe = false;
			}
			else
			{
				if (rs.next())
				{
				  	// A count above zero means at least one match; a null result set or no row
				  	// leaves the result false.
				  	if (rs.getInt("CONTADOR") > 0)
				  	{
				  		existe = true;
				  	}
				}
				else
				{
					existe = false;
				}				
			}
			
		}
		catch (SQLException ex)
		{
			// Kept so the finally block can pass the failure to escribirDiario along with the SQL.
			Error = ex;
			throw this.getException("S_BD", ex,16,
					this.getClass().getName() + " :: existeUsuarioEmulacionWhere() ");
		}
		finally
		{
			this.escribirDiario(this.getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			this.destruirConexionBD();
		}
		
		return existe;
	}

}
