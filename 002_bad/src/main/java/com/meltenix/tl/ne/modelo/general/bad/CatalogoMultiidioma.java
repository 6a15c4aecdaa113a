package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Esta clase es el modelo de representación del catálogo en múltiples idiomas, este modelo es
 * el encargado de manipular los datos que se soportan en el catálogo multiidioma.
 */
public class CatalogoMultiidioma
	extends BDFVServicio {
private static final String DF_VERSION = "4.0";
/**
 * These are the catalog type codes, and CatalogoMultiidiomaTipo lists them with their labels.
 * sTipoCatalogo is a String, so these chars are not compared with it in this class.
 */
public static final char DF_TIPO_TABLA = 'T';
public static final char DF_TIPO_PARAMETRO = 'P';
public static final char DF_TIPO_LIBRE = 'L';
/**
 * The leading space lets this follow a WHERE clause that ends without one, as in
 * listaCatalogoMultiidiomaPorTipo.
 */
private  String sOrderBy = " ORDER BY DES_CATALOG ASC";
private String sCodigoCatalogo;
private String sTipoCatalogo;
private String sModulo;
private String sSubModulo;
private String sDesClaveCat;
private String sDesCatalogo;

/**
 * Este método realiza una alta de registro de la tabla del catalogo multiidioma 
 */
public int altaCatalogoMultiidioma() throws Exception {
	// Inserts the current field values as a new row. AUD_USUARIO comes from getUsuarioBD() and
	// AUD_FMODIFIC from the database's CURRENT DATE. Returns the insert count.
	PreparedStatement stm = null;
	SQLException Error = null;   

	String query = 
     		"INSERT INTO BDBD.TBDBDCMU (COD_CATALOG, COD_TIPOCATA, COD_MODUCAT, COD_SUBMODU, "
     		+ "DES_CLAVECAT,DES_CATALOG,AUD_USUARIO,AUD_FMODIFIC) " 
    		+ "VALUES (?, ?, ?, ?, ?, ? , ?, CURRENT DATE)";
 	try {
	  // Crear la conexión 
		crearConexionBD();
		stm =getStatement(query);
		stm.setString(1,sCodigoCatalogo );
		stm.setString(2,sTipoCatalogo);
		stm.setString(3,sModulo);
		stm.setString(4,sSubModulo);
		stm.setString(5,sDesClaveCat);
		stm.setString(6,sDesCatalogo);
		stm.setString(7,getUsuarioBD());
		// The finally block still logs and closes before this count reaches the caller.
		return  	stm.executeUpdate();
	
	
	}
	catch (SQLException ex) {
	Error = ex;
	// The SQLException is kept so the journal entry written in finally carries it. This block
	// always ends by throwing.
	throw getException("S_BD", ex, 16, this.getClass().getName() + " :: altaCatalogoMultiidioma()");
	}
	finally{
	//Diario
	 escribirDiario (getSentenciaSQL(stm),Error);
	//Cerrar
	 if (stm!=null) stm.close ();
	 destruirConexionBD();
}
}
/**
 * Este método realiza una baja del registro de acuerdo a un código de catalogo en específico.
 */
public int bajaCatalogoMultiidioma(String sCodigoCatalogo) throws Exception {
	Vector vElementos = new Vector();
	vElementos.addElement(sCodigoCatalogo);
	// Removes every row with this code, whatever its type. Returns the number removed, which is
	// zero when nothing matches.
	return bajaCatalogoMultiidiomaWhere(" WHERE COD_CATALOG = ? ", vElementos);
}
/**
 * Este método realiza una baja del registro de acuerdo a condiciones WHERE y Vector de elementos a eliminar.
 */
private int bajaCatalogoMultiidiomaWhere(String sWhere, Vector Elementos) throws Exception {
	PreparedStatement stm = null;
	SQLException Error = null;
	// sWhere is appended verbatim after the table name. Its ? markers are bound from Elementos in
	// order, so the marker count and the element count must match.
	String query = new StringBuffer("DELETE FROM BDBD.TBDBDCMU ").append(sWhere).toString();
	try {
   // Crear la conexión 
		crearConexionBD();
		stm = cargaStatement(query,Elementos);
		return stm.executeUpdate();
	}
	catch (SQLException ex) {
	Error = ex;
	throw getException("S_BD", ex, 16, this.getClass().getName() + " :: bajaCatalogoMultiidiomaWhere()");
	}
	finally {
	 //Diario
	  escribirDiario (getSentenciaSQL(stm),Error);
	 //Cerrar
	  if (stm!=null) stm.close ();
	  destruirConexionBD();
	   }
    }

/**
 * GET: Obtiene el valor del atributo privado sCodigoCatalogo. 
 */
public String getCodigoCatalogo() {
	return sCodigoCatalogo;
}
/**
 * GET: Obtiene el valor del atributo privado sDesCatalogo. 
 */
public String getDesCatalogo() {
	return sDesCatalogo;
}
/**
 * GET: Obtiene el valor del atributo privado sDesClaveCat. 
 */
public String getDesClaveCat() {
	return sDesClaveCat;
}
/**
 * GET: Obtiene el valor del atributo privado sModulo. 
 */
public String getModulo() {
	return sModulo;
}
/**
 * GET: Obtiene el orden pedido con ordenCodigoCatalogo/ordenDescripcionCatalogo o, si no hay, sOrderBy. 
 */
protected String getOrderBy() {
	if (super.getOrderBy().length() > 0)
		return super.getOrderBy();
	// Returning "" instead of null keeps StringBuffer.append from writing the text "null" into the
	// SQL.
	if(sOrderBy==null)
		return "";
	else
		return sOrderBy;
}
/**
 * GET: Obtiene el valor del atributo privado sSubModulo. 
 */
public String getSubModulo() {
	return sSubModulo;
}
/**
 * GET: Obtiene el valor del atributo privado sTipoCatalogo. 
 */
public String getTipoCatalogo() {
	return sTipoCatalogo;
}
/**
 * GET: Obtiene la versión del BdM
 */
public String getVersion() {
	return DF_VERSION;
}
/**
 * Este método realiza la consulta de registros sin WHERE
 */
public Vector listaCatalogoMultiidioma() throws Exception {
	// An empty WHERE with no parameters lists every row, sorted by the current order clause.
	return listaCatalogoMultiidiomaWhere("",null);
}
/**
 * Este método realiza la consulta de registros por un código de catalogo especifico.
 */
public Vector listaCatalogoMultiidioma(String sCodigoCatalogo) throws Exception
{
	Vector vElementos = new Vector();
	vElementos.addElement(sCodigoCatalogo);
	return listaCatalogoMultiidiomaWhere("WHERE COD_CATALOG = ? ", vElementos);
}
/**
 * Este método realiza la consulta de registros por un código y tipo de catalogo especifico
 * considerando los argumentos sCodigoCatalogo y sTipoCatalogo para la generación de la
 * consulta.
 */
public Vector listaCatalogoMultiidioma(String sCodigoCatalogo, String sTipoCatalogo) throws Exception
{
	Vector vElementos = new Vector();
	vElementos.addElement(sCodigoCatalogo);
	vElementos.addElement(sTipoCatalogo);
	// The Vector order must match the markers: code first, then type.
	return listaCatalogoMultiidiomaWhere("WHERE COD_CATALOG = ? AND COD_TIPOCATA = ? ", vElementos);
}
/**
 * Este método realiza la consulta de registros por tipo de catalogo especifico
 * considerando el argumento sTipoCatalogo para la generación de la
 * consulta.
 */
public Vector listaCatalogoMultiidiomaPorTipo(String sTipoCatalogo) throws Exception
{
	Vector vElementos = new Vector();
	vElementos.addElement(sTipoCatalogo);
	return listaCatalogoMultiidiomaWhere("WHERE COD_TIPOCATA = ?", vElementos);
}
/**
 * Este método realiza la consulta de registros deacuerdo al parámetro recibido sWhere y de acuerdo
 * al Vector de elementos vElementos.
 * utilizada en los métodos listaCatalogoMultiidioma. 
 */
private Vector listaCatalogoMultiidiomaWhere(String sWhere, Vector vElementos) throws Exception
{
	PreparedStatement stm = null;
	ResultSet rs = null;
	Vector vResult = new Vector(); 
	SQLException Error = null; 

	// The FROM text ends in a space, so sWhere needs no leading one. The order clause is appended
	// directly after sWhere.
	String query = new StringBuffer( 
			 	"SELECT COD_CATALOG, COD_TIPOCATA, COD_MODUCAT, COD_SUBMODU, DES_CLAVECAT, DES_CATALOG " ) 
 			.append("FROM BDBD.TBDBDCMU ")
 			.append(sWhere)
        .append(getOrderBy()).toString();
		  // Crear la conexión 
		  try{
		      crearConexionBD();
		      stm =cargaStatement(query,vElementos);
		      // Ejecutar la sentencia 
		      rs = stm.executeQuery ();
		      if (rs!=null)
		      {  
		          // Leer datos
		          while (rs.next()) {
		              
		              // One new object is built per row. It shares this object's control service
		              // so it can run further operations.
		              CatalogoMultiidioma cm = new CatalogoMultiidioma();
		                   		                   		                   		           
								// Obtener resultados
								cm.setCodigoCatalogo(rs.getString("COD_CATALOG"));
								cm.setTipoCatalogo(rs.getString("COD_TIPOCATA"));
								cm.setModulo(rs.getString("COD_MODUCAT"));
								cm.setSubModulo(rs.getString("COD_SUBMODU"));
								cm.setDesClaveCat(rs.getString("DES_CLAVECAT"));
								cm.setDesCatalogo(rs.getString("DES_CATALOG"));
			                   		                   		                   		               
											            //Añadir fila al vector de salida
			  cm.setControlServicio (getControlServicio());
		         vResult.addElement (cm); 
			     	} 
		      }
		  }
		  catch (SQLException ex) {
		      // Tratar excepción
		  	Error = ex;
		      throw getException("S_BD",ex, 16, this.getClass().getName() + " :: listaCatalogoMultiidiomaWhere()");
		  }
		  finally {
		      // Cerrar conexión, sentencia y resultados
		      escribirDiario(getSentenciaSQL(stm),Error);
		     if (stm!=null) stm.close();
		  	 destruirConexionBD();
		  }
	    //Devolver vector resultados
	    return vResult;
	}
/**
 * Este método modifica el campo DES_CATALOG perteneciente al código de catalogo.
 */
public int modiCatalogoMultiidiomaDescripcionCatalogo() throws Exception {
	PreparedStatement stm = null;
	SQLException Error = null; 

    // Only DES_CATALOG and the audit columns change, on every row with sCodigoCatalogo. Returns
    // the number of rows updated, which is zero when the code is absent.
    String query = "UPDATE BDBD.TBDBDCMU SET DES_CATALOG = ?, AUD_FMODIFIC = CURRENT DATE, " 
    				+"AUD_USUARIO = ?  WHERE COD_CATALOG = ? ";
			      		                      		                 
	       // Crear la conexión 
	try {
	    crearConexionBD();
	    stm =getStatement(query);
	    stm.setString(1,sDesCatalogo);//Descripcion del Catalogo
	    stm.setString(2,getUsuarioBD());
	    stm.setString(3,sCodigoCatalogo);//Código del Catalogo  
	 		 
	    //Ejecutar Modificación
	    return stm.executeUpdate();
	}
	catch (SQLException ex) {
	    Error = ex;
	    throw getException("S_BD", ex, 16, this.getClass().getName() + " :: modiCatalogoMultiidiomaDescripcionCatalogo()");
	}
	finally {
	    escribirDiario (getSentenciaSQL(stm),Error);
	   if (stm!=null) stm.close ();
	    destruirConexionBD();
	}
}
/**
 * Este método modifica el campo DES_CLAVECAT perteneciente al código de catalogo.
 */
public int modiCatalogoMultiidiomaDescripcionClaveCat() throws Exception {
	PreparedStatement stm = null;
	SQLException Error = null; 

	// Only DES_CLAVECAT and the audit columns change, on every row with sCodigoCatalogo. Returns
	// the number of rows updated.
	String query = "UPDATE BDBD.TBDBDCMU SET DES_CLAVECAT = ?, AUD_FMODIFIC = CURRENT DATE, " 
					+"AUD_USUARIO = ? WHERE COD_CATALOG = ?";
				       // Crear la conexión 
	try {
	    crearConexionBD();
	    stm =getStatement(query);
	    stm.setString(1,sDesClaveCat);//Descripcion Clave Catalogo 
	    stm.setString(2,getUsuarioBD()); 
	    stm.setString(3,sCodigoCatalogo);//Código de Catalogo
	 		 
	    return stm.executeUpdate();
	}
	catch (SQLException ex) {
	    Error = ex;
	    throw getException("S_BD", ex, 16, this.getClass().getName() + " :: modiCatalogoMultiidiomaDescripcionClaveCat()");
	}
	finally {
	    escribirDiario (getSentenciaSQL(stm),Error);
	    if (stm!=null) stm.close ();
	    destruirConexionBD();
	}
}
/**
 * Este método realiza la actualización de registro
 * exceptuando el código de catálogo sCodigoCatalogo. 
 */
public int modiCatalogoMultiidiomaGlobal() throws Exception {
	PreparedStatement stm = null;
	SQLException Error = null;
	// COD_CATALOG is only the match key, so this cannot rename a catalog. Every other column takes
	// the current field value, nulls included.
	String query ="UPDATE BDBD.TBDBDCMU"
				  +" SET COD_TIPOCATA = ?, COD_MODUCAT = ?, COD_SUBMODU = ?,"
				  +" DES_CLAVECAT  = ?, DES_CATALOG = ?, AUD_USUARIO = ?, AUD_FMODIFIC = CURRENT DATE"
				  +" WHERE COD_CATALOG = ?";
	try {		
	    crearConexionBD();
	    stm =getStatement(query);
	    stm.setString(1,sTipoCatalogo);//Tipo de Catalogo
	    stm.setString(2,sModulo);//Modulo Catalogo
	    stm.setString(3,sSubModulo);//SubModulo Catalogo
	    stm.setString(4,sDesClaveCat);//Descripcion Clave Catalogo
	    stm.setString(5,sDesCatalogo);//Descripcion Catalogo
	    stm.setString(6,getUsuarioBD()); 
	    stm.setString(7,sCodigoCatalogo);//Codigo Catalogo
	    //Ejecutar la actualización
	    return stm.executeUpdate();
	}
	catch (SQLException ex) {
	    Error = ex;
	    throw getException("S_BD", ex, 16, this.getClass().getName() + " :: modiCatalogoMultiidiomaGlobal()");
	}
	finally {
     //Diario
	  escribirDiario (getSentenciaSQL(stm),Error);
	 //Cerrar 
	  if (stm!=null) stm.close ();
	  destruirConexionBD();
	}
}
/**
 * Este método establece el orden al registro de catalogo de acuerdo al 
 * código de catalogo y tipo de orden tipoOrden. 
 */
public void ordenCodigoCatalogo(char tipoOrden) {
	// tipoOrden is handed to setOrderBy unchanged.
	setOrderBy("COD_CATALOG", tipoOrden);
}
/**
 * Este método establece el orden al registro de catalogo de acuerdo al 
 * descripción del catalogo y tipo de orden tipoOrden. 
 */
public void ordenDescripcionCatalogo(char tipoOrden) {
	setOrderBy("DES_CATALOG", tipoOrden);
}
/**
 * SET: Asigna el valor del atributo privado sCodigoCatalogo. 
 */
public void setCodigoCatalogo(String newCodigoCatalogo) {
	sCodigoCatalogo = newCodigoCatalogo;
}
/**
 * SET: Asigna el valor del atributo privado sDesCatalogo. 
 */
public void setDesCatalogo(String newDesCatalogo) {
	sDesCatalogo = newDesCatalogo;
}
/**
 * SET: Asigna el valor del atributo privado sDesClaveCat. 
 */
public void setDesClaveCat(String newDesClaveCat) {
	sDesClaveCat = newDesClaveCat;
}
/**
 * SET: Asigna el valor del atributo privado sModulo. 
 */
public void setModulo(String newModulo) {
	sModulo = newModulo;
}
/**
 * SET: Asigna el valor del atributo privado sSubModulo. 
 */
public void setSubModulo(String newSubModulo) {
	sSubModulo = newSubModulo;
}
/**
 * SET: Asigna el valor del atributo privado sTipoCatalogo. 
 */
public void setTipoCatalogo(String newTipoCatalogo) {
	sTipoCatalogo = newTipoCatalogo;
}
}
