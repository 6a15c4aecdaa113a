/*
 * Reads, inserts, updates and deletes rows of table BDCT.TBDCTPPC, with each instance serving both
 * as one row's data and as the object that runs the SQL. The list queries join BDCT.TBDCTFLA on
 * COD_FLAG so each result row also carries the flag description, and build one new instance per
 * row. Insert and update take their values from this object's fields, so the setters or the
 * six-argument constructor must be called first. Each database method opens a connection with
 * crearConexionBD, prepares a statement, and in finally logs the SQL with escribirDiario, closes
 * the statement and calls destruirConexionBD.
 */
package com.meltenix.tl.ne.modelo.general.control;

import com.ibm.dse.base.Trace;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Gestiona los PPCs (Productos Personalizables Contratados) de la aplicación.
 */
public class ProductoPersonalizableContratado extends BDFVServicio {

	/**
	 * Only read by getDF_VERSION; no query uses it.
	 */
	private static final String DF_VERSION = "11200 08/04/2008";
	/** Constante para el des_valores2 de la tabla TBDCTFLA para el grupo de los PPC */
	private static final String GRUPO_FLAG = "PERSONALIZACION_PRODUCTO";
	
	/**
	 * Together with iProdServ, iSubProdu and iCodFlag this forms the key that
	 * modiProductoPersonalizableContratado matches in its WHERE clause.
	 */
	private int iBancoPr;
	private int iProdServ;
	private int iSubProdu;
	private int iCodFlag;
	/**
	 * Filled only from FLA.DES_FLAG by the list methods; alta and modi never write it to the
	 * table.
	 */
	private String sDesFlag;
	/**
	 * Stored in DES_VALOR3; this is the value getValor returns.
	 */
	private String sDesValor3;
	
	
	/**
	 * Constructor
	 */
	public ProductoPersonalizableContratado(){ }
	
	/**
	 * Sets all six fields through the setters; desFlag is kept in memory only, since the insert
	 * has no column for it.
	 */
	public ProductoPersonalizableContratado(int bancoPr, int prodServ, int subProdu, int codFlag, String desFlag, String desValor3){
		setIBancoPr(bancoPr);
		setIProdServ(prodServ);
		setISubProdu(subProdu);
		setICodFlag(codFlag);
		setSDesFlag(desFlag);
		setSDesValor3(desValor3);
	}
	
	/**
	 * Binds the three codes and GRUPO_FLAG in the same order as the four placeholders, then uses
	 * the ArrayList overload of the query, which empties aElementos when it finishes.
	 */
	public ArrayList aListaProductoPersonalizableContratado(int iCodBancoPr, int iCodProdServ, int iCodSubProdu)
		throws Exception
	{
		
		ArrayList aResultado = new ArrayList();
	    ArrayList aElementos = new ArrayList(4);

			
		aElementos.add(new Integer(iCodBancoPr));
		aElementos.add(new Integer(iCodProdServ));
		aElementos.add(new Integer(iCodSubProdu));
		// Bound to FLA.DES_VALORES2, so a PPC row whose COD_FLAG has no TBDCTFLA match gets a null
		// there and is left out despite the LEFT JOIN.
		aElementos.add(GRUPO_FLAG);

		aResultado = listaProductoPersonalizableContratadoWhere("WHERE PPC.COD_BANCOPR = ? " + 
															   	 "AND PPC.COD_PRODSERV = ? " +
															   	 "AND PPC.COD_SUBPRODU = ? " +
															   	 "AND FLA.DES_VALORES2 = ? ",
															  	  aElementos);
		return aResultado;
	}

	/**
	 * Same filter and bind order as the ArrayList variant, but it goes through the Vector
	 * overload, which traces each row and does not empty the bind list.
	 */
	public Vector vListaProductoPersonalizableContratado(int iCodBancoPr, int iCodProdServ, int iCodSubProdu)
		throws Exception
	{
		Trace.trace(2, "ProductoPersonalizableContratado::vListaProductoPersonalizableContratado() -> Inicio metodo");
			
		Vector vResultado = new Vector();
	    Vector vElementos = new Vector(4);
		
		vElementos.add(new Integer(iCodBancoPr));
		vElementos.add(new Integer(iCodProdServ));
		vElementos.add(new Integer(iCodSubProdu));
		vElementos.add(GRUPO_FLAG);

		vResultado = listaProductoPersonalizableContratadoWhere("WHERE PPC.COD_BANCOPR = ? " + 
															   	 "AND PPC.COD_PRODSERV = ? " +
															   	 "AND PPC.COD_SUBPRODU = ? " +
															   	 "AND FLA.DES_VALORES2 = ? ",
															  	  vElementos);
		
		Trace.trace(2, "ProductoPersonalizableContratado::vListaProductoPersonalizableContratado() -> Fin metodo");
		return vResultado;
	}
	
	/**
	 * Inserts one row from the current field values and returns the update count from
	 * executeUpdate; AUD_FMODIFIC is set by the database to CURRENT DATE.
	 */
	public int altaProductoPersonalizableContratado ()
		throws Exception
	{	
		PreparedStatement stm = null;
		SQLException Error = null;
		String query= "INSERT INTO BDCT.TBDCTPPC " +
					  "(COD_BANCOPR, " +
					  " COD_PRODSERV, " +
					  " COD_SUBPRODU, " +
					  " COD_FLAG, " +
					  " DES_VALOR3, " +
					  " AUD_USUARIO, " +
					  " AUD_FMODIFIC) " +
					  "VALUES " +
					  "(?, ?, ?, ?, ?, ?, CURRENT DATE)";
		try{
			crearConexionBD();
			stm = getStatement(query);
			
			stm.setInt(1, getIBancoPr());
			stm.setInt(2, getIProdServ());
			stm.setInt(3, getISubProdu());
			stm.setInt(4, getICodFlag());
			stm.setString(5, getSDesValor3());
			// AUD_USUARIO comes from the inherited getUsuarioBD, not from a field of this object.
			stm.setString(6, getUsuarioBD());
			
            // Returning inside try still runs finally, so the statement is logged and closed and
            // the connection released before the caller gets the count.
            return stm.executeUpdate();				
		}catch (SQLException ex){
			Error=ex;
			// Only SQLException is caught and wrapped; Error keeps it so the log written in
			// finally records the failure next to the statement.
			throw getException("S_BD",ex,16,""+getClass().getName()+" :: altaProductoPersonalizableContratado() ");
		}finally{
			// Logging comes before close so getSentenciaSQL still sees the prepared statement.
			escribirDiario(getSentenciaSQL(stm),Error);						
			if (stm != null) stm.close();
			destruirConexionBD();
		}
	}
	
	/**
	 * Deletes the single row identified by all four key codes, bound in placeholder order.
	 */
	public int bajaProductoPersonalizableContratado(int iCodBancoPr, int iCodProdServ, int iCodSubProdu, int iCodFlag)
		throws Exception
	{
		Vector vElementos = new Vector();
		// Columns are unqualified because the DELETE has no table alias.
		String sWhere = "WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_FLAG = ? ";
		
		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));
		vElementos.addElement(new Integer(iCodFlag));
		
		// The count returned is 0 when no row has that key.
		return bajaProductoPersonalizableContratadoWhere(sWhere, vElementos);
	}
	
	/**
	 * Returns every row of the flag group, with no key filter; getValor scans this full list.
	 */
	public Vector listaProductoPersonalizableContratado()
		throws Exception
	{
		Vector vResultado = new Vector();
		
		String sWhere = "WHERE FLA.DES_VALORES2 = ? ";
		Vector vElementos = new Vector();
		vElementos.addElement(GRUPO_FLAG);

		vResultado = listaProductoPersonalizableContratadoWhere(sWhere, vElementos);
		return vResultado;
	}

	/**
	 * Same key filter as vListaProductoPersonalizableContratado without the trace output.
	 */
	public Vector listaProductoPersonalizableContratado(int iCodBancoPr, int iCodProdServ, int iCodSubProdu)
		throws Exception
	{
		Vector vResultado = new Vector();
		
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(iCodBancoPr));
		vElementos.addElement(new Integer(iCodProdServ));
		vElementos.addElement(new Integer(iCodSubProdu));
		vElementos.addElement(GRUPO_FLAG);
		
		vResultado = listaProductoPersonalizableContratadoWhere("WHERE COD_BANCOPR = ? " + 
															   	 "AND COD_PRODSERV = ? " +
															   	 "AND COD_SUBPRODU = ? " +
															   	 "AND FLA.DES_VALORES2 = ? ",
															  	  vElementos);
		return vResultado;
	}
	
	/**
	 * sWhere is appended as written and vElementos supplies the bind values in order through
	 * cargaStatement; with an empty sWhere the DELETE has no filter and removes every row of the
	 * table.
	 */
	public int bajaProductoPersonalizableContratadoWhere(String sWhere, Vector vElementos)
		throws Exception
		{
			PreparedStatement stm = null;
			SQLException Error = null;
			String query = "DELETE FROM BDCT.TBDCTPPC " + sWhere;
			try
			{
				crearConexionBD();
				stm = cargaStatement(query, vElementos);
				
				return (stm.executeUpdate());
			}
			catch (SQLException ex)
			{
				Error=ex;
				throw getException("S_BD",ex,16,""+
				getClass().getName()+" :: bajaProductoPersonalizableContratadoWhere() ");
			}
			finally
			{
				escribirDiario(getSentenciaSQL(stm),Error);
				if (stm != null) stm.close();
				destruirConexionBD();
			}
		}
	
	/**
	 * The SELECT is the fixed join plus sWhere plus the inherited getOrderBy, and each row becomes
	 * a new instance whose six fields are copied from the named columns.
	 */
	private ArrayList listaProductoPersonalizableContratadoWhere(String sWhere, ArrayList aElementos)
		throws Exception
	{
		PreparedStatement stm = null;
		ResultSet rs = null;		
		
		ProductoPersonalizableContratado om = null;
		
		ArrayList vResult = new ArrayList();
		
		SQLException Error= null;

		StringBuffer query = new StringBuffer("SELECT PPC.COD_BANCOPR, PPC.COD_PRODSERV, PPC.COD_SUBPRODU, ");
		query.append("PPC.COD_FLAG, FLA.DES_FLAG, PPC.DES_VALOR3 FROM BDCT.TBDCTPPC PPC LEFT JOIN BDCT.TBDCTFLA FLA ");
		query.append("ON PPC.COD_FLAG = FLA.COD_FLAG ");
		query.append(sWhere).append(getOrderBy());

		try
		{
			crearConexionBD();
			stm = cargaStatement(query.toString(), aElementos);
			rs = stm.executeQuery();
			// Because of this check the method can also reach the return after finally, which
			// gives back the same list.
			if ( ( rs )!= null)
			{
				while (rs.next())
				{
					om = new ProductoPersonalizableContratado();
					
					om.setIBancoPr(rs.getInt("COD_BANCOPR"));
					om.setIProdServ(rs.getInt("COD_PRODSERV"));
					om.setISubProdu(rs.getInt("COD_SUBPRODU"));
					om.setICodFlag(rs.getInt("COD_FLAG"));
					om.setSDesFlag(rs.getString("DES_FLAG"));
					om.setSDesValor3(rs.getString("DES_VALOR3"));
					vResult.add(om);
				}
			return vResult;
			}
		}
		catch (SQLException ex)
		{
			Error=ex;
			throw getException("S_BD",ex,16,""+
			getClass().getName()+" :: listaProductoPersonalizableContratadoWhere() ");
		}
		finally
		{
			escribirDiario(getSentenciaSQL(stm),Error);			
			if (rs != null) rs.close();
			if (stm != null) stm.close();
			// Empties the caller's aElementos on success and on failure, so that list cannot be
			// reused for a second call.
			aElementos.clear();
			destruirConexionBD();
		}
		return vResult;
	}
		
	/**
	 * Same query and row mapping as the ArrayList overload; it leaves vElementos untouched and
	 * traces the statement and every row it builds.
	 */
	private Vector listaProductoPersonalizableContratadoWhere(String sWhere, Vector vElementos)
		throws Exception
		{
			Trace.trace(2, "ProductoPersonalizableContratado::listaProductoPersonalizableContratadoWhere() -> Inicio metodo");
			
			PreparedStatement stm = null;
			ResultSet rs = null;		
			
			ProductoPersonalizableContratado om = null;
			
			Vector vResult = new Vector();
			
			SQLException Error= null;

			StringBuffer query = new StringBuffer("SELECT PPC.COD_BANCOPR, PPC.COD_PRODSERV, PPC.COD_SUBPRODU, ");
			query.append("PPC.COD_FLAG, FLA.DES_FLAG, PPC.DES_VALOR3 FROM BDCT.TBDCTPPC PPC LEFT JOIN BDCT.TBDCTFLA FLA ");	
			query.append("ON PPC.COD_FLAG = FLA.COD_FLAG ");
			query.append(sWhere).append(getOrderBy());

			try
			{
				crearConexionBD();
				stm = cargaStatement(query.toString(),vElementos);
				
				// Traces the prepared statement's toString before running it.
				Trace.trace(2, "ProductoPersonalizableContratado::listaProductoPersonalizableContratadoWhere() -> Preparado para ejecutar la query: " + stm.toString());
				
				rs = stm.executeQuery();
				
				Trace.trace(2, "ProductoPersonalizableContratado::listaProductoPersonalizableContratadoWhere() -> Query ejecutada");
				
				if ( ( rs )!= null)
				{
					while (rs.next())
					{
						om = new ProductoPersonalizableContratado();
						
						om.setIBancoPr(rs.getInt("COD_BANCOPR"));
						om.setIProdServ(rs.getInt("COD_PRODSERV"));
						om.setISubProdu(rs.getInt("COD_SUBPRODU"));
						om.setICodFlag(rs.getInt("COD_FLAG"));
						om.setSDesFlag(rs.getString("DES_FLAG"));
						om.setSDesValor3(rs.getString("DES_VALOR3"));
						
						vResult.addElement(om);
						
						Trace.trace(2, "ProductoPersonalizableContratado::listaProductoPersonalizableContratadoWhere() -> ProductoPersonalizableContratado = [" +
								om.getIBancoPr() + "," + om.getIProdServ() + "," + om.getISubProdu() + "," + om.getICodFlag() + "," +
								om.getSDesFlag() + "," + om.getSDesValor3() + "]");
					}
				}
			}
			catch (SQLException ex)
			{
				Error=ex;
				Trace.trace(2, "ProductoPersonalizableContratado::listaProductoPersonalizableContratadoWhere() -> ERROR: S_BD");
				throw getException("S_BD",ex,16,""+
				getClass().getName()+" :: listaProductoPersonalizableContratadoWhere() ");
			}
			finally
			{
				escribirDiario(getSentenciaSQL(stm),Error);
				if (rs != null) rs.close();
				if (stm != null) stm.close();
				destruirConexionBD();
			}
			Trace.trace(2, "ProductoPersonalizableContratado::listaProductoPersonalizableContratadoWhere() -> Fin metodo");
			return vResult;
		}
	
	/**
	 * Updates DES_VALOR3 and the audit columns of the row whose four key codes match this object's
	 * fields; it returns 0 when no row matches.
	 */
	public int modiProductoPersonalizableContratado()
		throws Exception
		{
			PreparedStatement stm = null;
			ResultSet rs = null;
			SQLException Error = null;
			StringBuffer query =  new StringBuffer("UPDATE BDCT.TBDCTPPC SET ");
			query.append("DES_VALOR3 = ?, ");
			query.append("AUD_USUARIO = ?, ");
			query.append("AUD_FMODIFIC = CURRENT DATE ");
			query.append("WHERE COD_BANCOPR = ? ");
			query.append("AND COD_PRODSERV = ? ");
			query.append("AND COD_SUBPRODU = ? ");
			query.append("AND COD_FLAG = ? ");

			try
			{
				crearConexionBD();
					
				stm = getStatement(query.toString());
				// Bind order follows the placeholders: the two SET values come first, then the
				// four WHERE codes.
				stm.setString(1, getSDesValor3());
				stm.setString(2, getUsuarioBD());
				stm.setInt(3, getIBancoPr());
				stm.setInt(4, getIProdServ());
				stm.setInt(5, getISubProdu());
				stm.setInt(6, getICodFlag());
				
				return (stm.executeUpdate() );
			}
			catch (SQLException ex)
			{
				Error=ex;
				throw getException("S_BD",ex,16,""+
				getClass().getName()+" :: modiProductoPersonalizableContratado()");
			}
			finally
			{	
				escribirDiario(getSentenciaSQL(stm),Error);
				if (stm != null) stm.close();
				destruirConexionBD();
			}
		}

	/**
	 * Loads the whole flag group and scans it in memory, returning DES_VALOR3 of the first row
	 * whose trimmed DES_FLAG equals caracteristica and whose three codes match.
	 */
	public String getValor(int iCodBancoPr, int iCodProdServ, int iCodSubProdu, String caracteristica) throws Exception
	{
		try
		{
			Vector vCaracteristicas = listaProductoPersonalizableContratado();
			
			for (int i=0; i<vCaracteristicas.size(); i++)
			{
				ProductoPersonalizableContratado carac = (ProductoPersonalizableContratado)vCaracteristicas.get(i);
	
				// Only the stored description is trimmed: a stored "LIMITE " matches the argument
				// "LIMITE", but an argument " LIMITE" matches nothing.
				if (carac.getSDesFlag().trim().equals(caracteristica) && carac.getIBancoPr()==iCodBancoPr &&
						 carac.getIProdServ()==iCodProdServ && carac.getISubProdu()==iCodSubProdu)
				{
					return carac.getSDesValor3();
				}
			}
			
			// null means no row matched; it does not mean the stored DES_VALOR3 was null.
			return null;
		}
		catch (Exception e)
		{
			// Any exception, including one already wrapped by the list query, is wrapped again
			// with this method's name.
			throw getException("S_BD",e,16,""+getClass().getName()+" :: getValor() ");
		}
	}

	public static String getDF_VERSION()
		{
			return DF_VERSION;
		}
	public int getIBancoPr()
		{
			return this.iBancoPr;
		}
	
	public void setIBancoPr(int bancoPr)
		{
			this.iBancoPr = bancoPr;
		}
	
	public int getICodFlag()
		{
			return this.iCodFlag;
		}
	
	public void setICodFlag(int codFlag)
		{
			this.iCodFlag = codFlag;
		}
	
	public int getIProdServ()
		{
			return this.iProdServ;
		}
	
	public void setIProdServ(int prodServ)
		{
			this.iProdServ = prodServ;
		}
	
	public int getISubProdu()
		{
			return this.iSubProdu;
		}
	
	public void setISubProdu(int subProdu)
		{
			this.iSubProdu = subProdu;
		}
	
	public String getSDesValor3()
		{
			return this.sDesValor3;
		}
	
	public void setSDesValor3(String desValor3)
		{
			this.sDesValor3 = desValor3;
		}
	
	public String getSDesFlag()
	{
		return this.sDesFlag;
	}
		
	public void setSDesFlag(String desFlag)
	{
		this.sDesFlag = desFlag;
	}
}
