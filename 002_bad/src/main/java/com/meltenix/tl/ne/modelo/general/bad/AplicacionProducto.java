package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Esta clase establece las validaciones de la Aplicacion Producto dentro de un
 * producto
 */

public class AplicacionProducto extends BDFVServicio {
    private static final String DF_VERSION = "4.0";

    /**
     * These key fields are the values altaAplicacionProducto writes, and the listings fill them
     * from each row.
     */
    private int iCodAplWas;
    private int iCodBanCsb;
    private int iCodProdServ;
    private int iCodSubProdu;
    /**
     * Defaults to false, so listings skip the joins unless setDescripcion(true) is called first.
     */
    private boolean bDescripcion = false;
    /**
     * The descriptions, access medium and URL are filled only by described listings and are never
     * written by the insert.
     */
    private String sDesAplWas;
    private String sDesProducto;
    private int iCodMedioAcceso;
    private int iCodBancoInt;
    private String sDesUrl;

    /**
     * Metodo para la grabacion en base de datos de una nueva aplicacion-producto
     * 
     * @return Numero de registros afectados
     * @exception Exception
     *                Si hay error en el grabado
     **/
    public int altaAplicacionProducto() throws Exception {

        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;
        // Inserted values come from this object's fields, which must be set beforehand.
        // AUD_FMODIFIC takes the database's current date and AUD_USUARIO the connection user.
        // Descriptions, access medium and URL are never written here.
        String query = "INSERT INTO BDBD.TBDBDRAP "
                + "(COD_APLWAS, COD_BANCOPR, COD_PRODSERV, COD_SUBPRODU, AUD_FMODIFIC, AUD_USUARIO, COD_BANCOINT) "
                + "VALUES (?, ?, ?, ?, CURRENT DATE, ?, ?) ";
        try {
            crearConexionBD();
            stm = getStatement(query);
            stm.setInt(1, iCodAplWas);
            stm.setInt(2, iCodBanCsb);
            stm.setInt(3, iCodProdServ);
            stm.setInt(4, iCodSubProdu);
            stm.setString(5, getUsuarioBD());
            // COD_BANCOINT is the sixth placeholder because the CURRENT DATE column takes no
            // parameter.
            stm.setInt(6, iCodBancoInt);
            return stm.executeUpdate();
        } catch (SQLException ex) {
            // Kept so the finally block can log the failed statement together with its error.
            Error = ex;
            throw getException("S_BD", ex, 16,
                    new StringBuffer(this.getClass().getName()).append(" :: altaAplicacionProducto()").toString());
        } finally {
            // Logging reads the statement, so it must run before close. On success the error
            // passed is null, and stm is still null if preparing the statement failed.
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            // Released last, after the statement that depends on it. Each call opens and releases
            // its own connection.
            destruirConexionBD();
        }
    }

    /**
     * Metodo para la eliminacion de la base de datos de una aplicacion-producto a partir de su
     * COD_APLWAS y su COD_BANCOINT
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @return Numero de registros afectados
     * @exception Exception
     *                Si hay error en el borrado
     **/
    public int bajaAplicacionProducto(int iCodBancoInt, int iCodAplWas) throws Exception {

        Vector vElementos = new Vector();
        // Values are added in the placeholder order of the WHERE clause, not in parameter order.
        // COD_APLWAS goes first although the method takes iCodBancoInt first.
        vElementos.addElement(new Integer(iCodAplWas));
        vElementos.addElement(new Integer(iCodBancoInt));
        return bajaAplicacionProductoWhere("WHERE COD_APLWAS = ? AND COD_BANCOINT = ?", vElementos);
    }

    /**
     * Metodo para la eliminacion de la base de datos de una aplicacion-producto a partir de su
     * COD_BANCOPR, su COD_PRODSERV, su COD_SUBPRODU y su COD_BANCOINT
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodBanCsb
     *            : Codigo de banco producto CSB
     * @param iCodProdServ
     *            : Codigo de producto servicio
     * @param iCodSubProdu
     *            : Codigo de subproducto
     * @return Numero de registros afectados
     * @exception Exception
     *                Si hay error en el borrado
     **/
    public int bajaAplicacionProducto(int iCodBancoInt, int iCodBanCsb, int iCodProdServ, int iCodSubProdu) throws Exception {

        Vector vElementos = new Vector();
        // Bank-product, product-service and subproduct go before COD_BANCOINT, matching the four
        // placeholders of the clause below.
        vElementos.addElement(new Integer(iCodBanCsb));
        vElementos.addElement(new Integer(iCodProdServ));
        vElementos.addElement(new Integer(iCodSubProdu));
        vElementos.addElement(new Integer(iCodBancoInt));
        return bajaAplicacionProductoWhere("WHERE COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_BANCOINT = ?", vElementos);
    }

    /**
     * Metodo para la eliminacion de la base de datos de una aplicacion-producto a partir de su
     * COD_APLWAS, su COD_BANCOPR, su COD_PRODSERV, su COD_SUBPRODU y su COD_BANCOINT
     * 
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodBanCsb
     *            : Codigo de banco producto CSB
     * @param iCodProdServ
     *            : Codigo de producto servicio
     * @param iCodSubProdu
     *            : Codigo de subproducto
     * @return Numero de registros afectados
     * @exception Exception
     *                Si hay error en el borrado
     **/
    public int bajaAplicacionProducto(int iCodAplWas, int iCodBancoInt, int iCodBanCsb, int iCodProdServ, int iCodSubProdu) throws Exception {

        Vector vElementos = new Vector();
        // Five values in the order of the five placeholders: application, bank-product,
        // product-service, subproduct, international bank.
        vElementos.addElement(new Integer(iCodAplWas));
        vElementos.addElement(new Integer(iCodBanCsb));
        vElementos.addElement(new Integer(iCodProdServ));
        vElementos.addElement(new Integer(iCodSubProdu));
        vElementos.addElement(new Integer(iCodBancoInt));
        return bajaAplicacionProductoWhere("WHERE COD_APLWAS = ? AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_BANCOINT = ? ",
                vElementos);
    }

    /**
     * Metodo para la eliminacion de una aplicacion-producto en la base de datos
     * 
     * @param sWhere
     *            : Cadena del where
     * @param vElementos
     *            : vector que contiene los datos del Where
     * @return Numero de registros afectados
     * @exception Exception
     *                Si hay error en el borrado
     **/
    private int bajaAplicacionProductoWhere(String sWhere, Vector vElementos) throws Exception {

        PreparedStatement stm = null;
        SQLException Error = null;

        // sWhere is concatenated as plain text, so only the fixed clauses built in this class go
        // here. Every value travels in vElementos, one per placeholder and in placeholder order.
        String query = new StringBuffer("DELETE FROM BDBD.TBDBDRAP ").append(sWhere).toString();

        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            // Returns the number of rows deleted, which is zero when nothing matches; that case is
            // not an error.
            return stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16,
                    new StringBuffer(this.getClass().getName()).append(" :: bajaAplicacionProductoWhere()").toString());
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Metodo para verificar si existe una aplicacion-producto a partir de su COD_APLWAS y su
     * COD_BANCOINT
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @return true : aplicación-producto encontrada false : aplicación-producto no encontrada
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public boolean existeAplicacionProducto(int iCodBancoInt, int iCodAplWas) throws Exception {

        Vector vElementos = new Vector();
        // Here COD_BANCOINT comes first because this WHERE clause lists it first, unlike the
        // delete with the same keys.
        vElementos.addElement(new Integer(iCodBancoInt));
        vElementos.addElement(new Integer(iCodAplWas));
        return existeAplicacionProductoWhere("WHERE COD_BANCOINT = ? AND COD_APLWAS = ? ", vElementos);
    }

    /**
     * Metodo para verificar si existe un producto a partir de su COD_BANCOPR, su COD_PRODSERV, su
     * COD_SUBPRODU y su COD_BANCOINT
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodBanCsb
     *            : Codigo de banco producto CSB
     * @param iCodProdServ
     *            : Codigo de producto servicio
     * @param iCodSubProdu
     *            : Codigo de subproducto
     * @return true : aplicación-producto encontrada false : aplicación-producto no encontrada
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public boolean existeAplicacionProducto(int iCodBancoInt, int iCodBanCsb, int iCodProdServ, int iCodSubProdu) throws Exception {

        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodBancoInt));
        vElementos.addElement(new Integer(iCodBanCsb));
        vElementos.addElement(new Integer(iCodProdServ));
        vElementos.addElement(new Integer(iCodSubProdu));
        return existeAplicacionProductoWhere("WHERE COD_BANCOINT = ? AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? ", vElementos);
    }

    /**
     * Metodo para verificar si existe un aplicacion-producto a partir de su COD_APLWAS, su
     * COD_BANCOPR, su COD_PRODSERV, su COD_SUBPRODU y su COD_BANCOINT
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @param iCodBanCsb
     *            : Codigo de banco producto CSB
     * @param iCodProdServ
     *            : Codigo de producto servicio
     * @param iCodSubProdu
     *            : Codigo de subproducto
     * @return true : aplicación-producto encontrada false : aplicación-producto no encontrada
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public boolean existeAplicacionProducto(int iCodBancoInt, int iCodAplWas, int iCodBanCsb, int iCodProdServ, int iCodSubProdu) throws Exception {

        Vector vElementos = new Vector();
        // Unlike the four-argument check, this clause starts with COD_APLWAS and ends with
        // COD_BANCOINT, so the vector order differs from the parameter order.
        vElementos.addElement(new Integer(iCodAplWas));
        vElementos.addElement(new Integer(iCodBanCsb));
        vElementos.addElement(new Integer(iCodProdServ));
        vElementos.addElement(new Integer(iCodSubProdu));
        vElementos.addElement(new Integer(iCodBancoInt));
        return existeAplicacionProductoWhere("WHERE COD_APLWAS = ? AND COD_BANCOPR = ? AND COD_PRODSERV = ? AND COD_SUBPRODU = ? AND COD_BANCOINT = ? ",
                vElementos);
    }

    /**
     * Metodo para verificar si existe una aplicacion-producto en base de datos
     * 
     * @param sWhere
     *            : Cadena del where
     * @param vElementos
     *            : vector que contiene los datos del Where
     * @return true : aplicación-producto encontrada false : aplicación-producto no encontrada
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    private boolean existeAplicacionProductoWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;

        // COUNT always yields exactly one row, even when nothing matches, so existence is decided
        // by CONTADOR being above zero.
        String query = new StringBuffer("SELECT COUNT('0') AS CONTADOR FROM BDBD.TBDBDRAP ").append(sWhere).toString();

        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            rs = stm.executeQuery();
            if (rs != null) {
                if (rs.next()) {
                    return rs.getInt("CONTADOR") > 0;
                }
            }
            // Reached only if no result set or no row came back, which is treated as not found.
            return false;
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16,
                    new StringBuffer(this.getClass().getName()).append(" :: existeAplicacionProductoWhere()").toString());
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (rs != null) {
                rs.close();
            }
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
    }

    /**
     * Metodo para obtener el codigo de Aplicacion del objeto
     * 
     * @return Código de la aplicación
     **/
    public int getCodAplWas() {
        return iCodAplWas;
    }

    /**
     * Metodo para obtener el codigo del Banco Internacional del objeto
     * 
     * @return Código del banco internacional
     **/
    public int getCodBancoInt() {
        return iCodBancoInt;
    }

    /**
     * Metodo para obtener el codigo de Banco-Producto del objeto
     * 
     * @return Código banco producto del CSB
     **/
    public int getCodBanCsb() {
        return iCodBanCsb;
    }

    /**
     * Metodo para obtener el codigo de Medio de Acceso del objeto
     * 
     * @return Código del medio de acceso
     **/
    public int getCodMedioAcceso() {
        return iCodMedioAcceso;
    }

    /**
     * Metodo para obtener el codigo de Producto-Servicio del objeto
     * 
     * @return Código del producto-servicio
     **/
    public int getCodProdServ() {
        return iCodProdServ;
    }

    /**
     * Metodo para obtener el codigo de subproducto del objeto
     * 
     * @return Código del subproducto
     **/
    public int getCodSubProdu() {
        return iCodSubProdu;
    }

    /**
     * Metodo para obtener la descripcion de Aplicacion del objeto
     * 
     * @return Descripción de la aplicación
     **/
    public String getDesAplWas() {
        return sDesAplWas;
    }

    /**
     * Metodo para obtener la descripcion del Producto-Subproducto del objeto
     * 
     * @return Descripción del producto-subroducto
     **/
    public String getDesProducto() {
        return sDesProducto;
    }

    /**
     * Metodo para obtener la descripcion URL de la Aplicacion del objeto
     * 
     * @return Descripcion URL de la aplicación
     **/
    public String getDesUrl() {
        return sDesUrl;
    }

    /**
     * Metodo para obtener la version de la clase
     * 
     * @return cadena con la version
     **/
    public String getVersion() {
        return DF_VERSION;
    }

    /**
     * Metodo para saber si se incluye la descripcion en el listado
     * 
     * @return true: incluye la descripcion false: no incluye la descripcion
     **/
    public boolean isDescripcion() {
        return bDescripcion;
    }

    /**
     * Metodo para la obtencion de un listado de todos los objetos en la base de datos
     * 
     * @return Vector con los objetos
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public Vector listaAplicacionProducto() throws Exception {
        // An empty filter lists every row of the table, sorted by whatever order was set earlier.
        return listaAplicacionProductoWhere("", null);
    }

    /**
     * Metodo para la obtencion de la lista de productos pertenecientes a una aplicacion a partir de
     * su Codigo de Aplicacion
     * 
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @return Vector con el listado de objetos
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public Vector listaAplicacionProducto(int iCodAplWas) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodAplWas));
        // Columns carry the RAP alias because the described query joins tables that have columns
        // with the same names.
        return listaAplicacionProductoWhere("WHERE RAP.COD_APLWAS = ? ", vElementos);
    }

    /**
     * Metodo para la obtencion de la lista de productos pertenecientes a una aplicacion a partir de
     * su Codigo de Aplicacion y su Codigo de Banco Internacional
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @return Vector con el Listado de Objetos
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public Vector listaAplicacionProducto(int iCodBancoInt, int iCodAplWas) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodAplWas));
        vElementos.addElement(new Integer(iCodBancoInt));
        return listaAplicacionProductoWhere("WHERE RAP.COD_APLWAS = ? AND RAP.COD_BANCOINT = ? ", vElementos);
    }

    /**
     * Metodo para la consulta de los datos en base de datos y obtener todos los datos de un
     * aplicacion-producto
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodBanCsb
     *            : Codigo de banco producto CSB
     * @param iCodProdServ
     *            : Codigo de producto del servicio
     * @param iCodSubProdu
     *            : Codigo de subproducto
     * @return Vector con el listado de objetos
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public Vector listaAplicacionProducto(int iCodBancoInt, int iCodBanCsb, int iCodProdServ, int iCodSubProdu) throws Exception {

        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodBanCsb));
        vElementos.addElement(new Integer(iCodProdServ));
        vElementos.addElement(new Integer(iCodSubProdu));
        vElementos.addElement(new Integer(iCodBancoInt));
        return listaAplicacionProductoWhere("WHERE RAP.COD_BANCOPR = ? AND RAP.COD_PRODSERV = ? AND RAP.COD_SUBPRODU = ? AND RAP.COD_BANCOINT = ? ",
                vElementos);
    }

    /**
     * Metodo para la consulta de los datos en base de datos y obtener los datos completos de un
     * aplicacion-producto a partir de su COD_APLWAS, su COD_BANCOPR, su COD_PRODSERV y su
     * COD_SUBPRODU
     * 
     * @param iCodBancoInt
     *            : Codigo de banco internacional del producto
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @param iCodBanCsb
     *            : Codigo de banco producto CSB
     * @param iCodProdServ
     *            : Codigo de producto servicio
     * @param iCodSubProdu
     *            : Codigo de subproducto
     * @return Vector con el listado de objetos
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public Vector listaAplicacionProducto(int iCodBancoInt, int iCodAplWas, int iCodBanCsb, int iCodProdServ, int iCodSubProdu) throws Exception {

        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodAplWas));
        vElementos.addElement(new Integer(iCodBanCsb));
        vElementos.addElement(new Integer(iCodProdServ));
        vElementos.addElement(new Integer(iCodSubProdu));
        vElementos.addElement(new Integer(iCodBancoInt));
        return listaAplicacionProductoWhere(
                "WHERE RAP.COD_APLWAS = ? AND RAP.COD_BANCOPR = ? AND RAP.COD_PRODSERV = ? AND RAP.COD_SUBPRODU = ? AND RAP.COD_BANCOINT = ? ", vElementos);
    }

    /**
     * Metodo para la obtencion de la lista de productos pertenecientes a una aplicacion a partir de
     * su Codigo de Banco del CSB y su Codigo de Aplicacion
     * 
     * @param iCodBanCsb
     *            : Codigo de banco producto CSB
     * @param iCodAplWas
     *            : Codigo de aplicacion
     * @return Vector con el listado de objetos
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    public Vector listaAplicacionProductoporCSB(int iCodBanCsb, int iCodAplWas) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodBanCsb));
        vElementos.addElement(new Integer(iCodAplWas));
        // Bank-product first, then application, matching the order of the two placeholders.
        return listaAplicacionProductoWhere("WHERE RAP.COD_BANCOPR = ? AND RAP.COD_APLWAS = ? ", vElementos);
    }

    /**
     * Metodo para la consulta de los datos en base de datos y obtener todos los datos de un
     * aplicacion-producto
     * 
     * @param sWhere
     *            : Cadena del where
     * @param vElementos
     *            : vector que contiene los datos del Where
     * @return Vector con los datos de la consulta
     * @exception Exception
     *                Si hay error a la hora de ejecutar la query
     **/
    private Vector listaAplicacionProductoWhere(String sWhere, Vector vElementos) throws Exception {

        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        AplicacionProducto ap;
        SQLException Error = null;
        String query;

        // With descriptions the query joins the application and product tables. LEFT JOIN keeps
        // relationship rows without a match; their descriptions then come back null and
        // COD_MEDIOACC as 0.
        if (bDescripcion) {
            query = new StringBuffer(
                    "SELECT RAP.COD_APLWAS, APW.DES_APLWAS, RAP.COD_BANCOPR, RAP.COD_PRODSERV, RAP.COD_SUBPRODU, PRO.DES_PRODSERV, RAP.COD_BANCOINT, APW.COD_MEDIOACC, APW.DES_URL ")
                    .append("FROM BDBD.TBDBDRAP RAP ").append("LEFT JOIN BDBD.TBDBDAPW APW ON APW.COD_APLWAS = RAP.COD_APLWAS ")
                    .append("LEFT JOIN BDST.TBDSTPRO PRO ON RAP.COD_BANCOPR = PRO.COD_BANCOPR AND RAP.COD_PRODSERV = PRO.COD_PRODSERV AND RAP.COD_SUBPRODU = PRO.COD_SUBPRODU AND RAP.COD_BANCOINT = PRO.COD_BANCOINT ")
                    .append(sWhere).append(getOrderBy()).toString();
        } else {
            query = new StringBuffer("SELECT RAP.COD_APLWAS, RAP.COD_BANCOPR, RAP.COD_PRODSERV, RAP.COD_SUBPRODU, RAP.COD_BANCOINT ")
                    .append("FROM BDBD.TBDBDRAP RAP ").append(sWhere).append(getOrderBy()).toString();
        }

        try {
            crearConexionBD();
            stm = cargaStatement(query, vElementos);
            rs = stm.executeQuery();
            if (rs != null) {
                while (rs.next()) {
                    // Each row becomes a new object that shares this object's service control. Its
                    // own bDescripcion stays false, so it lists without joins unless changed.
                    ap = new AplicacionProducto();
                    ap.setCodAplWas(rs.getInt("COD_APLWAS"));
                    ap.setCodBanCsb(rs.getInt("COD_BANCOPR"));
                    ap.setCodProdServ(rs.getInt("COD_PRODSERV"));
                    ap.setCodSubProdu(rs.getInt("COD_SUBPRODU"));
                    // Description columns are read only when they were selected; otherwise those
                    // fields stay null or 0.
                    if (bDescripcion) {
                        ap.setDesAplWas(rs.getString("DES_APLWAS"));
                        ap.setDesProducto(rs.getString("DES_PRODSERV"));
                        ap.setCodMedioAcceso(rs.getInt("COD_MEDIOACC"));
                        ap.setDesUrl(rs.getString("DES_URL"));
                    }
                    ap.setCodBancoInt(rs.getInt("COD_BANCOINT"));
                    ap.setControlServicio(getControlServicio());
                    vResult.addElement(ap);
                }
                // Rows are returned in the order given by getOrderBy. With no matches the vector
                // is empty, not null.
                return vResult;
            }
        } catch (SQLException ex) {
            Error = ex;
            throw getException("S_BD", ex, 16,
                    new StringBuffer(this.getClass().getName()).append(" :: listaAplicacionProductoWhere()").toString());
        } finally {
            escribirDiario(getSentenciaSQL(stm), Error);
            if (rs != null) {
                rs.close();
            }
            if (stm != null) {
                stm.close();
            }
            destruirConexionBD();
        }
        // Also reached when the driver returns no result set, giving an empty vector.
        return vResult;
    }

    /**
     * Metodo para ordenar por el codigo de Banco Internacional del objeto
     * 
     * @param cTipoOrden
     *            : A = ascendente D = descendente
     * @return void
     **/
    public void ordenCodBancoInt(char cTipoOrden) {
        setOrderBy("RAP.COD_BANCOINT", cTipoOrden);
    }

    /**
     * Metodo para ordenar por el codigo de Aplicacion del objeto
     * 
     * @param cTipoOrden
     *            : A = ascendente D = descendente
     * @return void
     **/
    public void ordenCodigoAplicacion(char cTipoOrden) {
        setOrderBy("RAP.COD_APLWAS", cTipoOrden);
    }

    /**
     * Metodo para ordenar por la descripcion de Aplicacion del objeto
     * 
     * @param cTipoOrden
     *            : A = ascendente D = descendente
     * @return void
     **/
    public void ordenDescripcionAplicacion(char cTipoOrden) {
        // Uses the APW alias, which exists only in the query built after setDescripcion(true).
        setOrderBy("APW.DES_APLWAS", cTipoOrden);
    }

    /**
     * Metodo para ordenar por la descripcion de Producto del objeto
     * 
     * @param cTipoOrden
     *            : A = ascendente D = descendente
     * @return void
     **/
    public void ordenDescripcionProducto(char cTipoOrden) {
        // Uses the PRO alias, which exists only in the query built after setDescripcion(true).
        setOrderBy("PRO.DES_PRODSERV", cTipoOrden);
    }

    /**
     * Metodo para ordenar por los datos de Producto del objeto
     * 
     * @param cTipoOrden
     *            : A = ascendente D = descendente
     * @return void
     **/
    public void ordenProducto(char cTipoOrden) {
        // The three keys are given in order bank-product, product-service, subproduct, so ties on
        // the first are broken by the next.
        setOrderBy("RAP.COD_BANCOPR", cTipoOrden);
        setOrderBy("RAP.COD_PRODSERV", cTipoOrden);
        setOrderBy("RAP.COD_SUBPRODU", cTipoOrden);
    }

    /**
     * Metodo para establecer el codigo de Aplicacion del objeto
     * 
     * @param newCodAplWas
     * @return void
     **/
    public void setCodAplWas(int newCodAplWas) {
        iCodAplWas = newCodAplWas;
    }

    /**
     * Metodo para establecer el codigo del Banco Internaciona del objeto
     * 
     * @param newCodBancoInt
     * @return void
     **/
    public void setCodBancoInt(int newCodBancoInt) {
        iCodBancoInt = newCodBancoInt;
    }

    /**
     * Metodo para establecer el codigo del Banco-Producto del CSB
     * 
     * @param newCodBanCsb
     * @return Void
     **/
    public void setCodBanCsb(int newCodBanCsb) {
        iCodBanCsb = newCodBanCsb;
    }

    /**
     * Metodo para establecer el codigo de Medio de Acceso del objeto
     * 
     * @param newCodMedioAcceso
     * @return void
     **/
    public void setCodMedioAcceso(int newCodMedioAcceso) {
        iCodMedioAcceso = newCodMedioAcceso;
    }

    /**
     * Metodo para establecer el codigo de producto servicio del objeto
     * 
     * @param newCodProdServ
     * @return void
     **/
    public void setCodProdServ(int newCodProdServ) {
        iCodProdServ = newCodProdServ;
    }

    /**
     * Metodo para establecer el codigo subproducto del objeto
     * 
     * @param newCodSubProdu
     * @return void
     **/
    public void setCodSubProdu(int newCodSubProdu) {
        iCodSubProdu = newCodSubProdu;
    }

    /**
     * Metodo para establecer la descripcion de aplicacion del objeto
     * 
     * @param newDesAplWas
     * @return void
     **/
    public void setDesAplWas(String newDesAplWas) {
        sDesAplWas = newDesAplWas;
    }

    /**
     * Metodo para establecer si se incluye la descripcion en el listado
     * 
     * @param newDescripcion
     * @return void
     **/
    public void setDescripcion(boolean newDescripcion) {
        bDescripcion = newDescripcion;
    }

    /**
     * Metodo para establecer la descripcion de producto del objeto
     * 
     * @param newDesProducto
     * @return void
     **/
    public void setDesProducto(String newDesProducto) {
        sDesProducto = newDesProducto;
    }

    /**
     * Metodo para establecer la descripcion URL de la aplicacion del objeto
     * 
     * @param newDesUrl
     * @return void
     **/
    public void setDesUrl(String newDesUrl) {
        sDesUrl = newDesUrl;
    }
}
