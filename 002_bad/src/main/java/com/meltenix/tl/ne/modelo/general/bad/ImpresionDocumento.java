/*
 * Writes the stored content of one archived document to a file on disk, reading it through the
 * Documentos connection by its PERM_ID. The fields, with their getters and setters, only hold
 * document and holder data. listaDocumento reads none of them and uses its own parameters instead.
 * A query failure is logged and rethrown as the framework's exception, and the file, result set,
 * statement and connection are closed in the finally block.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.io.FileOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class ImpresionDocumento extends BDFVServicio {
	private String codDocumento;
	private String nombreIndice;
	private String codValor;
	private String tipoDocu;
	private Date fecImpresion;
	private String idFiscal;
	private String nombreTitular;
	private String desApellido1;
	private String desApellido2;
	private double impPrestamo;

	public String getCodDocumento() {
		return codDocumento;
	}

	public String getCodValor() {
		return codValor;
	}

	public String getDesApellido1() {
		return desApellido1;
	}

	public String getDesApellido2() {
		return desApellido2;
	}

	public Date getFecImpresion() {
		return fecImpresion;
	}

	public String getIdFiscal() {
		return idFiscal;
	}

	public double getImpPrestamo() {
		return impPrestamo;
	}

	public String getNombreIndice() {
		return nombreIndice;
	}

	public String getNombreTitular() {
		return nombreTitular;
	}

	public String getTipoDocu() {
		return tipoDocu;
	}

	/**
	 * Lista el documento seleccionado por codDocumento y lo guarda en nombreFichero. 
	 * @param codDocumento
	 * @param nombreFichero
	 * @throws Exception
	 */
	public void listaDocumento(String codDocumento, String nombreFichero) throws Exception {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		SQLException Error = null;
		int contador=0;
		// Opened before the try, so the target file is created or truncated even when the query
		// fails or matches nothing; in that case it ends up empty.
		FileOutputStream fichero= new FileOutputStream(nombreFichero);
		byte[] datos;
		int numbytes;
		
		try
		{	
			crearConexionBD("Documentos");
			// The code is placed in the SQL text between x' and ', with each single quote doubled;
			// a null code is appended as the text null.
			String query = new StringBuffer("SELECT LENGTH,CONTENT FROM ISIS.ISIS_DOCAR_BLOB WHERE PERM_ID=x'")
								.append(codDocumento == null ? codDocumento : codDocumento.replace("'", "''"))
								.append("'")
								.toString();
			stmt = getStatement(query);
			rs = stmt.executeQuery();			
			
			// A null result set returns without writing; the finally block still closes the file
			// and the database objects.
			if (rs == null)
				return;
	
			/* The blob size is read from the LENGTH column */
						
			while (rs.next())
			{
				// LENGTH gives how many bytes of CONTENT to write; with several rows, each row's
				// bytes are appended to the same file in result order.
				numbytes = rs.getInt(1);
				datos	 = new byte[numbytes];
				
				datos 	 = rs.getBytes(2);
			
				fichero.write(datos,0,numbytes);
			}
	
		}
		catch(SQLException ex)
		{
			Error = ex;
			throw  getException("S_BD", ex, 16,new StringBuffer(this.getClass().getName()).append(" :: listaDocumento()").toString());
		}
		finally
		{
			// The file is closed before the log entry and database cleanup.
			fichero.close();
			escribirDiario(getSentenciaSQL(stmt), Error);
			if (rs!=null) rs.close();
			if (stmt!=null) stmt.close();
			destruirConexionBD();
		}
	}
	
	public void setCodDocumento(String newCodDocumento) {
		this.codDocumento = newCodDocumento;
	}
	public void setCodValor(String newCodValor) {
		this.codValor = newCodValor;
	}
	public void setDesApellido1(String newDesApellido1) {
		this.desApellido1 = newDesApellido1;
	}
	public void setDesApellido2(String newDesApellido2) {
		this.desApellido2 = newDesApellido2;
	}
	public void setFecImpresion(Date newFecImpresion) {
		this.fecImpresion = newFecImpresion;
	}
	public void setIdFiscal(String newIdFiscal) {
		this.idFiscal = newIdFiscal;
	}
	public void setImpPrestamo(double newImpPrestamo) {
		this.impPrestamo = newImpPrestamo;
	}
	public void setNombreIndice(String newNombreIndice) {
		this.nombreIndice = newNombreIndice;
	}
	public void setNombreTitular(String newNombreTitular) {
		this.nombreTitular = newNombreTitular;
	}
	public void setTipoDocu(String newTipoDocu) {
		this.tipoDocu = newTipoDocu;
	}
}
