/*
 * Builds the text blocks for a request e-mail: a header with the request data, a block for the
 * main holder and a block for a participant. Each block comes either as tab-indented "label:
 * value" lines or as one fixed-width record of space-padded fields, chosen by the boolean info
 * argument. Both layouts of the header and holder methods pass every fixed field through
 * rellenaHasta, which forces each value to its slot width so the concatenated fields keep fixed
 * offsets. The holder methods read their values by key from a KeyedCollection and can split a full
 * name into given name and surnames when the surname fields hold start positions. Separately, it
 * makes a reference from a product code plus the current time and normalizes money amounts; all
 * methods are static and share no state.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.KeyedCollection;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Clase que ofrece el servicio de generación de un String con formato
 * con los datos relacionados con una solicitud: Cabecera y Datos del Titular.
 */
public class GeneradorEmail{

	/**
	 * Este método se utiliza para formatear la cantidad de dinero. Le 
	 * pasamos el número en un String (con '.' como separador de miles y ','
	 * como separador decimal) y nos devuelve un String formateado
	 * con al menos dos decimales.
	 *
	 * @param	importe	El importe del parámetro.
	 * @return	fimporte El String con formato.
	 *
	 */
	public static String formateaCantidad(String importe) 	{
	    // DecimalFormat() takes the default locale's symbols and pattern, so the output's grouping
	    // and decimal separators follow the JVM locale; only the minimum of two fraction digits is
	    // set here.
	    DecimalFormat formatter = new DecimalFormat();
	    String fimporte= new String("");
	    // new String(importe) throws NullPointerException for a null amount, so callers must
	    // always pass text.
	    String importeAux = new String(importe);
	    int end;
	    // Each pass appends the text before the next '.' and continues after it, dropping every
	    // thousands separator; for "1.234.567,89" it appends "1", then "234", and leaves "567,89"
	    // for the append that follows the loop, giving "1234567,89".
	    while ((end = importeAux.indexOf(".")) != -1) {
	    	fimporte = fimporte + importeAux.substring(0, end);
	    	importeAux = importeAux.substring(end+1);
	  	}
	  	fimporte = fimporte + importeAux;
	 	// The decimal comma becomes a dot so Double parsing accepts it: "1234567,89" becomes
	 	// "1234567.89"; a second comma, a letter or an empty input makes new Double throw
	 	// NumberFormatException.
	 	fimporte = fimporte.replace(',', '.');
	    formatter.setMinimumFractionDigits(2);
	    // The amount passes through a double before formatting, so 1234567.89 is printed with
	    // grouping and at least two decimals, for example "1,234,567.89" under an English locale.
	    fimporte = new String(formatter.format(new Double(fimporte)));
	    
	    return fimporte;
	}
			
	/**
	 * Este método se utiliza para formatear la cabecera del correo con los datos de la solicitud.
	 *
	 * @param	descProduc	Tipo de operativa.
	 * @param	referencia	Número de referencia.
	 * @param	banco	Número de banco.
	 * @param	oficina	Número de oficina.
	 * @param	producto	Producto.
	 * @param	subproducto	Subproducto.
	 * @param	codUsuario	Código de usuario.
	 * @param	info	Formato legible o formato de campos de longitud fija.
	 * @return	cabecera	formato final de la cabecera.
	 *
	 */
	public static String generaCabecera(String descProduc,String referencia,String banco, String oficina, String producto, String subproducto, String codUsuario, boolean info) {
		
		String cabecera = null;
		if (info) {
			// Readable header: a title line, then one tab-indented line per argument; a null
			// argument appears as the text "null" through string concatenation.
			cabecera="\nDatos de la Solicitud\n";
		
			cabecera = cabecera + "\tTipo de operativa: " + descProduc + "\n";
			cabecera = cabecera + "\tNúmero de Referencia: " + referencia + "\n";
			cabecera = cabecera + "\tNúmero de Banco: " + banco + "\n";
			cabecera = cabecera + "\tNúmero de Oficina: " + oficina + "\n";
			cabecera = cabecera + "\tProducto: " + producto + "\n";
			cabecera = cabecera + "\tSubproducto: " + subproducto + "\n";
			cabecera = cabecera + "\tCódigo Usuario: " + codUsuario + "\n";

			
				
		} else {	
			// Fixed header: slots of 40, 20, 4, 4, 4, 4 and 20 characters always give a
			// 96-character string; longer values are cut, shorter ones padded, and a null argument
			// throws NullPointerException inside rellenaHasta.
			cabecera = 	rellenaHasta(descProduc,40); // Es relleno
			cabecera += rellenaHasta(referencia,20); // Es relleno
			cabecera += rellenaHasta(banco,4); // Es relleno
			cabecera += rellenaHasta(oficina,4); // Es relleno
			cabecera += rellenaHasta(producto,4); // Es relleno
			cabecera += rellenaHasta(subproducto,4); // Es relleno
			cabecera += rellenaHasta(codUsuario,20); // Es relleno
		}
		return cabecera;
	}
	
	
	/**
	 * Este método se utiliza para obtener el numero de referencia. El Numero de referencia está 
	 * compuesto por el código de producto y la fecha actual en milisegundos desde 1970.
	 *
	 * @param	codProducto	Identificativo del producto por el que se ha solicitado.
	 * @return	numRef	Número de referencia.
	 *
	 */
	public static String generaRef(String codProducto)	{
	  	String numRef = codProducto;
  		// The suffix is the decimal count of milliseconds from Date.getTime(), so the reference
  		// length grows with the code; a null code yields the prefix "null".
  		numRef = numRef + (new Long((new Date()).getTime())).toString();
	    return numRef;
  	}
	
  	
  	/**
  	 * Genera los datos del titular principal.
  	 * 
  	 * @param datos The input keyedCollection
  	 * @param email The e-mail of the client
  	 * @param idioma The language of the client
  	 * @param info It might be human format, or just a case for printing.
  	 * 
  	 * @return the data of the client in a String with different formats
  	 * 
  	 * @throws DSEObjectNotFoundException wrong collection-name search
  	 */
  	public static String generaTitular(KeyedCollection datos,String email,String idioma,boolean info)throws DSEObjectNotFoundException  {
  		
  		// A lookup that throws DSEObjectNotFoundException is not caught anywhere in this method
  		// and reaches the caller; a key that is present but null falls back to a placeholder
  		// instead.
  		String datosTitular = null;
  		String nombre=null;
  		if (datos.getValueAt("DES-DENOMB")!= null) {
	  		// The denomination is cast to String, so a value of another type throws
	  		// ClassCastException; the 21-space placeholder keeps later substring and padding steps
	  		// working on a string.
	  		nombre=(String) datos.getValueAt("DES-DENOMB");
  		}
  		else {
  			nombre="                     ";
  		}
  		Object aux1=null;
  		Object aux2=null;

  		String ape1=null;
  		String ape2=null;
  		// Positions are read through toString, so either a numeric object or a string works; the
  		// six-space placeholder for a missing value trims to empty, fails the parse and clears
  		// both surnames.
  		if (datos.getValueAt("COD-PUNAPE1")!= null) {
  			aux1=datos.getValueAt("COD-PUNAPE1");
  			ape1=aux1.toString();
  		}
  		else {
  			ape1="      ";
  		}
  		if (datos.getValueAt("COD-PUNAPE2")!= null) {
  			aux2=datos.getValueAt("COD-PUNAPE2");
  			ape2=aux2.toString();
  		}
  		else {
  			ape2="      ";
  		}
  		// COD-PUNAPE1 and COD-PUNAPE2 are 1-based positions inside DES-DENOMB where the first and
  		// second surname start. Example: "JUAN GARCIA LOPEZ" with positions 6 and 13 gives nombre
  		// "JUAN", ape1 "GARCIA" and ape2 "LOPEZ". If either value is not an integer, both surnames
  		// are left empty and nombre keeps the whole denomination. Any position or order that
  		// substring cannot take throws StringIndexOutOfBoundsException, which is not caught:
  		// punApe1 below 1, punApe1 above punApe2, or punApe2 above the name length plus one.
  		try { 
  			int punApe1=Integer.parseInt(ape1.trim());
			int punApe2=Integer.parseInt(ape2.trim());
			// A second position of zero or less means no split: both surnames become empty and
			// nombre keeps the full denomination untrimmed.
			if (punApe2 > 0) {
				// Both surnames are cut from the unsplit nombre before nombre itself is shortened;
				// assigning nombre first would make the later substrings index into the shorter
				// text.
				ape2=nombre.substring(punApe2-1).trim();
				ape1=nombre.substring(punApe1-1,punApe2-1).trim();
				nombre=nombre.substring(0,punApe1-1).trim();
			}
			else {
				ape2="";
				ape1="";
			}
  		} catch (NumberFormatException ep) {
  			ape2="";
  			ape1="";
  		}
  		
		// Readable block: each labeled line takes the collection value, or a single space when the
		// value is null; e-mail and language come from the arguments, not the collection.
		if (info) {
    		datosTitular = "\nDatos Identificación del Titular Principal\n";
    		if (datos.getValueAt("COD-CTIPCL")!= null) {
        		datosTitular += "\tIdentificador: " + datos.getValueAt("COD-CTIPCL") + "\n";
    		}
    		else {
        		datosTitular += "\tIdentificador: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CDNITR")!= null) {
        		datosTitular += "\tNúmero Identificativo: " + datos.getValueAt("COD-CDNITR") + "\n";
    		}
    		else {
        		datosTitular += "\tNúmero Identificativo: " + " \n";    			
    		}

    		datosTitular += "\tNombre: " + nombre + "\n";
    		datosTitular += "\tPrimer Apellido: " + ape1 + "\n";
    		datosTitular += "\tSegundo Apellido: " + ape2 + "\n";
    		if (datos.getValueAt("DES-CCALLE")!= null) {
        		datosTitular += "\tDomicilio: " + datos.getValueAt("DES-CCALLE") + "\n";
    		}
    		else {
        		datosTitular += "\tDomicilio: " + " \n";    			
    		}
    		if (datos.getValueAt("DES-DPLAZA")!= null) {
        		datosTitular += "\tPoblación: " + datos.getValueAt("DES-DPLAZA") + "\n";
    		}
    		else {
        		datosTitular += "\tPoblación: " + " \n";    			
    		}
    		if (datos.getValueAt("DES-DPROVI")!= null) {
        		datosTitular += "\tProvincia: " + datos.getValueAt("DES-DPROVI") + "\n";
    		}
    		else {
        		datosTitular += "\tProvincia: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CDIPOS")!= null) {
        		datosTitular += "\tCódigo Postal: " + datos.getValueAt("COD-CDIPOS") + "\n";
    		}
    		else {
        		datosTitular += "\tCódigo Postal: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CPAISN")!= null) {
        		datosTitular += "\tPaís: " + datos.getValueAt("COD-CPAISN") + "\n";
    		}
    		else {
        		datosTitular += "\tPaís: " + " \n";    			
    		}
    		
    		if (datos.getValueAt("FEC-FNACIF")!= null) {
        		datosTitular += "\tFecha Nacimiento: " + datos.getValueAt("FEC-FNACIF") + "\n";
    		}
    		else {
        		datosTitular += "\tFecha Nacimiento: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CSEXOF")!= null) {
        		datosTitular += "\tSexo: " + datos.getValueAt("COD-CSEXOF") + "\n";
    		}
    		else {
        		datosTitular += "\tSexo: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CCNAEO")!= null) {
        		datosTitular += "\tActividad: " + datos.getValueAt("COD-CCNAEO") + "\n";
    		}
    		else {
        		datosTitular += "\tActividad: " + " \n";    			
    		}
    		if (datos.getValueAt("DES-DLUGNA")!= null) {
        		datosTitular += "\tLugar Nacimiento: " + datos.getValueAt("DES-DLUGNA") + "\n";
    		}
    		else {
        		datosTitular += "\tLugar Nacimiento: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CPRONA")!= null) {
        		datosTitular += "\tProvincia Nacimiento: " + datos.getValueAt("COD-CPRONA") + "\n";
    		}
    		else {
        		datosTitular += "\tProvincia Nacimiento: " + " \n";    			
    		}
    		
    		if (datos.getValueAt("COD-CTRATA")!= null) {
        		datosTitular += "\tTratamiento: " + datos.getValueAt("COD-CTRATA") + "\n";
    		}
    		else {
        		datosTitular += "\tTratamiento: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CECIVI")!= null) {
        		datosTitular += "\tEstado Civil: " + datos.getValueAt("COD-CECIVI") + "\n";
    		}
    		else {
        		datosTitular += "\tEstado Civil: " + " \n";    			
    		}
    		if (datos.getValueAt("COD-CREGMA")!= null) {
        		datosTitular += "\tRégimen Matrimonial: " + datos.getValueAt("COD-CREGMA") + "\n";
    		}
    		else {
        		datosTitular += "\tRégimen Matrimonial: " + " \n";    			
    		}
    		
    		if (datos.getValueAt("COD-QTFNOP")!= null) {
        		datosTitular += "\tTeléfono: " + datos.getValueAt("COD-QTFNOP") + "\n";
    		}
    		else {
        		datosTitular += "\tTeléfono: " + " \n" ;  			
    		}
    		// email and idioma are printed as passed, so null arguments show as "null" in this
    		// branch.
    		datosTitular += "\te-mail: " + email + "\n" ;
    		
    		datosTitular += "\tIdioma: " + idioma + "\n";
 		}
		else {
			// Fixed record: slots of 1, 10, 30, 30, 30, 36, 40, 30, 5, 4, 10, 1, 4, 4, 2, 1, 1, 1,
			// 12, 60 and 20 characters make a 332-character line; a null value becomes a blank
			// slot of the same width so later fields keep their offsets.
			if (datos.getValueAt("COD-CTIPCL")!= null) {
				datosTitular = rellenaHasta((datos.getValueAt("COD-CTIPCL")).toString(),1);
			}
			else {
				datosTitular = rellenaHasta(" ",1);
			}

			if (datos.getValueAt("COD-CDNITR")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CDNITR")).toString(),10);
			}
			else {
				datosTitular += rellenaHasta(" ",10);
			}

			// The three name parts from the split fill 30-character slots; any part longer than 30
			// is truncated.
			datosTitular += rellenaHasta(nombre,30); // Es relleno
			datosTitular += rellenaHasta(ape1,30); // Es relleno
			datosTitular += rellenaHasta(ape2,30); // Es relleno

			if (datos.getValueAt("DES-CCALLE")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("DES-CCALLE")).toString(),36); 
			}
			else {
				datosTitular += rellenaHasta(" ",36);
			}
			if (datos.getValueAt("DES-DPLAZA")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("DES-DPLAZA")).toString(),40); 
			}
			else {
				datosTitular += rellenaHasta(" ",40);
			}
			if (datos.getValueAt("DES-DPROVI")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("DES-DPROVI")).toString(),30); 
			}	
			else {
				datosTitular += rellenaHasta(" ",30);
			}
			if (datos.getValueAt("COD-CDIPOS")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CDIPOS")).toString(),5); 		
			}
			else {
				datosTitular += rellenaHasta(" ",5);
			}
			if (datos.getValueAt("COD-CPAISN")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CPAISN")).toString(),4); 		
			}
			else {
				datosTitular += rellenaHasta(" ",4);
			}
			
			if (datos.getValueAt("FEC-FNACIF")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("FEC-FNACIF")).toString(),10); 		
			}
			else {
				datosTitular += rellenaHasta(" ",10);
			}
			
			if (datos.getValueAt("COD-CSEXOF")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CSEXOF")).toString(),1); 		
			}
			else {
				datosTitular += rellenaHasta(" ",1);
			}
			if (datos.getValueAt("COD-CCNAEO")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CCNAEO")).toString(),4); 		
			}
			else {
				datosTitular += rellenaHasta(" ",4);
			}
			// This 4-character birthplace slot takes COD-CLPANA, while the readable branch prints
			// DES-DLUGNA under the birthplace label.
			if (datos.getValueAt("COD-CLPANA")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CLPANA")).toString(),4); 		
			}
			else {
				datosTitular += rellenaHasta(" ",4);
			}
			if (datos.getValueAt("COD-CPRONA")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CPRONA")).toString(),2); 		
			}
			else {
				datosTitular += rellenaHasta(" ",2);
			}
			
			if (datos.getValueAt("COD-CTRATA")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CTRATA")).toString(),1); 		
			}
			else {
				datosTitular += rellenaHasta(" ",1);
			}
			if (datos.getValueAt("COD-CECIVI")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CECIVI")).toString(),1); 		
			}
			else {
				datosTitular += rellenaHasta(" ",1);
			}
			if (datos.getValueAt("COD-CREGMA")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-CREGMA")).toString(),1); 		
			}
			else {
				datosTitular += rellenaHasta(" ",1);
			}
			
			if (datos.getValueAt("COD-QTFNOP")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("COD-QTFNOP")).toString(),12); 
			}
			else {
				datosTitular += rellenaHasta(" ",12);
			}
			// email and idioma go straight into rellenaHasta, so null arguments throw
			// NullPointerException here, unlike in the readable branch.
			datosTitular += rellenaHasta(email,60); 
			
			
			datosTitular += rellenaHasta(idioma,20); // Es relleno
		}
	    return datosTitular;
	}
  	
  	
  	/**
  	 * Genera los datos de un interviniente.
  	 * 
  	 * @param datos The input keyedCollection
  	 * @param idioma The language of the client
  	 * @param info It might be human format, or just a case for printing.
  	 * 
  	 * @return the data of the client in a String with different formats
  	 * 
  	 * @throws DSEObjectNotFoundException wrong collection-name search
  	 */
  	public static String generaTitular(KeyedCollection datos,String idioma,boolean info)throws DSEObjectNotFoundException  {
  		// Participant variant: the same two layouts and the same 332-character record as the main
  		// holder, but reading keys such as Nombre, Apellido1 and Apellido2, and taking the e-mail
  		// from the collection instead of a parameter.
  		String nombre=null;
  		String datosTitular = null;
  		String ape1=null;
  		String ape2=null;
  		// Nombre, Apellido1 and Apellido2 are cast to String, so values of another type throw
  		// ClassCastException; null values fall back to blank placeholders.
  		if (datos.getValueAt("Nombre")!= null) {
	  		nombre=(String) datos.getValueAt("Nombre");
  		}
  		else {
  			nombre="                     ";
  		}
  		if (datos.getValueAt("Apellido1")!= null) {
	  		ape1=(String) datos.getValueAt("Apellido1");
  		}
  		else {
  			ape1="           ";
  		}
  		if (datos.getValueAt("Apellido2")!= null) {
	  		ape2=(String) datos.getValueAt("Apellido2");
  		}
  		else {
  			ape2="           ";
  		}
  		// Apellido1 and Apellido2 hold either surname text or 1-based start positions inside
  		// Nombre, and they are parsed untrimmed. Surname text, blank placeholders or padded
  		// numbers fail to parse, and the catch keeps the values exactly as read. Only two clean
  		// integers trigger the split: Nombre "ANA RUIZ PEREZ" with "5" and "10" gives "ANA",
  		// "RUIZ" and "PEREZ". Positions that substring cannot take throw
  		// StringIndexOutOfBoundsException, which is not caught.
  		try { 
  			int punApe1=Integer.parseInt(ape1);
			int punApe2=Integer.parseInt(ape2);
			ape2=nombre.substring(punApe2-1).trim();
			ape1=nombre.substring(punApe1-1,punApe2-1).trim();
			nombre=nombre.substring(0,punApe1-1).trim();
  		} catch (NumberFormatException ep) {}
  		
		if (info) {
    		datosTitular = "\nDatos de Identificación del Interviniente:";
    		if (datos.getValueAt("TipoParticipacion")!=null) {
        		datosTitular += "\n" + "\tTipo de Participacion: "+(String) datos.getValueAt("TipoParticipacion")+"\n";
    		}
    		else {
    			datosTitular += "\n" + "\tTipo de Participacion: " + " \n";
    		}
    		
    		if (datos.getValueAt("Identificacion")!= null) {
        		datosTitular += "\tIdentificador: " + datos.getValueAt("Identificacion") + "\n";
        		
    		}
    		else {
        		datosTitular += "\tIdentificador: " + " \n";    			
    		}
    		if (datos.getValueAt("NumIdentificativo")!= null) {
        		datosTitular += "\tNúmero Identificativo: " + datos.getValueAt("NumIdentificativo") + "\n";
    		}
    		else {
        		datosTitular += "\tNúmero Identificativo: " + " \n";    			
    		}

    		datosTitular += "\tNombre: " + nombre + "\n";
    		// Surname lines are written only when non-blank, so the blank placeholders kept after
    		// a failed parse drop the line; the fixed branch still writes their 30-character
    		// slots.
    		if (ape1 != null && !ape1.trim().equals("")) {
    			datosTitular += "\tPrimer Apellido: " + ape1 + "\n";
    		}
    		if (ape2 != null && !ape2.trim().equals("")) {
    			datosTitular += "\tSegundo Apellido: " + ape2 + "\n";
    		}
    		if (datos.getValueAt("Domicilio")!= null) {
        		datosTitular += "\tDomicilio: " + datos.getValueAt("Domicilio") + "\n";
    		}
    		else {
        		datosTitular += "\tDomicilio: " + " \n";    			
    		}
    		if (datos.getValueAt("Poblacion")!= null) {
        		datosTitular += "\tPoblación: " + datos.getValueAt("Poblacion") + "\n";
    		}
    		else {
        		datosTitular += "\tPoblación: " + " \n";    			
    		}
    		if (datos.getValueAt("Provincia")!= null) {
        		datosTitular += "\tProvincia: " + datos.getValueAt("Provincia") + "\n";
    		}
    		else {
        		datosTitular += "\tProvincia: " + " \n";    			
    		}
    		if (datos.getValueAt("CodPos")!= null) {
        		datosTitular += "\tCódigo Postal: " + datos.getValueAt("CodPos") + "\n";
    		}
    		else {
        		datosTitular += "\tCódigo Postal: " + " \n";    			
    		}
    		if (datos.getValueAt("Pais")!= null) {
        		datosTitular += "\tPaís: " + datos.getValueAt("Pais") + "\n";
    		}
    		else {
        		datosTitular += "\tPaís: " + " \n";    			
    		}
    		if (datos.getValueAt("Sexo")!= null) {
        		datosTitular += "\tSexo: " + datos.getValueAt("Sexo") + "\n";
    		}
    		else {
        		datosTitular += "\tSexo: " + " \n";    			
    		}
    		if (datos.getValueAt("cno")!= null) {
        		datosTitular += "\tActividad: " + datos.getValueAt("cno") + "\n";
    		}
    		else {
        		datosTitular += "\tActividad: " + " \n";    			
    		}
    		if (datos.getValueAt("PaisNac")!= null) {
        		datosTitular += "\tLugar Nacimiento: " + datos.getValueAt("PaisNac") + "\n";
    		}
    		else {
        		datosTitular += "\tLugar Nacimiento: " + " \n";    			
    		}
    		if (datos.getValueAt("ProvinciaNac")!= null) {
        		datosTitular += "\tProvincia Nacimiento: " + datos.getValueAt("ProvinciaNac") + "\n";
    		}
    		else {
        		datosTitular += "\tProvincia Nacimiento: " + " \n";    			
    		}	
    		// Tratamiento is the only lookup guarded against DSEObjectNotFoundException: when the
    		// collection lacks that key, the line still prints with a blank value instead of the
    		// method failing.
    		try {
    			if (datos.getValueAt("Tratamiento")!= null) {
	        		datosTitular += "\tTratamiento: " + datos.getValueAt("Tratamiento") + "\n";
    			}
    			else {
	        		datosTitular += "\tTratamiento: " + " \n";    			
    			}
    		}
    		catch (DSEObjectNotFoundException e) {
        		datosTitular += "\tTratamiento: " + " \n";    						
    		}
    		if (datos.getValueAt("Estadoc")!= null) {
        		datosTitular += "\tEstado Civil: " + datos.getValueAt("Estadoc") + "\n";
    		}
    		else {
        		datosTitular += "\tEstado Civil: " + " \n";    			
    		}
    		if (datos.getValueAt("Regmat")!= null) {
        		datosTitular += "\tRégimen Matrimonial: " + datos.getValueAt("Regmat") + "\n";
    		}
    		else {
        		datosTitular += "\tRégimen Matrimonial: " + " \n";    			
    		}
    		if (datos.getValueAt("Telefono")!= null) {
        		datosTitular += "\tTeléfono: " + datos.getValueAt("Telefono") + "\n";
    		}
    		else {
        		datosTitular += "\tTeléfono: " + " \n";  			
    		}
    		
    		// The e-mail is read from the collection here, and a null value prints as a single
    		// space.
    		if (datos.getValueAt("Email")!= null) {
        		datosTitular += "\te-mail: " + datos.getValueAt("Email") + "\n";
    		}
    		else {
        		datosTitular += "\te-mail: " + " \n";    			
    		}
    		datosTitular += "\tIdioma: " + idioma + "\n";
		}
		else {
			// The widths and order match the main holder's record field for field, so both records
			// total 332 characters with the same offsets.
			if (datos.getValueAt("Identificacion")!= null) {
				datosTitular = rellenaHasta((datos.getValueAt("Identificacion")).toString(),1);
			}
			else {
				datosTitular = rellenaHasta(" ",1);
			}

			if (datos.getValueAt("NumIdentificativo")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("NumIdentificativo")).toString(),10);
			}
			else {
				datosTitular += rellenaHasta(" ",10);
			}
			datosTitular += rellenaHasta(nombre,30); // Es relleno
			datosTitular += rellenaHasta(ape1,30); // Es relleno
			datosTitular += rellenaHasta(ape2,30); // Es relleno

			if (datos.getValueAt("Domicilio")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Domicilio")).toString(),36); 
			}
			else {
				datosTitular += rellenaHasta(" ",36);
			}
			if (datos.getValueAt("Poblacion")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Poblacion")).toString(),40); 
			}
			else {
				datosTitular += rellenaHasta(" ",40);
			}
			if (datos.getValueAt("Provincia")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Provincia")).toString(),30); 
			}
			else {
				datosTitular += rellenaHasta(" ",30);
				
			}
			if (datos.getValueAt("CodPos")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("CodPos")).toString(),5); 		
			}
			else {
				datosTitular += rellenaHasta(" ",5);
			}
			if (datos.getValueAt("Pais")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Pais")).toString(),4); 		
			}
			else {
				datosTitular += rellenaHasta(" ",4);
			}
			
			if (datos.getValueAt("FechaNacimiento")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("FechaNacimiento")).toString(),10); 		
			}
			else {
				datosTitular += rellenaHasta(" ",10);
			}
			
			if (datos.getValueAt("Sexo")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Sexo")).toString(),1); 		
			}
			else {
				datosTitular += rellenaHasta(" ",1);
			}
			if (datos.getValueAt("cno")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("cno")).toString(),4); 		
			}
			else {
				datosTitular += rellenaHasta(" ",4);
			}
			if (datos.getValueAt("PaisNac")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("PaisNac")).toString(),4); 		
			}
			else {
				datosTitular += rellenaHasta(" ",4);
			}
			if (datos.getValueAt("ProvinciaNac")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("ProvinciaNac")).toString(),2); 		
			}
			else {
				datosTitular += rellenaHasta(" ",2);
			}

			// As in the readable branch, a missing Tratamiento key yields a one-space slot, so the
			// fields after it do not shift.
			try {
				if (datos.getValueAt("Tratamiento")!= null) {
					datosTitular += rellenaHasta((datos.getValueAt("Tratamiento")).toString(),1); 		
				}
				else {
					datosTitular += rellenaHasta(" ",1);
				}
			}
			catch (DSEObjectNotFoundException e) {
				datosTitular += rellenaHasta(" ",1);								
			}
			
			if (datos.getValueAt("Estadoc")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Estadoc")).toString(),1); 		
			}
			else {
				datosTitular += rellenaHasta(" ",1);
			}
			if (datos.getValueAt("Regmat")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Regmat")).toString(),1); 		
			}
			else {
				datosTitular += rellenaHasta(" ",1);
			}
			
			if (datos.getValueAt("Telefono")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Telefono")).toString(),12); 
			}
			else {
				datosTitular += rellenaHasta(" ",12);
			}
			
			if (datos.getValueAt("Email")!= null) {
				datosTitular += rellenaHasta((datos.getValueAt("Email")).toString(),60); 
			}
			else {
				datosTitular += rellenaHasta(" ",60);
			}
			
			// A null idioma throws NullPointerException inside rellenaHasta; in the readable
			// branch it would print as "null".
			datosTitular += rellenaHasta(idioma,20); // Es relleno
		}
	    return datosTitular;
	}
  		
  	
	/**
	 * Forces cadena to exactly longitud characters: trailing spaces are added when it is shorter,
	 * and it is cut to its first longitud characters when longer; ("ABC",5) gives "ABC  " and
	 * ("ABCDEF",4) gives "ABCD". A null cadena throws NullPointerException at the first length
	 * check, which is why callers pass " " for missing values.
	 */
	public static String rellenaHasta(String cadena, int longitud) {
		String retorno=cadena;
		// One space is added per pass, building a new string each time; the widths used in this
		// class stay at 60 or less.
		while (retorno.length() < longitud ) {
	  		retorno+=" ";
	  	}
	  	if (retorno.length() > longitud) {
		  	retorno=retorno.substring(0,longitud);
	  	}	  	
	  	return retorno;
	}

}
