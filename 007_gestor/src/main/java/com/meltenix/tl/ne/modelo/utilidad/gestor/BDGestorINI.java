package com.meltenix.tl.ne.modelo.utilidad.gestor;

import com.meltenix.tl.ne.modelo.general.bad.ExternalizacionINI;
import com.meltenix.tl.ne.modelo.general.control.ControlServicio;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Gestor de valores INI almacenados en la tabla TLNE.TTLNEINI o leídos de fichero.
 * Los valores se guardan con la clave "seccion/variable".
 */
public class BDGestorINI implements IniInterface {
	private int codApp;
	private String codModulo;
	private java.util.Hashtable htDatos;
	private java.util.Vector vEtiquetas;
	private ControlServicio controlServicio = new ControlServicio();
	private LogInterface fichLOG;

/**
 * Loads the values from the table straight away, using the default ControlServicio created with
 * the field.
 */
public BDGestorINI(int cApp, String cMod) {
	codApp = cApp;
	codModulo = cMod;

	inicio();
}

public BDGestorINI(ControlServicio cs, int cApp, String cMod) {
	codApp = cApp;
	codModulo = cMod;
	controlServicio = cs;

	inicio();
}
/**
 * Carga los datos desde un fichero con formato INI.
 */
public BDGestorINI(String newFile, int cApp, String cMod) {
	codApp = cApp;
	codModulo = cMod;

	String fichero = newFile;
	// Fills the same structures as inicio(), but nothing is read from the table. Keys are
	// "section/variable", and the section is taken from the latest header line.
	htDatos = new java.util.Hashtable();
	vEtiquetas = new java.util.Vector();	
	int iPos;	
	String sEtiquetaTemp = null;
	BufferedReader entrada = null;

	try {
			FileReader fr = new FileReader(fichero);
	  	  	entrada = new BufferedReader(fr);
	  	  	String sLinea;
	
			while((sLinea = entrada.readLine())!=null) {
				sLinea = sLinea.trim();
				
				if ( (sLinea.startsWith("[")) && (sLinea.endsWith("]")) ) {
					// Cabecera de sección ya que empieza y acaba con [ ]
					sEtiquetaTemp = sLinea.substring(1,sLinea.length()-1);
					vEtiquetas.addElement(sEtiquetaTemp);
				} else {
					// Requiring iPos > 0 skips lines without '=' and lines that start with it. A
					// repeated key keeps the last value read.
					if ((iPos = sLinea.indexOf("="))>0) {
						htDatos.put(sEtiquetaTemp +"/"+sLinea.substring(0,iPos).trim(),sLinea.substring(iPos+1).trim());
					}
				}
			}
			entrada.close();
   	  	 } catch (IOException ex) {
   			   // On a read error, the values parsed up to that point stay loaded.
   			   ex.printStackTrace();
	     } finally {
	    	 if (entrada != null) {
	    		 try {
	    			 entrada.close();
	    		 } catch (IOException exCierre) {
	    			 exCierre.printStackTrace();
	    		 }
	    	 }
	     }
}
/**
 * Actualiza en la tabla los valores cargados.
 * @return int número de filas actualizadas
 */
public int actualizar() {
	java.sql.PreparedStatement stm = null;
	int conta = 0;
	
	try {
		controlServicio.crearConexionBD();
		
		//Actualizacion en la tabla
		stm = controlServicio.getStatement(
		"UPDATE TLNE.TTLNEINI " +
		"SET COD_VAL = ?, "+
		"AUD_FMODIFIC = CURRENT DATE, " +
		"AUD_USUARIO = ? " +
		"WHERE COD_APLWAS = ? " +
		"AND COD_MODUL = ? " +
		"AND COD_SECCIO = ? " +
		"AND COD_VARIABL = ? " +
		"AND COD_BANCOINT = 1"
		);
		
		//Cargamos los datos	
		java.util.Enumeration e = htDatos.keys();
		// Hashtable order is not defined, so rows are updated in no fixed order. A key with no
		// matching row adds 0 to the count.
		while(e.hasMoreElements()) {
			String key = (String)e.nextElement();
			
			stm.setString(1,(String)htDatos.get(key)); // COD_VAL
			stm.setString(2,controlServicio.getUsuarioBD()); // AUD_USUARIO
			stm.setInt(3,codApp); // COD_APLWAS
			stm.setString(4,codModulo); // COD_MODUL
			// The key is split at its first '/'. A section name must not contain '/', but a
			// variable name may: "A/B/C" gives section "A" and variable "B/C".
			stm.setString(5,key.substring(0,key.indexOf('/'))); // COD_SECCIO
			stm.setString(6,key.substring(key.indexOf('/')+1)); // COD_VARIABL
			
			conta+= stm.executeUpdate();
		}
	
	} catch( java.sql.SQLException ex ) {
		// On any failure the loop stops and the count reached so far is returned. The connection
		// is still released in finally.
		controlServicio.escribeLOG(16,getClass().getName()+" :: actualizar() SQL: "+controlServicio.getSentenciaSQL(stm));
		
	} catch( Exception ex ) {
		controlServicio.escribeLOG(16,getClass().getName()+" :: actualizar() SQL: "+controlServicio.getSentenciaSQL(stm));
	
	} finally {
		try {
			if (stm!=null) stm.close();
			controlServicio.destruirConexionBD();
			
		} catch(java.sql.SQLException ex) {
			controlServicio.escribeLOG(16,"Error en el cierre de la conexion con Base de Datos");
		}
	}

	return conta;
}
/**
 * @return java.util.Vector secciones cargadas
 */
public java.util.Vector getEtiquetas() {
	// Returns the internal vector itself, so changes made by the caller affect this object.
	return vEtiquetas;
}
/**
 * @return java.lang.String valor de la variable, o "" si no existe
 * @param newEtiq java.lang.String sección
 * @param newProf java.lang.String variable
 */
public String getValor(String newEtiq, String newProf) {
	String s = (String)htDatos.get(newEtiq+"/"+newProf);
	
	// Absent keys give "", so a caller cannot tell a missing variable from an empty value.
	if (s==null) {
		s="";
	}
	
	return s;
}
/**
 * Inserta en la tabla los valores cargados.
 * @return int número de filas insertadas
 */
public int grabar() {
	java.sql.PreparedStatement stm = null;
	int conta = 0;
	
	try {
		controlServicio.crearConexionBD();
				
		//Insercion en la tabla
		stm = controlServicio.getStatement(
		"INSERT INTO TLNE.TTLNEINI (COD_APLWAS, COD_MODUL, COD_SECCIO, COD_VARIABL, COD_VAL, AUD_FMODIFIC, AUD_USUARIO) " +
		"VALUES (?, ?, ?, ?, ?, CURRENT DATE, ?)"
		);
		
		//Cargamos los datos	
		java.util.Enumeration e = htDatos.keys();
		while(e.hasMoreElements()) {
			String key = (String)e.nextElement();
			
			stm.setInt(1,codApp); // COD_APLWAS
			stm.setString(2,codModulo); // COD_MODUL
			// Same split rule as in actualizar(): the section runs up to the first '/'.
			stm.setString(3,key.substring(0,key.indexOf('/'))); // COD_SECCIO
			stm.setString(4,key.substring(key.indexOf('/')+1)); // COD_VARIABL
			stm.setString(5,(String)htDatos.get(key)); // COD_VAL
			stm.setString(6,controlServicio.getUsuarioBD()); // AUD_USUARIO
			
			// Each key inserts one row. If an insert throws, the remaining keys are not tried and
			// the count so far is returned.
			conta += stm.executeUpdate();
		}
	
	} catch( java.sql.SQLException ex ) {
		controlServicio.escribeLOG(16,getClass().getName()+" :: actualizar() SQL: "+controlServicio.getSentenciaSQL(stm));

	} catch( Exception ex ) {
		controlServicio.escribeLOG(16,getClass().getName()+" :: actualizar() SQL: "+controlServicio.getSentenciaSQL(stm));

	} finally {
		try {
			if (stm!=null) stm.close();
			controlServicio.destruirConexionBD();
		} catch(java.sql.SQLException ex) {
			controlServicio.escribeLOG(16,"Error en el cierre de la conexion con Base de Datos");
		}
	}
	
	return conta;
}
/**
 * Carga los valores INI de la tabla para la aplicación y módulo.
 */
public void inicio() {
	ExternalizacionINI eINI = new ExternalizacionINI();
	String auxSeccio = "";

	// Instancia vector y Hashtable necesarios
	htDatos = new java.util.Hashtable();
	vEtiquetas = new java.util.Vector();
	
	try {
		eINI.setControlServicio(controlServicio);
		eINI.setBDescripcion(false);	
		
		// Cargamos el listado de INIs
		java.util.Vector vListado = eINI.listaExternalizacionINI(codApp,codModulo);
		
		for(int i =0; i<vListado.size(); i++) {
			eINI = (ExternalizacionINI)vListado.elementAt(i);
			// A section is added to vEtiquetas only when it differs from the previous row's. Rows
			// of one section must therefore come together, or that section is listed more than
			// once.
			if (!auxSeccio.equals(eINI.getSCodSeccio().trim())) {
				auxSeccio = eINI.getSCodSeccio().trim();
				vEtiquetas.add(auxSeccio);
			}
			
			htDatos.put(auxSeccio +"/"+eINI.getSCodVariabl().trim(),eINI.getSCodVal().trim());
		}
	} catch (Exception ex) {
		if (fichLOG != null) {
			fichLOG.escribeLOG("Error en el acceso a los datos del INI en la tabla");
		} else {
			controlServicio.escribeLOG(16,"Error en el acceso a los datos del INI en la tabla");
		}
	}

}
/**
 * @param newControlServicio ControlServicio
 */
public void setControlServicio(ControlServicio newControlServicio) {
	controlServicio = newControlServicio;
}
}
