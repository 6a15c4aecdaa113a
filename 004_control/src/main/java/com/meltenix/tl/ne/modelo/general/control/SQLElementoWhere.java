/*
 * Builds one SQL WHERE predicate from mutable properties: an optional connector, opening
 * parentheses, an optional table qualifier, the column, the operator, a value and closing
 * parentheses. creaWhere writes the value inline as a literal. creaWhereParametro writes a "?"
 * placeholder and appends the typed value to the caller's Vector, so the values stay in the same
 * order as the placeholders. A non-empty CondicionLibre replaces everything else in both paths.
 * Bit 1 of the flag decides whether the connector is written: a sentence builder passes 0 for its
 * first element and 1 for each later one.
 */
package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;

import java.util.Vector;

/** SQLElementoWhere crea un elemento de la Cadena Where.
 * M: Nombre Metodo. P: Parametro.
 */
public class SQLElementoWhere {
    // Definicion de Variables 
    StringBuffer Tabla             = new StringBuffer();
    StringBuffer Campo             = new StringBuffer();
    StringBuffer Valor             = new StringBuffer();
    /**
     * The defaults give an equality test against a character value, joined with AND and compared
     * with a value rather than a column.
     */
    StringBuffer Condicion         = new StringBuffer("=");
    StringBuffer TipoDato          = new StringBuffer("C");
    /**
     * These counts are passed to Cadena.replicate to produce the '(' written before the predicate
     * and the ')' written after it.
     */
    int          AbreParentesis    = 0;
    int          CierraParentesis  = 0;
    StringBuffer Concatenacion     = new StringBuffer("AND");
    StringBuffer ComparaValorCampo = new StringBuffer("V");
    /**
     * When non-empty, both render methods return this same buffer object instead of building a
     * predicate.
     */
    StringBuffer CondicionLibre    = new StringBuffer("");
   
    // Definicion de Valores por Defecto de propiedades de la clase
    
      public final StringBuffer DF_CONCATENA_AND              = new StringBuffer("AND");         
      public final StringBuffer DF_CONCATENA_OR               = new StringBuffer("OR");
      
      
      /**
       * IS NULL and IS NOT NULL get no value. For IN, NOT IN, BETWEEN and NOT BETWEEN the value is
       * written unquoted, so the caller supplies the full text, e.g. "(1,2)" or "1 AND 5".
       */
      public final StringBuffer DF_CONDICION_IGUAL            = new StringBuffer("=");                
      public final StringBuffer DF_CONDICION_MAYOR            = new StringBuffer(">");        
      public final StringBuffer DF_CONDICION_MENOR            = new StringBuffer("<"); 
      public final StringBuffer DF_CONDICION_DISTINTO         = new StringBuffer("<>"); 
      public final StringBuffer DF_CONDICION_MAYORIGUAL       = new StringBuffer(">=");          
      public final StringBuffer DF_CONDICION_MENORIGUAL       = new StringBuffer("<="); 
      public final StringBuffer DF_CONDICION_IN               = new StringBuffer("IN");      
      public final StringBuffer DF_CONDICION_NOT_IN           = new StringBuffer("NOT IN");               
      public final StringBuffer DF_CONDICION_BETWEEN          = new StringBuffer("BETWEEN");
      public final StringBuffer DF_CONDICION_NOT_BETWEEN      = new StringBuffer("NOT BETWEEN");      
      public final StringBuffer DF_CONDICION_LIKE             = new StringBuffer("LIKE"); 
      public final StringBuffer DF_CONDICION_NOT_LIKE         = new StringBuffer("NOT LIKE");                     
      public final StringBuffer DF_CONDICION_IS_NULL          = new StringBuffer("IS NULL");       
      public final StringBuffer DF_CONDICION_IS_NOT_NULL      = new StringBuffer("IS NOT NULL");

      /**
       * With "C" the value is written unquoted as another column name, e.g. "A.X = B.Y".
       */
      public final StringBuffer DF_COMPARA_VALOR              = new StringBuffer("V");             
      public final StringBuffer DF_COMPARA_CAMPO              = new StringBuffer("C"); 
      
      /**
       * The type code controls both quoting in creaWhere and Java conversion in creaValor. "D" is
       * handled like "C" in both.
       */
      public final StringBuffer DF_TIPO_CHAR                  = new StringBuffer("C"); 
      public final StringBuffer DF_TIPO_NUMERIC               = new StringBuffer("N");                
      public final StringBuffer DF_TIPO_BOOLEAN               = new StringBuffer("B");
      public final StringBuffer DF_TIPO_DATE                  = new StringBuffer("D");
  
      

//    ----------------------------------------------- //
//    Metodos Publicos de la Clase                    //
//    ----------------------------------------------- //  

/** M: creaValor P: null. */
	private Object creaValor(){
		Object  oParametro=null;     		
		// "B" yields a Boolean, which is true only for the text "true" in any letter case.
		if (TipoDato.toString().equals(DF_TIPO_BOOLEAN.toString())) {
			oParametro = new Boolean(Valor.toString()); 
		}	else if (TipoDato.toString().equals(DF_TIPO_NUMERIC.toString())) {
			try {
				// Integer is tried first and Double is the fallback: "42" gives Integer 42 and
				// "4.5" gives Double 4.5. Text such as "abc" makes the Double constructor throw,
				// and creaWhereParametro wraps that error.
				oParametro = new Integer(Valor.toString());
			} catch (NumberFormatException e) {
				oParametro = new Double(Valor.toString());
			}
		}	else {
			oParametro = Valor.toString(); 					
		}
		return (oParametro);			
	} 

/** M: duplicaComillas P: cadena. */
	private static String duplicaComillas(String sTexto){
		// Doubles each apostrophe so it cannot end the quoted literal early, e.g. O'Neil becomes
		// O''Neil.
		StringBuffer sbResultado = new StringBuffer(sTexto.length());
		for (int i = 0; i < sTexto.length(); i++) {
			char c = sTexto.charAt(i);
			if (c == '\'') {
				sbResultado.append('\'');
			}
			sbResultado.append(c);
		}
		return sbResultado.toString();
	}

/** M: creaWhere P: entero. */
  public StringBuffer creaWhere(int iFlagSentencia) throws Exception{
  	StringBuffer CadenaElementoWhere = new StringBuffer();
  	String Comillas = "'";  	
    try {
	    
	    if (CondicionLibre.length()>0) {
	    	CadenaElementoWhere = CondicionLibre;
	    } else {
	    	// Concatenacion del Elemento de la Sentencia WHERE 	    	
	    	if ((iFlagSentencia & 1) == 1) {
	        	// Flag 1 prefixes "AND " or "OR "; flag 0 writes no connector. Only bit 1 is
	        	// tested, so 3 behaves like 1.
	        	CadenaElementoWhere.append(Concatenacion).append(' ');
	    	}  	
	    
	    	// Preparando la sentencia 
    		CadenaElementoWhere.append(Cadena.replicate('(',AbreParentesis));
	    
	    	// An empty table writes the bare column name, with no dot.
	    	if (Tabla.length()>0) {
	        	CadenaElementoWhere.append(Tabla).append('.');
	    	}
 
	    	CadenaElementoWhere.append(Campo).append(' ');
	    	CadenaElementoWhere.append(Condicion).append(' ');
	    	// Preguntando por la existencia del Valor
        	if (!Condicion.toString().equals(DF_CONDICION_IS_NULL.toString()) &&
        		!Condicion.toString().equals(DF_CONDICION_IS_NOT_NULL.toString())) {
        		// Preguntando si el tipo de dato es Cadena para colocar las '
	    		if (ComparaValorCampo.toString().equals(DF_COMPARA_CAMPO.toString()) ||
	    			Condicion.toString().equals(DF_CONDICION_IN.toString()) ||
	    			Condicion.toString().equals(DF_CONDICION_NOT_IN.toString()) ||
	    			Condicion.toString().equals(DF_CONDICION_BETWEEN.toString()) ||
	    			Condicion.toString().equals(DF_CONDICION_NOT_BETWEEN.toString()) ||
	    			TipoDato.toString().equals(DF_TIPO_BOOLEAN.toString())||	    			
	    			TipoDato.toString().equals(DF_TIPO_NUMERIC.toString())) {
	    			// Clearing the quote character means only a value comparison of type C or D is
	    			// quoted. Example with the defaults, Campo NOMBRE and Valor O'Neil: "NOMBRE =
	    			// 'O''Neil' ".
	    			Comillas = "";
	    		} 	 	
	    		String sValorLiteral = Valor.toString();
	    		if (Comillas.length() > 0) {
	    			// Apostrophes are doubled only when quotes surround the value; unquoted
	    			// numeric, list and column text goes in as given.
	    			sValorLiteral = duplicaComillas(sValorLiteral);
	    		}
	    		CadenaElementoWhere.append(Comillas).append(sValorLiteral).append(Comillas);
	    			    	
        	}	    	
    		// Closing parentheses are written for every operator, including IS NULL, which takes
    		// no value.
    		CadenaElementoWhere.append(Cadena.replicate(')',CierraParentesis));
	    }
        // Agregnado espacio final
        CadenaElementoWhere.append(' ');
    } catch (Exception ex) {
    	// The message gets this suffix added, but the error is rethrown as a plain Exception
    	// without the original as its cause.
    	throw new Exception(ex.getMessage()+" Error al crear la Cadena del Elemento Where");	
    }    
    
    return CadenaElementoWhere;
  }

/** M: creaWhereParametro P: entero,vector. */
  public StringBuffer creaWhereParametro(int iFlagSentencia,Vector vParametros) throws Exception{
  	StringBuffer CadenaElementoWhere = new StringBuffer();
  	String Comillas = "'";  	
    try {
	    if (CondicionLibre.length()>0) {
	    	CadenaElementoWhere = CondicionLibre;
	    } else {
	    	// Concatenacion del Elemento de la Sentencia WHERE 	    	
	    	if ((iFlagSentencia & 1) == 1) {
	        	CadenaElementoWhere.append(Concatenacion).append(' ');
	    	}  	
	    
	    	// Preparando la sentencia 
    		CadenaElementoWhere.append(Cadena.replicate('(',AbreParentesis));
	    
	    	if (Tabla.length()>0) {
	        	CadenaElementoWhere.append(Tabla).append('.');
	    	}
 
	    	CadenaElementoWhere.append(Campo).append(' ');
	    	CadenaElementoWhere.append(Condicion).append(' ');
    		// Preguntando por la existencia del Valor
        	if (!Condicion.toString().equals(DF_CONDICION_IS_NULL.toString()) &&
        		!Condicion.toString().equals(DF_CONDICION_IS_NOT_NULL.toString())) {
        		// The placeholder stands for the value, so quoting and apostrophe doubling are
        		// left to the statement binding.
        		CadenaElementoWhere.append(" ? ");
        		// The value is added at the Vector position matching this placeholder. The same
        		// Vector must be passed to every element in order; IS NULL and IS NOT NULL add
        		// nothing.
        		vParametros.addElement(creaValor());
	    	}
    		CadenaElementoWhere.append(Cadena.replicate(')',CierraParentesis));
	    }
        
        CadenaElementoWhere.append(' ');
    } catch (Exception ex) {
    	throw new Exception(ex.getMessage()+" Error al crear la Cadena del Elemento Where");	
    }    
    
    return CadenaElementoWhere;
  }
  
//    ----------------------------------------------- //
//    Metodos get de la Clase                         //
//    ----------------------------------------------- // 
  public int getAbreParentesis(){
    return AbreParentesis;
  }
  

  public StringBuffer getCampo(){
    // Getters return the stored buffers themselves, so editing a returned buffer changes what
    // later renders produce.
    return Campo;
  }
  

  public int getCierraParentesis(){
    return CierraParentesis;
  }
  

  public StringBuffer getComparaValorCampo(){
    return ComparaValorCampo;
  }
  

  public StringBuffer getConcatenacion(){
    return Concatenacion;
  }
  

  public StringBuffer getCondicion(){
    return Condicion;
  }
  
  
  public StringBuffer getCondicionLibre(){
    return CondicionLibre;
  }
  

  public StringBuffer getTabla(){
    return Tabla;
  }

  public StringBuffer getTipoDato(){
    return TipoDato;
  }
  

  public StringBuffer getValor(){
    return Valor;
  }

//    ----------------------------------------------- //
//    Metodos set de la Clase                         //
//    ----------------------------------------------- // 
  public void setAbreParentesis(int newAbreParentesis){
    AbreParentesis = newAbreParentesis;
  }
  

  public void setCampo( String newCampo){
    // The String overloads copy the text into a new buffer.
    Campo = new StringBuffer(newCampo);
  }
  

  public void setCampo(StringBuffer newCampo){
    // The StringBuffer overloads keep the caller's reference, so later edits to that buffer show
    // up in the predicate.
    Campo = newCampo;
  }
  

  public void setCierraParentesis(int newCierraParentesis){
    CierraParentesis = newCierraParentesis;
  }
  

  public void setComparaValorCampo(StringBuffer newComparaValorCampo){
    ComparaValorCampo = newComparaValorCampo;
  }
  

  public void setConcatenacion(StringBuffer newConcatenacion){
    Concatenacion = newConcatenacion;
  }
  

  public void setCondicion(String newCondicion){
    Condicion = new StringBuffer(newCondicion);
  }
  

  public void setCondicion(StringBuffer newCondicion){
    Condicion = newCondicion;
  }
  

  public void setCondicionLibre(StringBuffer newCondicionLibre){
    // An empty buffer here brings back the built predicate.
    CondicionLibre = newCondicionLibre;
  }
  

  public void setTabla(String newTabla){
    Tabla = new StringBuffer(newTabla);
  }
  

  public void setTabla(StringBuffer newTabla){
    Tabla = newTabla;
  }
  

  public void setTipoDato(StringBuffer newTipoDato){
    // The only setter for the type code; the value should be one of the DF_TIPO codes, since any
    // other code is converted and quoted like "C".
    TipoDato = newTipoDato;
  }
  

  public void setValor(String newValor){
    Valor = new StringBuffer(newValor);
  }
  

  public void setValor(StringBuffer newValor){
    // Storing the caller's buffer lets a value be changed between renders without calling the
    // setter again.
    Valor = newValor;
  }
}
