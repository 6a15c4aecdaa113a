package com.meltenix.tl.ne.modelo.usuario;

/**
 * Holds one product record as plain fields with no derived values and no validation. Equality is
 * identity only, since equals and hashCode are not overridden, so duplicates in a collection stay
 * distinct.
 */
public class ProductoServicioComercial {
	// Datos de la tabla:
		private int codBancoCSB;
		/**
		 * The int codes and counts default to 0 until their setters run. A 0 read back may mean
		 * either an assigned zero or a field never filled.
		 */
		private int codProducServ;
		private int codSubproducto;
		/**
		 * The String fields are stored exactly as given. No setter trims, checks length, checks
		 * case or limits them to a set of allowed values, and null stays null.
		 */
		private String codDepto;
		private int codDestino;
		private String codConcgr;
		private String codGarantia;
		/**
		 * Defaults to 0.0. Because it is a double, setNumGarantia also accepts NaN and the
		 * infinities.
		 */
		private double numGarantia;
		private int codCategoria;
		private String desProducto;
		/**
		 * All five Date fields hold references to mutable objects. Setters store the caller's
		 * object and getters return it, with no copying either way.
		 */
		private java.sql.Date  fecCreacion;
		/**
		 * No setter compares fecVigencia with fecFinVigencia, so any order between the two dates
		 * is accepted.
		 */
		private java.sql.Date  fecVigencia;
		private java.sql.Date  fecFinVigencia;
		private java.sql.Date  fecModificProd;
		private String bloqueoApertura;
		private String bloqueoRenovacion;
		/**
		 * These two field names start with a capital letter, but their accessors are
		 * getRestriccionComer and setRestriccionComer (and the Segm pair). Bean tools that work
		 * through accessors see the property as restriccionComer. Renaming the field does not
		 * change the accessor names.
		 */
		private String RestriccionComer;
		private String RestriccionSegm;
		private String comerzcn;
		private String tipoVenta;
		private String abiertoCerrado;
		private String psEnDefinicion;
		private String relJerarquica;
		private String agrupacion;
		private String oferta;
		private String requierePropuesta; 
		private String tipoNumFolio; 
		private int cuentasPrevistas;
		private String indicador1;
		private String indicador2;
		private String indicador3;
		private String indicador4;
		private String indicador5; 
		/**
		 * Accepts any int, including negatives. Nothing ties numCtasCanceladas to numCtasAnuales
		 * or to cuentasPrevistas.
		 */
		private int numCtasAnuales;
		private int numCtasCanceladas;
		private String desProduContable; 
		private String stock;
		private String prserglo;
		private String prseraut;
		private String codDivISOAlf;
		private String prodEmbargable;
		private java.sql.Date fecModificReg;
		private String userModific;
		
		// Consulta SQL:
		private static String sql;

		// Methods access:
		/**
		 * Gets the abiertoCerrado
		 * @return Returns a String
		**/
		public String getAbiertoCerrado() {
			return abiertoCerrado;
		}
		/**
		 * Gets the agrupacion
		 * @return Returns a String
		**/
		public String getAgrupacion() {
			return agrupacion;
		}
		/**
		 * Gets the bloqueoApertura
		 * @return Returns a String
		**/
		public String getBloqueoApertura() {
			return bloqueoApertura;
		}
		/**
		 * Gets the bloqueoRenovacion
		 * @return Returns a String
		**/
		public String getBloqueoRenovacion() {
			return bloqueoRenovacion;
		}
		/**
		 * Gets the codBancoCSB
		 * @return Returns a int
		**/
		public int getCodBancoCSB() {
			return codBancoCSB;
		}
		/**
		 * Gets the codCategoria
		 * @return Returns a int
		**/
		public int getCodCategoria() {
			return codCategoria;
		}
		/**
		 * Gets the codConcgr
		 * @return Returns a String
		**/
		public String getCodConcgr() {
			return codConcgr;
		}
		/**
		 * Gets the codDepto
		 * @return Returns a String
		**/
		public String getCodDepto() {
			return codDepto;
		}
		/**
		 * Gets the codDestino
		 * @return Returns a int
		**/
		public int getCodDestino() {
			return codDestino;
		}
		/**
		 * Gets the codDivISOAlf
		 * @return Returns a String
		**/
		public String getCodDivISOAlf() {
			return codDivISOAlf;
		}
		/**
		 * Gets the codGarantia
		 * @return Returns a String
		**/
		public String getCodGarantia() {
			return codGarantia;
		}
		/**
		 * Gets the codProducServ
		 * @return Returns a int
		**/
		public int getCodProducServ() {
			return codProducServ;
		}
		/**
		 * Gets the codSubproducto
		 * @return Returns a int
		**/
		public int getCodSubproducto() {
			return codSubproducto;
		}
		/**
		 * Gets the comerzcn
		 * @return Returns a String
		**/
		public String getComerzcn() {
			return comerzcn;
		}
		/**
		 * Gets the cuentasPrevistas
		 * @return Returns a int
		**/
		public int getCuentasPrevistas() {
			return cuentasPrevistas;
		}
		/**
		 * Gets the desProduContable
		 * @return Returns a String
		**/
		public String getDesProduContable() {
			return desProduContable;
		}
		/**
		 * Gets the desProducto
		 * @return Returns a String
		**/
		public String getDesProducto() {
			return desProducto;
		}
		/**
		 * Gets the fecCreacion
		 * @return Returns a java.sql.Date
		**/
		public java.sql.Date getFecCreacion() {
			// Returns the stored object itself, so changes the caller makes to it are visible to
			// later readers of this instance.
			return fecCreacion;
		}
		/**
		 * Gets the fecFinVigencia
		 * @return Returns a java.sql.Date
		**/
		public java.sql.Date getFecFinVigencia() {
			return fecFinVigencia;
		}
		/**
		 * Gets the fecModificProd
		 * @return Returns a java.sql.Date
		**/
		public java.sql.Date getFecModificProd() {
			return fecModificProd;
		}
		/**
		 * Gets the fecModificReg
		 * @return Returns a java.sql.Date
		**/
		public java.sql.Date getFecModificReg() {
			return fecModificReg;
		}
		/**
		 * Gets the fecVigencia
		 * @return Returns a java.sql.Date
		**/
		public java.sql.Date getFecVigencia() {
			return fecVigencia;
		}
		/**
		 * Gets the indicador1
		 * @return Returns a String
		**/
		public String getIndicador1() {
			return indicador1;
		}
		/**
		 * Gets the indicador2
		 * @return Returns a String
		**/
		public String getIndicador2() {
			return indicador2;
		}
		/**
		 * Gets the indicador3
		 * @return Returns a String
		**/
		public String getIndicador3() {
			return indicador3;
		}
		/**
		 * Gets the indicador4
		 * @return Returns a String
		**/
		public String getIndicador4() {
			return indicador4;
		}
		/**
		 * Gets the indicador5
		 * @return Returns a String
		**/
		public String getIndicador5() {
			return indicador5;
		}
		/**
		 * Gets the numCtasAnuales
		 * @return Returns a int
		**/
		public int getNumCtasAnuales() {
			return numCtasAnuales;
		}
		/**
		 * Gets the numCtasCanceladas
		 * @return Returns a int
		**/
		public int getNumCtasCanceladas() {
			return numCtasCanceladas;
		}
		/**
		 * Gets the numGarantia
		 * @return Returns a double
		**/
		public double getNumGarantia() {
			return numGarantia;
		}
		/**
		 * Gets the oferta
		 * @return Returns a String
		**/
		public String getOferta() {
			return oferta;
		}
		/**
		 * Gets the prodEmbargable
		 * @return Returns a String
		**/
		public String getProdEmbargable() {
			return prodEmbargable;
		}
		/**
		 * Gets the prseraut
		 * @return Returns a String
		**/
		public String getPrseraut() {
			return prseraut;
		}
		/**
		 * Gets the prserglo
		 * @return Returns a String
		**/
		public String getPrserglo() {
			return prserglo;
		}
		/**
		 * Gets the psEnDefinicion
		 * @return Returns a String
		**/
		public String getPsEnDefinicion() {
			return psEnDefinicion;
		}
		/**
		 * Gets the relJerarquica
		 * @return Returns a String
		**/
		public String getRelJerarquica() {
			return relJerarquica;
		}
		/**
		 * Gets the requierePropuesta
		 * @return Returns a String
		**/
		public String getRequierePropuesta() {
			return requierePropuesta;
		}
		/**
		 * Gets the restriccionComer
		 * @return Returns a String
		**/
		public String getRestriccionComer() {
			// Reads the capital-named field RestriccionComer.
			return RestriccionComer;
		}
		/**
		 * Gets the restriccionSegm
		 * @return Returns a String
		**/
		public String getRestriccionSegm() {
			// Reads the capital-named field RestriccionSegm.
			return RestriccionSegm;
		}
		/**
		 * Gets the sql
		 * @return Returns a String
		**/
		public static String getSql() {
			// Returns the class-wide value, null until setSql has been called.
			return sql;
		}
		/**
		 * Gets the stock
		 * @return Returns a String
		**/
		public String getStock() {
			return stock;
		}
		/**
		 * Gets the tipoNumFolio
		 * @return Returns a String
		**/
		public String getTipoNumFolio() {
			return tipoNumFolio;
		}
		/**
		 * Gets the tipoVenta
		 * @return Returns a String
		**/
		public String getTipoVenta() {
			return tipoVenta;
		}
		/**
		 * Gets the userModific
		 * @return Returns a String
		**/
		public String getUserModific() {
			return userModific;
		}
		/**
		 * Sets the abiertoCerrado
		 * @param newAbiertoCerrado The abiertoCerrado to set
		**/
		public void setAbiertoCerrado(String newAbiertoCerrado) {
			abiertoCerrado = newAbiertoCerrado;
		}
		/**
		 * Sets the agrupacion
		 * @param newAgrupacion The agrupacion to set
		**/
		public void setAgrupacion(String newAgrupacion) {
			agrupacion = newAgrupacion;
		}
		/**
		 * Sets the bloqueoApertura
		 * @param newBloqueoApertura The bloqueoApertura to set
		**/
		public void setBloqueoApertura(String newBloqueoApertura) {
			bloqueoApertura = newBloqueoApertura;
		}
		/**
		 * Sets the bloqueoRenovacion
		 * @param newBloqueoRenovacion The bloqueoRenovacion to set
		**/
		public void setBloqueoRenovacion(String newBloqueoRenovacion) {
			bloqueoRenovacion = newBloqueoRenovacion;
		}
		/**
		 * Sets the codBancoCSB
		 * @param newCodBancoCSB The codBancoCSB to set
		**/
		public void setCodBancoCSB(int newCodBancoCSB) {
			codBancoCSB = newCodBancoCSB;
		}
		/**
		 * Sets the codCategoria
		 * @param newCodCategoria The codCategoria to set
		**/
		public void setCodCategoria(int newCodCategoria) {
			codCategoria = newCodCategoria;
		}
		/**
		 * Sets the codConcgr
		 * @param newCodConcgr The codConcgr to set
		**/
		public void setCodConcgr(String newCodConcgr) {
			codConcgr = newCodConcgr;
		}
		/**
		 * Sets the codDepto
		 * @param newCodDepto The codDepto to set
		**/
		public void setCodDepto(String newCodDepto) {
			codDepto = newCodDepto;
		}
		/**
		 * Sets the codDestino
		 * @param newCodDestino The codDestino to set
		**/
		public void setCodDestino(int newCodDestino) {
			codDestino = newCodDestino;
		}
		/**
		 * Sets the codDivISOAlf
		 * @param newCodDivISOAlf The codDivISOAlf to set
		**/
		public void setCodDivISOAlf(String newCodDivISOAlf) {
			codDivISOAlf = newCodDivISOAlf;
		}
		/**
		 * Sets the codGarantia
		 * @param newCodGarantia The codGarantia to set
		**/
		public void setCodGarantia(String newCodGarantia) {
			codGarantia = newCodGarantia;
		}
		/**
		 * Sets the codProducServ
		 * @param newCodProducServ The codProducServ to set
		**/
		public void setCodProducServ(int newCodProducServ) {
			codProducServ = newCodProducServ;
		}
		/**
		 * Sets the codSubproducto
		 * @param newCodSubproducto The codSubproducto to set
		**/
		public void setCodSubproducto(int newCodSubproducto) {
			codSubproducto = newCodSubproducto;
		}
		/**
		 * Sets the comerzcn
		 * @param newComerzcn The comerzcn to set
		**/
		public void setComerzcn(String newComerzcn) {
			comerzcn = newComerzcn;
		}
		/**
		 * Sets the cuentasPrevistas
		 * @param newCuentasPrevistas The cuentasPrevistas to set
		**/
		public void setCuentasPrevistas(int newCuentasPrevistas) {
			cuentasPrevistas = newCuentasPrevistas;
		}
		/**
		 * Sets the desProduContable
		 * @param newDesProduContable The desProduContable to set
		**/
		public void setDesProduContable(String newDesProduContable) {
			desProduContable = newDesProduContable;
		}
		/**
		 * Sets the desProducto
		 * @param newDesProducto The desProducto to set
		**/
		public void setDesProducto(String newDesProducto) {
			desProducto = newDesProducto;
		}
		/**
		 * Sets the fecCreacion
		 * @param newFecCreacion The fecCreacion to set
		**/
		public void setFecCreacion(java.sql.Date newFecCreacion) {
			// Keeps the caller's Date object; a later change to that object also changes
			// fecCreacion here.
			fecCreacion = newFecCreacion;
		}
		/**
		 * Sets the fecFinVigencia
		 * @param newFecFinVigencia The fecFinVigencia to set
		**/
		public void setFecFinVigencia(java.sql.Date newFecFinVigencia) {
			fecFinVigencia = newFecFinVigencia;
		}
		/**
		 * Sets the fecModificProd
		 * @param newFecModificProd The fecModificProd to set
		**/
		public void setFecModificProd(java.sql.Date newFecModificProd) {
			fecModificProd = newFecModificProd;
		}
		/**
		 * Sets the fecModificReg
		 * @param newFecModificReg The fecModificReg to set
		**/
		public void setFecModificReg(java.sql.Date newFecModificReg) {
			fecModificReg = newFecModificReg;
		}
		/**
		 * Sets the fecVigencia
		 * @param newFecVigencia The fecVigencia to set
		**/
		public void setFecVigencia(java.sql.Date newFecVigencia) {
			fecVigencia = newFecVigencia;
		}
		/**
		 * Sets the indicador1
		 * @param newIndicador1 The indicador1 to set
		**/
		public void setIndicador1(String newIndicador1) {
			indicador1 = newIndicador1;
		}
		/**
		 * Sets the indicador2
		 * @param newIndicador2 The indicador2 to set
		**/
		public void setIndicador2(String newIndicador2) {
			indicador2 = newIndicador2;
		}
		/**
		 * Sets the indicador3
		 * @param newIndicador3 The indicador3 to set
		**/
		public void setIndicador3(String newIndicador3) {
			indicador3 = newIndicador3;
		}
		/**
		 * Sets the indicador4
		 * @param newIndicador4 The indicador4 to set
		**/
		public void setIndicador4(String newIndicador4) {
			indicador4 = newIndicador4;
		}
		/**
		 * Sets the indicador5
		 * @param newIndicador5 The indicador5 to set
		**/
		public void setIndicador5(String newIndicador5) {
			indicador5 = newIndicador5;
		}
		/**
		 * Sets the numCtasAnuales
		 * @param newNumCtasAnuales The numCtasAnuales to set
		**/
		public void setNumCtasAnuales(int newNumCtasAnuales) {
			numCtasAnuales = newNumCtasAnuales;
		}
		/**
		 * Sets the numCtasCanceladas
		 * @param newNumCtasCanceladas The numCtasCanceladas to set
		**/
		public void setNumCtasCanceladas(int newNumCtasCanceladas) {
			numCtasCanceladas = newNumCtasCanceladas;
		}
		/**
		 * Sets the numGarantia
		 * @param newNumGarantia The numGarantia to set
		**/
		public void setNumGarantia(double newNumGarantia) {
			// Stores the value unchanged, with no range, sign or NaN check.
			numGarantia = newNumGarantia;
		}
		/**
		 * Sets the oferta
		 * @param newOferta The oferta to set
		**/
		public void setOferta(String newOferta) {
			oferta = newOferta;
		}
		/**
		 * Sets the prodEmbargable
		 * @param newProdEmbargable The prodEmbargable to set
		**/
		public void setProdEmbargable(String newProdEmbargable) {
			prodEmbargable = newProdEmbargable;
		}
		/**
		 * Sets the prseraut
		 * @param newPrseraut The prseraut to set
		**/
		public void setPrseraut(String newPrseraut) {
			prseraut = newPrseraut;
		}
		/**
		 * Sets the prserglo
		 * @param newPrserglo The prserglo to set
		**/
		public void setPrserglo(String newPrserglo) {
			prserglo = newPrserglo;
		}
		/**
		 * Sets the psEnDefinicion
		 * @param newPsEnDefinicion The psEnDefinicion to set
		**/
		public void setPsEnDefinicion(String newPsEnDefinicion) {
			psEnDefinicion = newPsEnDefinicion;
		}
		/**
		 * Sets the relJerarquica
		 * @param newRelJerarquica The relJerarquica to set
		**/
		public void setRelJerarquica(String newRelJerarquica) {
			relJerarquica = newRelJerarquica;
		}
		/**
		 * Sets the requierePropuesta
		 * @param newRequierePropuesta The requierePropuesta to set
		**/
		public void setRequierePropuesta(String newRequierePropuesta) {
			requierePropuesta = newRequierePropuesta;
		}
		/**
		 * Sets the restriccionComer
		 * @param newRestriccionComer The restriccionComer to set
		**/
		public void setRestriccionComer(String newRestriccionComer) {
			// Writes the capital-named field RestriccionComer.
			RestriccionComer = newRestriccionComer;
		}
		/**
		 * Sets the restriccionSegm
		 * @param newRestriccionSegm The restriccionSegm to set
		**/
		public void setRestriccionSegm(String newRestriccionSegm) {
			// Writes the capital-named field RestriccionSegm.
			RestriccionSegm = newRestriccionSegm;
		}
		/**
		 * Sets the sql
		 * @param newSql The sql to set
		**/
		public static void setSql(String newSql) {
			// Replaces the single value shared by all instances.
			sql = newSql;
		}
		/**
		 * Sets the stock
		 * @param newStock The stock to set
		**/
		public void setStock(String newStock) {
			stock = newStock;
		}
		/**
		 * Sets the tipoNumFolio
		 * @param newTipoNumFolio The tipoNumFolio to set
		**/
		public void setTipoNumFolio(String newTipoNumFolio) {
			tipoNumFolio = newTipoNumFolio;
		}
		/**
		 * Sets the tipoVenta
		 * @param newTipoVenta The tipoVenta to set
		**/
		public void setTipoVenta(String newTipoVenta) {
			tipoVenta = newTipoVenta;
		}
		/**
		 * Sets the userModific
		 * @param newUserModific The userModific to set
		**/
		public void setUserModific(String newUserModific) {
			userModific = newUserModific;
		}	
}
