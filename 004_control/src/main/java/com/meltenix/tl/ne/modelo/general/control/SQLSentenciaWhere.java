package com.meltenix.tl.ne.modelo.general.control;

import java.util.Enumeration;
import java.util.Vector;

/** SQLSentenciaWhere sentencia Where de la Instruccion de Consulta.
 * M: Nombre Metodo. P: Parametro.
 */
public class SQLSentenciaWhere {
	// Definicion de variables
	Vector vElementoWhere = new Vector();
	StringBuffer SentenciaLibre = new StringBuffer();
    private StringBuffer sSentenciaParametrizada;
    Vector vParametros = new Vector();


/* ---------------------------------------------------------------------- */
/* --                        Metodos Publicos                            */
/* ---------------------------------------------------------------------- */
  public void addElementoWhere( SQLElementoWhere newElementoWhere) throws Exception{
   vElementoWhere.addElement(newElementoWhere);
  }

  
  public String creaSentenciaWhere() throws Exception{
	  StringBuffer SentenciaWhere = new StringBuffer();
	try {
	  if (SentenciaLibre.length()<=0) {
		  Enumeration ele = vElementoWhere.elements();
		  // Recorriendo la lista de Elementos pertenecientes al Where.
		  while (ele.hasMoreElements()) {
			  // Creando el primer Elemento del Where.
			  if (SentenciaWhere.length() == 0) {
				  SentenciaWhere.append(((SQLElementoWhere) ele.nextElement()).creaWhere(0));
			  } else {
				  // Creando el resto de la Cadena de Elementos Where.
				  SentenciaWhere.append(((SQLElementoWhere) ele.nextElement()).creaWhere(1));
			  }
		  }
		  // Pregunto si hay elementos en el where para colocarle la palabra 
	      if (SentenciaWhere.length()>0) {
	      	SentenciaWhere.insert(0,"WHERE ");
	      }		  
	  } else {
		  SentenciaWhere = SentenciaLibre;
	  }  
	}	catch (Exception ex) {
		throw new Exception(ex.getMessage()+" Error al Crear la sentencia de SentenciaWhere");			
	}
	return SentenciaWhere.toString();
  }
  

  /** M: creaSentenciaWhereParametrizada P: ninguno. */
    public void creaSentenciaWhereParametrizada() throws Exception{
  	vParametros = new Vector();
  	sSentenciaParametrizada = new StringBuffer();
    try {
      if (SentenciaLibre.length()<=0) {
  	    Enumeration ele = vElementoWhere.elements();
  	    // Recorriendo la lista de Elementos pertenecientes al Where.
  	    while (ele.hasMoreElements()) {
            // Creando el primer Elemento del Where.
  	        if (sSentenciaParametrizada.length() == 0) {
  	        	sSentenciaParametrizada.append(((SQLElementoWhere) ele.nextElement()).creaWhereParametro(0,vParametros));
  	        } else {
  	    	    // Creando el resto de la Cadena de Elementos Where.
  	        	sSentenciaParametrizada.append(((SQLElementoWhere) ele.nextElement()).creaWhereParametro(1,vParametros));
  	        }
  	    }
  	    // Pregunto si hay elementos en el where para colocarle la palabra 
        if (sSentenciaParametrizada.length()>0) {
        	sSentenciaParametrizada.insert(0,"WHERE ");
        }
        
      } else {
    	  sSentenciaParametrizada = SentenciaLibre;
      }  
  	} catch (Exception ex) {
  		throw new Exception(ex.getMessage()+" Error al Crear la sentencia de SentenciaWhere");			
  	}
  }
 
  
/* ---------------------------------------------------------------------- */
/* --                        Metodos get                                 */
/* ---------------------------------------------------------------------- */
	public StringBuffer getSentenciaLibre(){
	  return SentenciaLibre;
	}
	

  	public StringBuffer getSSentenciaParametrizada(){
    	return sSentenciaParametrizada;
    }
 
  	public Vector getVParametros(){
    	return vParametros;
    }
    
    
/* ---------------------------------------------------------------------- */
/* --                        Metodos set                               */
/* ---------------------------------------------------------------------- */
	public void setSentenciaLibre(String newSentenciaLibre){
	  SentenciaLibre =  new StringBuffer(newSentenciaLibre);
	}
	

	public void setSentenciaLibre(StringBuffer newSentenciaLibre){
	  SentenciaLibre =  newSentenciaLibre;
	}
	
  	public void setSSentenciaParametrizada( StringBuffer newSSentenciaParametrizada){
    	sSentenciaParametrizada = newSSentenciaParametrizada;
  	}
  

  	public void setVParametros(Vector newVParametros){
    	vParametros = newVParametros;
    }
}
