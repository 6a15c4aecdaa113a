package com.meltenix.tl.ne.modelo.general.control;

import com.meltenix.tl.ne.modelo.utilidad.conversor.Cadena;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * @version 4.1.1<br>
 * @see BDFVServicio<br>
 */
public class ProductosAccion extends BDFVServicio {

	/** versi\u00F3n del servicio */
	private final static String DF_VERSION = "4.1.1";
	/** Banco Productor */
	private int BancoPr;
	/** Producto Servicio */
	private int ProdServ;
	/** Subproducto */
	private int SubProdu;
	/** C\u00F3digo de Acci\u00F3n */
	private int Accion;
	/** Banco E Interprete */
	private int BancoInt;
	/** Operaciones Necesarias */
	private String Opernes;
	/** Valores */
	private String Valores;

	/** Descripci\u00F3n de la Acci\u00F3n */
	private String sDesAccion;
	/** Descripci\u00F3n del Producto Servicio */
	private String sDesCodProdserv;
	/**
	 * This flag affects only listaProductosAccionWhere. cargar and activo never read the
	 * descriptions.
	 */
	private boolean bDescripcion = false;
	/** Campo Auxiliar - Banco Productor Destino **/
	private int iBancoPrDestino;
	/** Campo Auxiliar - Producto Servicio Destino **/
	private int iProdServDestino;
	/** Campo Auxiliar - Subproducto Destino **/
	private int iSubProduDestino;
	/**Lista de datos obtenidos de la tabla TBDCTPGA */
	private Hashtable htDatos;

	//C\u00F3digos de las operaciones de negocio
	/** Acceso Base de Datos */
	public final static int DF_ACCESO_BD = 0x0001;
	/** Acceso a Pagina Dinamica */
	public final static int DF_ACCESO_PD = 0x0002;
	/** Nacar */
	public final static int DF_NACAR = 0x0003;
	/** Acceso a Buzones */
	public final static int DF_ACCESO_BUZONES = 0x0004;
	/** Creaion de  Directorio */
	public final static int DF_CREAR_DIRECTORIO = 0x0005;
	/** Modificaion de Logon de Permisos de Carpeta*/
	public final static int DF_MODI_LOGON_PCO = 0x0007;
	/** Acceso a Usuario de Empresa */
	public final static int DF_ACCESO_USUARIO_EMPRESA = 0x0008;
	/** Servicios No Propagables */
	public final static int DF_SERVICIOS_NO_PROPAGABLES = 0x000A;
	/** Servicios Ocultos */
	public final static int DF_SERVICIOS_OCULTOS = 0x000B;
	/** Servicios No Copiables */
	public final static int DF_SERVICIOS_NO_COPIABLES = 0x000C;
	/** Servicios Publicos */
	public final static int DF_SERVICIOS_PUBLICOS = 0x000D;
	/** Servicios Visibles */
	public final static int DF_SERVICIOS_VISIBLES = 0x000E;
	/** Servicios con Buzon */
	public final static int DF_SERVICIOS_CON_BUZON = 0x000F;
	/** Acuse de Recibo */
	public final static int DF_ACUSE_RECIBO = 0x0010;
	/** Referencia Relacionada */
	public final static int DF_REF_RELACIONADA = 0x0011;
	/** Asunto Cruzado */
	public final static int DF_ASUNTO_CRUZADO = 0x0012;
	/** Ordenante to Beneficiario */
	public final static int DF_ORDENANTE_BENEFICIARIO = 0x0013;
	/** Alertas Por SMS */
	public final static int DF_ALERTAS_SMS = 0x0014;
	/** SMS Cambio de clave de operaciones */
	public final static int DF_SMS_CAMBIO_CLAVE_OPERACIONES = 0x0015;
	/** Firmas */
	public final static int DF_FIRMAS = 0x0016;
	/** Reactivar Password de Operaciones en Activacion */
	public final static int DF_REACTIVAR_PWDOPER_EN_ACTIVACION = 0x0017;
	/** Alias a Nivel de Asunto */
	public final static int DF_ALIAS_ASUNTO = 0x0018;
	/** Correo Electr\u00F3nico Seguro */
	public final static int DF_CORREO_ELECTRONICO_SEGURO = 0x0019;
	/** Producto Auxiliar */
	public final static int DF_PRODUCTO_AUXILIAR = 0x001A;
	/** Producto Global */
	public final static int DF_PRODUCTO_GLOBAL = 0x001B;
	/** SMS Cambio de clave de acceso */
	public final static int DF_SMS_CAMBIO_CLAVE_ACCESO = 0X001C;
	/** Reactivaci\u00F3n en Alta */
	public final static int DF_REACTIVACION_EN_ALTA = 0X001D;
	/** Servicios Propagables a Todos los Usuarios */
	public final static int DF_SERVICIOS_PROPAGABLES_TODOS_USUARIOS = 0X001E;
	/** Cambio de Password Aplazada (Primera Entrada) */
	public final static int DF_CAMBIO_PASSWORD_APLAZADA = 0X001F;
	/** Activar en Cambio de Password */
	public final static int DF_ACTIVAR_EN_CAMBIO_PASSWORD = 0x0020;
	/** Cambio de Password de Operaciones por Longitud */
	public final static int DF_CAMBIO_PWDOPER_LONGITUD = 0x0021;
	/** Tarjeta de Coordenadas */
	public final static int DF_TARJETA_COORDENADAS = 0x0022;
	/** Token de coordenadas electronico */
	public final static int DF_TOKEN = 0x0023;
	/** No Procesar Baja */
	public final static int DF_NO_PROCESAR_BAJA = 0x0024;
	/** Tarjeta */
	public final static int DF_TARJETA = 0x0025;
	/** Gestionar traducci\u00F3n por servicios */
	public final static int DF_TRADUCCION_SERVICIO = 0X0026;
	/** Establecer l\u00EDmites de gasto espec\u00EDficos */
	public final static int DF_CONTROL_GASTO = 0x0027;
	/** Envio de sms de alta al longon */
	public final static int DF_SMS_ALTA = 0x0028;
	/** NIF */
	public final static int DF_NIF = 0x0029;
	
	public final static int DF_WPACK = 0x002A;
	
	public final static int DF_UNOE_NIF = 0x002B;
	
	/** Operaciones de Negocio que Pueden No Estar en PGA */
	/** Envio de correspondencia virtual */
	public final static int DF_CORRESPONDENCIA_VIRTUAL = 0X002C;
	/** Logon Completo */
	public final static int DF_LOGON_COMPLETO = 0x0040;
	/**Tratamiento de Agentes (poliza de un agente) */
	public final static int DF_TRATAR_AGENTES = 0x0080;
	/**Reactivación de telecajero */
	public final static int DF_ACTIVAR_EN_REACTIVACION = 0x00CA;

	/** Baja */
	public final static String DF_BAJA = "B";
	/** Alta */
	public final static String DF_ALTA = "A";
	/** Modificaci\u00F3n */
	public final static String DF_MODIFICACION = "M";


	/**
	 * M\u00E9todo que comprueba si una operacion,est\u00E1 activa
	 * @param iCodBancoPr C\u00F3digo del Banco Propietario
	 * @param iCodProd C\u00F3digo del Producto
	 * @param iCodSubProd C\u00F3digo del Subproducto
	 * @param iAccion C\u00F3digo de la acci\u00F3n
	 * @return true si la operaci\u00F3n est\u00E1 activa. En caso contrario devuelve false
	 */
	public boolean activo(int iCodBancoPr, int iCodProd, int iCodSubProd, int iAccion){
		// The key is the four codes, each left-padded with '0' to 5 characters, and must match the
		// key built in cargarWhere. Example: bank 182, product 7, subproduct 0, action 3 give
		// "00182000070000000003". htDatos is null until one of the cargar methods has run, so
		// calling this first throws NullPointerException.
		String sAux = (String)htDatos.get(Cadena.padl(String.valueOf(iCodBancoPr), 5, '0') + Cadena.padl(String.valueOf(iCodProd), 5, '0') +
			        Cadena.padl(String.valueOf(iCodSubProd), 5, '0') + Cadena.padl(String.valueOf(iAccion), 5, '0'));
			// Only the presence of the key counts. The stored operations string is not inspected,
			// so a row with an empty COD_OPERNES still makes the action active.
			if( sAux != null )
			  			return true;
		return false;
	}

	/**
	 * M\u00E9todo que comprueba si una operaci\u00F3n, en funci\u00F3n de su modalidad, est\u00E1 activa
	 * @param iCodBancoPr C\u00F3digo del Banco Propietario
	 * @param iCodProd C\u00F3digo del Producto
	 * @param iCodSubProd C\u00F3digo del Subproducto
	 * @param iAccion C\u00F3digo de la acci\u00F3n
	 * @param sOperaciones Cadena con las modalidades en las que la operaci\u00F3n puede estar dada de alta. Un ejemplo de esta cadena es: "ACPEM"
	 * @return true si la modalidad de la operaci\u00F3n est\u00E1 activa y false si no lo est\u00E1
	 */
	public boolean activo(int iCodBancoPr, int iCodProd, int iCodSubProd, int iAccion, String sOperaciones){
		// Same key rule as the four-argument activo; a cargar method must have run first.
		String sAux = (String)htDatos.get(Cadena.padl(String.valueOf(iCodBancoPr), 5, '0') + Cadena.padl(String.valueOf(iCodProd), 5, '0') +
			        Cadena.padl(String.valueOf(iCodSubProd), 5, '0') + Cadena.padl(String.valueOf(iAccion), 5, '0'));
		// indexOf matches sOperaciones as one contiguous substring, not letter by letter. With
		// stored "ACPEM", "CP" is true but "AP" is false. An empty sOperaciones is true whenever
		// the row exists, and a null one throws NullPointerException.
		if( sAux != null )
	         		if (sAux.indexOf(sOperaciones) != -1)
  		 				return true;
  		 return false;
	}

	/**
	 * M\u00E9todo de alta en la tabla TBDCTPGA
	 * @return N\u00FAmero de registros insertados
	 * @throws Exception
	 */
	public int altaProductosAccion() throws Exception{
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "INSERT INTO BDCT.TBDCTPGA (COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_ACCION, COD_OPERNES, DES_VALORES, " +
		               "COD_BANCOINT) VALUES (?, ?, ?, ?, ?, ?, ?)";
		try {
			crearConexionBD();
			stm = getStatement(query);
			// The bind order follows the column list in the INSERT; BancoInt is last even though
			// its field is declared earlier.
			stm.setInt(1, BancoPr);
			stm.setInt(2, ProdServ);
			stm.setInt(3, SubProdu);
			stm.setInt(4, Accion);
			stm.setString(5, Opernes);
			stm.setString(6, Valores);
			stm.setInt(7, BancoInt);
			// One row is inserted from the current fields. A row with the same four codes fails
			// according to the table's own constraints, and that failure reaches the caller
			// through getException.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			// Only SQLException is wrapped here. Error is still null for any other exception, so
			// escribirDiario logs the statement as if it had no error.
			throw getException("S_BD", ex, 16,
					(getClass().getName()) + " :: altaProductosAccion()");
		} finally {
			// The statement is logged before it is closed, and the connection is released last, on
			// success and on failure alike.
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * M\u00E9todo que da de alta en la tabla TBDCTPGA las acciones de un producto destino a partir de
	 * las acciones del producto origen.
	 * @return N\u00FAmero de registros insertados
	 * @throws Exception
	 */
	public int altaProductosAccionCopia() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		// Destination codes are ints written straight into the SELECT list, so each copied row
		// gets the destination key and keeps the source action, operations, values and
		// interpreting bank. The NOT IN subquery skips actions the destination already has.
		// Running the copy twice inserts nothing the second time. Destination fields default to 0
		// until their setters are called.
		String query = "INSERT INTO BDCT.TBDCTPGA (COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, " +
				"COD_ACCION, COD_OPERNES, DES_VALORES, COD_BANCOINT) SELECT " +
				getIBancoPrDestino() + ", " + getIProdServDestino() + ", " + getISubProduDestino() +
				", COD_ACCION, COD_OPERNES, DES_VALORES, COD_BANCOINT FROM BDCT.TBDCTPGA " +
				"WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_ACCION " +
				"NOT IN (SELECT COD_ACCION FROM BDCT.TBDCTPGA WHERE COD_BANCOPR = ? AND " +
				"COD_PRODSERV = ? AND COD_SUBPRODU = ?)";
		try {
			crearConexionBD();
			stm = getStatement(query);
			// Parameters 1-3 pick the source rows from this object's fields. Parameters 4-6 repeat
			// the destination codes for the exclusion subquery, so both places must name the same
			// destination.
			stm.setInt(1, getBancoPr());
			stm.setInt(2, getProdserv());
			stm.setInt(3, getSubprodu());
			stm.setInt(4, getIBancoPrDestino());
			stm.setInt(5, getIProdServDestino());
			stm.setInt(6, getISubProduDestino());
			// devolvemos el n\u00FAmero de registros insertados.
			return stm.executeUpdate();
		}catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, (getClass().getName()) + " :: altaProductoDestinoCopia()");
		}finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/** baja - Este m\u00E9todo realiza una baja en la tabla TBDCTPGA
	 * @param BancoPr
	 * @param ProdServ
	 * @param SubProdu
	 * @param Accion
	 * @return N\u00FAmero de registros borrados
	 * @throws Exception
	 */
	public int bajaProductosAccion(int BancoPr, int ProdServ,int SubProdu, int Accion)
			throws Exception {
		// The parameters hide the fields with the same names, so this delete never reads or
		// changes this object's key fields.
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "DELETE FROM BDCT.TBDCTPGA WHERE COD_BANCOPR = ? " +
				       "AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_ACCION = ? ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setInt(1, BancoPr);
			stm.setInt(2, ProdServ);
			stm.setInt(3, SubProdu);
			stm.setInt(4, Accion);
			// Returns 0 when no row has these four codes; nothing is thrown for a missing row.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16, (getClass().getName()) + " :: bajaProductosAccion()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * cargar - M\u00E9todo que carga la lista de datos de la clase
	 * @return int Numero de registros cargados
	 * @throws Exception
	 */
	public int cargar() throws Exception {
		// An empty WHERE and a null parameter vector load every row of TBDCTPGA.
		return cargarWhere("", null);
	}

	/**
	 * cargar - M\u00E9todo que carga la lista de datos de la clase
	 * a partir del c\u00F3digo de banco productor
	 * @param iCodBancoPr - C\u00F3digo del Banco Propietario
	 * @return int Numero de registros cargados
	 * @throws Exception
	 */
	public int cargar(int iCodBancoPr) throws Exception{
		Vector vElementos = new Vector();
        vElementos.addElement (new Integer(iCodBancoPr));
		// The vector order must follow the '?' order in the WHERE text, because cargaStatement
		// receives both.
		return cargarWhere("WHERE COD_BANCOPR = ? " , vElementos);
	}

	/**
	 * cargar - M\u00E9todo que carga la lista de datos de la clase
	 * a partir del c\u00F3digo de producto
	 * @param iCodBancoPr - C\u00F3digo del Banco Propietario
	 * @param iCodProd - C\u00F3digo del Producto
	 * @return int Numero de registros cargados
	 * @throws Exception
	 */
	public int cargar(int iCodBancoPr, int iCodProd) throws Exception{
		Vector vElementos = new Vector();
        vElementos.addElement (new Integer(iCodBancoPr));
        vElementos.addElement (new Integer(iCodProd));
		return cargarWhere("WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? " , vElementos);
	}

	/**
	 * cargar - M\u00E9todo que carga la lista de datos de la clase
	 * a partir del c\u00F3digo de subproducto
	 * @param iCodBancoPr - C\u00F3digo del Banco Propietario
	 * @param iCodProd - C\u00F3digo del Producto
	 * @param iCodSubProd - C\u00F3digo del Subproducto
	 * @return int Numero de registros cargados
	 * @throws Exception
	 */
	public int cargar(int iCodBancoPr, int iCodProd, int iCodSubProd) throws Exception{
		Vector vElementos = new Vector();
        vElementos.addElement (new Integer(iCodBancoPr));
        vElementos.addElement (new Integer(iCodProd));
        vElementos.addElement (new Integer(iCodSubProd));

		return cargarWhere("WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? " , vElementos);
	}

	/**cargarWhere - M\u00E9todo que ejecuta una sentencia sql y carga la lista de datos de la clase
	 * @param sWhere Cadena de caracteres con la clausula WHERE
	 * @param vElementos Vector con par\u00E1metros para la sentencia WHERE
	 * @return int Numero de registros cargados
	 * @throws Exception
	 */
	private int cargarWhere(String sWhere, Vector vElementos) throws Exception{
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;

		// The table is replaced before the query runs. If the query fails, activo sees an empty
		// table and returns false, not the data from the previous load.
		htDatos = new Hashtable();
		String query = "SELECT COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, COD_ACCION, COD_OPERNES "+
	               	   "FROM BDCT.TBDCTPGA " + sWhere;
		try{
			crearConexionBD();
			stm = cargaStatement(query,vElementos);
			rs = stm.executeQuery();
			// clave: banco, producto, subproducto y acci\u00F3n rellenados a 5 d\u00EDgitos
			if (rs != null){
				while (rs.next()){
					// COD_OPERNES is trimmed before it is stored, so trailing blanks from the
					// column never affect the indexOf test in activo. A null COD_OPERNES makes
					// trim throw. Rows with the same four codes share one key, and the later row
					// overwrites the earlier one.
					htDatos.put(Cadena.padl(rs.getString("COD_BANCOPR"), 5, '0') + Cadena.padl(rs.getString("COD_PRODSERV"), 5, '0') +
					        Cadena.padl(rs.getString("COD_SUBPRODU"), 5, '0') + Cadena.padl(rs.getString("COD_ACCION"), 5, '0'), rs.getString("COD_OPERNES").trim());
				} // end while
			}
			// Returns the number of distinct keys, which can be lower than the number of rows
			// read.
			return htDatos.size();
		} catch (SQLException ex){
			Error = ex;
			throw getException("S_BD", ex, 16,
			(getClass().getName()) + " :: cargarWhere()" );
		}finally{
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * M\u00E9todo para saber si una acci\u00F3n determinada de un producto-servicio
	 * planteado tiene dentro un subvalor introducido.
	 *
	 * @param BancoPr  Banco productor
	 * @param ProdServ Servicio producto
	 * @param SubProdu Subproducto
	 * @param Accion   Acci\u00F3n
	 * @param subValor subValor a consultar
	 *
	 */
	public boolean existeProductosAccionSubValor(int BancoPr, int ProdServ,
			                  int SubProdu, int Accion, int subValor)
			throws Exception {
		Vector vElementos = new Vector();
		// Commas are added around DES_VALORES so the first and last items also sit between commas.
		// The pattern then looks for ",subValor," as a whole item. subValor is an int, so only
		// digits and a possible minus sign reach the SQL text. The other four codes are bound as
		// parameters and use the PGA alias that both queries in listaProductosAccionWhere define.
		String sWhere = "WHERE PGA.COD_BANCOPR = ? AND PGA.COD_PRODSERV = ? AND PGA.COD_SUBPRODU = ? AND PGA.COD_ACCION = ? AND ','||pga.des_valores||',' " +
		"LIKE '%,'||'"+subValor+"'||',%'";
		vElementos.addElement(new Integer(BancoPr));
		vElementos.addElement(new Integer(ProdServ));
		vElementos.addElement(new Integer(SubProdu));
		vElementos.addElement(new Integer(Accion));
		Vector vResultado = listaProductosAccionWhere(sWhere,vElementos);

		boolean ok=false;
		// Any matching row is enough; the rows themselves are discarded.
		if	(vResultado.size() > 0){
			ok = true;
		}
		return ok;
	}
	/** getAccion - M\u00E9todo que devuelve el C\u00F3digo de Acci\u00F3n
	 * @return int Codigo de Accion
	 */
	public int getAccion() {
		return Accion;
	}

	/** getBancoInt - M\u00E9todo que devuelve el C\u00F3digo del Banco E Interprete
	 * @return int Codigo del Banco E Interprete
	 */
	public int getBancoInt() {
		return BancoInt;
	}

	/**getBancoPr - M\u00E9todo que devuelve el C\u00F3digo del banco
	 * que produce el producto
	 * @return int Codigo del Banco Productor
	 */
	public int getBancoPr() {
		return BancoPr;
	}

	/** getDesAccion - M\u00E9todo que devuelve la descripci\u00F3n de la acci\u00F3n correspondiente
	 * al c\u00F3digo obtenido
	 * @return String Descripion de Accion
	 */
	public String getDesAccion() {
		return sDesAccion;
	}

	/** getDesCodProdserv - M\u00E9todo que devuelve la descripci\u00F3n del c\u00F3digo de producto servicio obtenido
	 * @return String Descripci\u00F3n del c\u00F3digo de producto servicio
	 */
	public String getDesCodProdserv() {
		return sDesCodProdserv;
	}

	/**
	 * This and the two getters below supply the destination key used only by
	 * altaProductosAccionCopia.
	 */
	public int getIBancoPrDestino() {
		return iBancoPrDestino;
	}

	public int getIProdServDestino() {
		return iProdServDestino;
	}

	public int getISubProduDestino() {
		return iSubProduDestino;
	}

	/**getOpernes - M\u00E9todo que devuelve la Operación de negocio a la cual afecta el producto
	 * @return String Operaciones Necesarias
	 */
	public String getOpernes() {
		return Opernes;
	}

	/**getProdservo - M\u00E9todo que devuelve el c\u00F3digo del producto cuyas acciones
	 * se etsan obteniendo
	 * @return int Codigo del servicio producto
	 */
	public int getProdserv() {
		return ProdServ;
	}

	/**getSubprodu - M\u00E9todo que devuelve el subproducto cuyas acciones
	 * se etsan obteniedo
	 * @return int Subproducto
	 */
	public int getSubprodu() {
		return SubProdu;
	}

	/**getValores - M\u00E9todo que devuelve los Valores
	 * @return String Valores
	 */
	public String getValores() {
		return Valores;
	}

	/**
	 * M\u00E9todo que devuelve la versi\u00F3n de la clase
	 */
	public String getVersion() {
		return DF_VERSION;
	}

	/**isDescripcion - M\u00E9todo que indica si se selecciona el campo
	 * de descripcion
	 * @return boolean Indicaci\u00F3n de descripci\u00F3n
	 */
	public boolean isDescripcion() {
		return bDescripcion;
	}

	/**
	 * listaProductosAccion - M\u00E9todo que devuelve la lista de todas las acciones de productos
	 * @return Vector lista de acciones de productos
	 * @throws Exception
	 */
	public Vector listaProductosAccion() throws Exception {
		return listaProductosAccionWhere("", null);
	}

	/**
	 * listaProductosAccion - M\u00E9todo que devuelve la lista
	 * de productos con un c\u00F3digo de acci\u00F3n concreta
	 * @param Accion - C\u00F3digo de Acci\u00F3n
	 * @return Vector lista de productos con un c\u00F3digo de accion concreto
	 * @throws Exception
	 */
	public Vector listaProductosAccion(int Accion) throws Exception {
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(Accion));
		// The text uses the PGA alias because listaProductosAccionWhere always names TBDCTPGA that
		// way.
		String sWhere = "WHERE PGA.COD_ACCION = ? ";
		return listaProductosAccionWhere(sWhere, vElementos);
	}

	/**
	 * listaProductosAccion - M\u00E9todo que devuelve la lista
	 * de acciones de un banco propietario y un producto concreto
	 * @param BancoPr - C\u00F3digo de Banco Productor
	 * @param ProdServ - C\u00F3digo de Producto Servicio
	 * @param SubProdu - C\u00F3digo de Subproducto
	 * @return Vector lista de acciones de un banco propietario y un producto concreto
	 * @throws Exception
	 */
	public Vector listaProductosAccion(int BancoPr, int ProdServ,int SubProdu) throws Exception{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(BancoPr));
		vElementos.addElement(new Integer(ProdServ));
		vElementos.addElement(new Integer(SubProdu));
		String sWhere = "WHERE PGA.COD_BANCOPR = ? AND PGA.COD_PRODSERV = ? AND PGA.COD_SUBPRODU = ? ";
		return listaProductosAccionWhere(sWhere, vElementos);
	}

	/**
	 * listaProductosAccion - M\u00E9todo que devuelve la lista
	 * de acciones de un banco propietario y un producto concreto
	 * para un c\u00F3digo de acci\u00F3n
	 * @param BancoPr - C\u00F3digo de Banco Productor
	 * @param ProdServ - C\u00F3digo de Producto Servicio
	 * @param SubProdu - C\u00F3digo de Subproducto
	 * @param Accion - C\u00F3digo de Acci\u00F3n
	 * @return Vector lista de acciones de un banco propietario y un producto concreto
	 * @throws Exception
	 */
	public Vector listaProductosAccion(int BancoPr, int ProdServ, int SubProdu,int Accion) throws Exception{
		Vector vElementos = new Vector();
		vElementos.addElement(new Integer(BancoPr));
		vElementos.addElement(new Integer(ProdServ));
		vElementos.addElement(new Integer(SubProdu));
		vElementos.addElement(new Integer(Accion));
		// The trailing blank keeps the WHERE text separated from whatever getOrderBy appends.
		String sWhere = "WHERE PGA.COD_BANCOPR = ? AND PGA.COD_PRODSERV = ? AND PGA.COD_SUBPRODU = ? AND PGA.COD_ACCION = ?"+
		" ";
		return listaProductosAccionWhere(sWhere, vElementos);
	}

	/**
	 *  M\u00E9todo que ejecuta una sentencia sql
	 * y carga la lista de datos de la clase
	 * @param sWhere Cadena de caracteres con la clausula where
	 * @param vElementos  Vector con elementos para la clausula where
	 * @return Vector Vector con la lista de acciones de productos
	 * @throws Exception
	 */
	private Vector listaProductosAccionWhere(String sWhere, Vector vElementos)throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query = "";

		// The PRO and ACC aliases exist only in the joined query. ordenDescripcionAccion and
		// ordenDescripcionProducto must therefore be used only with bDescripcion set, or the ORDER
		// BY names a missing table. The LEFT JOINs keep TBDCTPGA rows that have no product or
		// action description; those descriptions come back null.
		if (bDescripcion)
			query = "SELECT PGA.COD_BANCOPR, PGA.COD_PRODSERV, PGA.COD_SUBPRODU, " +
				"PGA.COD_ACCION, PGA.COD_OPERNES, PGA.DES_VALORES, " +
				"PGA.COD_BANCOINT, PRO.DES_PRODSERV, ACC.DES_ACCION " +
				"FROM BDCT.TBDCTPGA PGA LEFT JOIN BDST.TBDSTPRO PRO ON " +
				"PGA.COD_BANCOPR  = PRO.COD_BANCOPR AND " +
				"PGA.COD_PRODSERV = PRO.COD_PRODSERV AND " +
				"PGA.COD_SUBPRODU = PRO.COD_SUBPRODU " +
				"LEFT JOIN BDCT.TBDCTACC ACC ON PGA.COD_ACCION = ACC.COD_ACCION " + sWhere + getOrderBy();
		else
			query = "SELECT PGA.COD_BANCOPR, PGA.COD_PRODSERV, PGA.COD_SUBPRODU, " +
					"PGA.COD_ACCION, PGA.COD_OPERNES, PGA.DES_VALORES, " +
					"PGA.COD_BANCOINT FROM BDCT.TBDCTPGA PGA " + sWhere + getOrderBy();
		try {
			crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					// A new object per row keeps the order given by getOrderBy. The row objects
					// start with bDescripcion false, whatever this object has.
					ProductosAccion pa = new ProductosAccion();
					pa.setBancoPr(rs.getInt("COD_BANCOPR"));
					pa.setProdserv(rs.getInt("COD_PRODSERV"));
					pa.setSubprodu(rs.getInt("COD_SUBPRODU"));
					pa.setAccion(rs.getInt("COD_ACCION"));
					pa.setOpernes(rs.getString("COD_OPERNES"));
					pa.setValores(rs.getString("DES_VALORES"));
					pa.setBancoInt(rs.getInt("COD_BANCOINT"));
					// The description columns are read only when the joined query produced them.
					// Reading them from the plain query would fail.
					if (bDescripcion) {
						pa.setDesCodProdserv(rs.getString("DES_PRODSERV"));
						pa.setDesAccion(rs.getString("DES_ACCION"));
					}
					// Each row object gets this object's getControlServicio() value, so it works
					// under the same control as the list that built it.
					pa.setControlServicio(getControlServicio());
					vResult.addElement(pa);
				}
			}
			return vResult;
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16,
					(getClass().getName()) + " :: listaProductosAccionWhere()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (rs != null) {
				rs.close();
			}

			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**
	 * M\u00E9todo de actualizaci\u00F3n en la tabla TBDCTPGA
	 * @return N\u00FAmero de registros actualizados
	 * @throws Exception
	 */
	public int modiGlobalProductosAccion() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "UPDATE BDCT.TBDCTPGA SET COD_OPERNES = ?, DES_VALORES = ? ," +
		               " COD_BANCOINT = ? WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND " +
		               "COD_SUBPRODU = ? AND COD_ACCION = ?  ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			// Bind positions 1-3 are the SET columns and 4-7 are the key, matching the order of
			// the '?' marks in the UPDATE.
			stm.setString(1, Opernes);
			stm.setString(2, Valores);
			stm.setInt(3, BancoInt);
			stm.setInt(4, BancoPr);
			stm.setInt(5, ProdServ);
			stm.setInt(6, SubProdu);
			stm.setInt(7, Accion);
			// Updates only an existing row identified by the four codes. Returns 0 and inserts
			// nothing if the row is absent.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16,
					(getClass().getName())+ " :: modiGlobalProductosAccion()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/** modiOpernes - M\u00E9todo que modifica las operaciones necesarias en la tabla TBDCTPGA
	 * @return N\u00FAmero de registros modificados
	 * @throws Exception
	 */
	public int modiOpernes() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "UPDATE BDCT.TBDCTPGA SET COD_OPERNES = ? WHERE COD_BANCOPR = ? AND " +
		                "COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_ACCION = ? ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, Opernes);
			stm.setInt(2, BancoPr);
			stm.setInt(3, ProdServ);
			stm.setInt(4, SubProdu);
			stm.setInt(5, Accion);

			// Only COD_OPERNES changes; DES_VALORES and COD_BANCOINT keep their stored values.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16,
					(getClass().getName ()) + " :: modiOpernes()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/** modiValores - M\u00E9todo que modifica los valores en la tabla TBDCTPGA
	 * @return N\u00FAmero de registros modificados
	 * @throws Exception
	 */
	public int modiValores() throws Exception {
		PreparedStatement stm = null;
		ResultSet rs = null;
		SQLException Error = null;
		String query = "UPDATE BDCT.TBDCTPGA SET DES_VALORES = ? WHERE COD_BANCOPR = ? AND "+
		               "COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_ACCION = ? ";
		try {
			crearConexionBD();
			stm = getStatement(query);
			stm.setString(1, Valores);
			stm.setInt(2, BancoPr);
			stm.setInt(3, ProdServ);
			stm.setInt(4, SubProdu);
			stm.setInt(5, Accion);
			// Only DES_VALORES changes; the other non-key columns are left as stored.
			return stm.executeUpdate();
		} catch (SQLException ex) {
			Error = ex;
			throw getException("S_BD", ex, 16,
					(getClass().getName()) + " :: modiValores()");
		} finally {
			escribirDiario(getSentenciaSQL(stm), Error);
			if (stm != null)
				stm.close();
			destruirConexionBD();
		}
	}

	/**ordenCodigoAccion - Metodo para indicar el orden por Codigo de Accion
	 * @param tipoOrden  ASC o DESC
	 */
	public void ordenCodigoAccion(char tipoOrden) {
		setOrderBy("PGA.COD_ACCION", tipoOrden);
		}

	/**ordenCodigoProducto - Metodo para indicar el orden por Codigo del Producto
	* @param tipoOrden  ASC o DESC
	 */
	public void ordenCodigoProducto(char tipoOrden) {
		// The three columns are passed in key order: bank, then product, then subproduct.
		setOrderBy("PGA.COD_BANCOPR", tipoOrden);

		 setOrderBy("PGA.COD_PRODSERV", tipoOrden);

		 setOrderBy("PGA.COD_SUBPRODU", tipoOrden);

	 }

	 /**ordenDescripcionAccion - Metodo para indicar el orden por Descripcion de Accion
	 * @param tipoOrden  ASC o DESC
	 */
	public void ordenDescripcionAccion(char tipoOrden) {
		setOrderBy("ACC.DES_ACCION", tipoOrden);
	}

	/**ordenDescripcionProducto - Metodo para indicar el orden por Descripcion del Producto
	 * @param tipoOrden ASC o DESC
	 */
	public void ordenDescripcionProducto(char tipoOrden) {
		setOrderBy("PRO.DES_PRODSERV", tipoOrden);
	}

	/**setAccion - M\u00E9todo que asigna el C\u00F3digo de Acci\u00F3n
	 * @param newAccion C\u00F3digo de Acci\u00F3n
	 */
	public void setAccion(int newAccion) {
		Accion = newAccion;
	}

	/** setBancoInt - M\u00E9todo que asigna el C\u00F3digo de Banco E Interprete
	 * @param newBancoInt C\u00F3digo de Banco E Interprete
	 */
	public void setBancoInt(int newBancoInt) {
		BancoInt = newBancoInt;
	}

	/**setBancoPr - M\u00E9todo que asigna el C\u00F3digo de Banco Productor
	 * @param newBancoPr C\u00F3digo de Bancol Productor
	 */
	public void setBancoPr(int newBancoPr) {
		BancoPr = newBancoPr;
	}

	/**setDesAccion - M\u00E9todo que asigna la descripci\u00F3n del código de Accion
	 * @param newDesAccion Descripcion de la accion
	 */
	private void setDesAccion(String newDesAccion) {
		sDesAccion = newDesAccion;
	}

	/**setDesCodProdserv - M\u00E9todo que asigna la Descripcion del c\u00F3digo del Producto Servicio
	 * @param newDesCodProdserv Descripci\u00F3n de c\u00F3digo de Producto
	 */
	private void setDesCodProdserv(String newDesCodProdserv) {
		sDesCodProdserv = newDesCodProdserv;
	}

	/**setDescripcion - M\u00E9todo que indica si se obtienen las descripciones
	 * de producto y acci\u00F3n en las consultas
	 * @param newDescripcion Indicaci\u00F3n de descripci\u00F3n
	 */
	public void setDescripcion(boolean newDescripcion) {
		// Must be set before the list methods are called, because the query text is chosen when
		// listaProductosAccionWhere runs.
		bDescripcion = newDescripcion;
	}

	/**
	 * This and the two setters below must be called before altaProductosAccionCopia. Otherwise
	 * rows are copied to codes 0, 0, 0.
	 */
	public void setIBancoPrDestino(int newIBancoPrDestino) {
			iBancoPrDestino = newIBancoPrDestino;
		}

	public void setIProdServDestino(int newIProdServDestino) {
		iProdServDestino = newIProdServDestino;
	}

	public void setISubProduDestino(int newISubProduDestino) {
		iSubProduDestino = newISubProduDestino;
	}

	/**
	 * M\u00E9todo  que asigna la operación de negocio afectada por el producto
	 * @param newOpernes Operaciones Necesarias
	 */
	public void setOpernes(String newOpernes) {
		Opernes = newOpernes;
	}

	/**setProdserv - M\u00E9todo para asignar el c\u00F3digo del producto
	 * @param newProdserv C\u00F3digo del Producto
	 */
	public void setProdserv(int newProdserv) {
		ProdServ = newProdserv;
	}

	/**setSubprodu - M\u00E9todo para asignar el c\u00F3digo del subproducto
	 * @param newSubprodu Subproducto
	 */
	public void setSubprodu(int newSubprodu) {
		SubProdu = newSubprodu;
	}

	/**setValores - M\u00E9todo para asignar los Valores
	 * @param newValores Valores
	 */
	public void setValores(String newValores) {
		Valores = newValores;
	}

}
