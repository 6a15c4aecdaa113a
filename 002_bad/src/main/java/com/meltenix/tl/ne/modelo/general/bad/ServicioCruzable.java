/*
 * Maps rows of table BDBD.TBDBDSCS to and from instances of this class, each row being one service
 * with a numeric code and a set of single-character flags. Callers fill the fields through the
 * setters, then call altaServicioCruzable or modiServicioCruzable to write them, or
 * bajaServicioCruzable to delete by code. The listaServicioCruzable overloads each build a WHERE
 * clause and its bind values, and pass them to one shared query routine that returns a Vector of
 * new instances. Each database method opens a connection from the BDFVServicio base, binds by
 * position, logs the statement in finally and then closes the statement and connection.
 */
package com.meltenix.tl.ne.modelo.general.bad;

import com.meltenix.tl.ne.modelo.general.control.BDFVServicio;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ServicioCruzable extends BDFVServicio {

    /**
     * Version string returned unchanged by getVersion.
     */
    private static final String DF_VERSION = "4.16";

    private int iCodServicioCruzable;
    private String sDesServicioCruzable;
    private String sAdministraBeneficiarios;
    private String sServicioOnLine;
    private int iCodBancoInt;
    private String sDesBancoInt;
    private String sActivo;
    private String sSubTipoServicio;
    private String sFirmaMancomunada;
    private String sGestionLimites;
    private String sGestionBloques;
    private String sValidarRef;
    private String sLimiteCompartido;
    private String sDatosFijos;
    private String sNominaCiega;
    private String sApodeRestringido;
    private String sValidacionLimite;
    private String sValidacionAsunto;
    /**
     * Flags with an initial value keep it in a freshly built instance until a setter or a list
     * query replaces it, so inserting a new instance writes these defaults. Flags without one
     * start as null.
     */
    private String sCreaclib = "N";
    private String sFicienom = "N";
	private String sXsnConfServicioDiferenciado="N";
    /**
     * When true, list queries join the bank table and fill sDesBancoInt; it defaults to false and
     * is never copied to the objects a list returns.
     */
    private boolean bDescripcion;
    private String sXsnConfigurarAsuntos = "S";
    private String sXsnRestriccionDestinos = "N";
    private String sXsnPresAsun;
    private String sXsnTipoGast = "N";
	private String sXsnTratTjrc = "N";

    public ServicioCruzable() {
    }


    /**
     * Inserts one row from the current field values and returns the JDBC update count. The date
     * column uses CURRENT DATE and the user column comes from getUsuarioBD, so neither can be set
     * by the caller.
     */
    public int altaServicioCruzable() throws Exception {
        PreparedStatement stm = null;
        // Stays null on success, so the finally block logs the statement with or without the
        // caught error.
        SQLException Error = null;
        // The 26 listed columns take 25 placeholders, because AUD_FMODIFIC is filled by CURRENT
        // DATE. From the third placeholder on, bind index n goes to column n+1, so index 3 fills
        // AUD_USUARIO and index 25 fills XSN_CONFDIF.
        String query = "INSERT INTO BDBD.TBDBDSCS (COD_SERCRUBD, DES_SERCRUBD, "
                       + "AUD_FMODIFIC, AUD_USUARIO, XSN_ADMIBENE, XSN_SERVONLI, COD_BANCOINT,"
                       + "XSN_ACTIVA ,XTI_CONSOPER ,XSN_REQFIRMA ,XSN_REQGESLI, XSN_GESTBLOQ "
                       + ",XSN_REQVALLI ,XSN_LIMCOMPA ,XSN_DATOFIJO ,XSN_NOMICIEG ,XSN_APODREST, "
                       + "XSN_VALLINI, XSN_VALASUN, XSN_CREACLIB, XSN_CONFASUN, XSN_FICIENOM, "
                       + "XSN_RESTDEST, XSN_TIPOGAST, XSN_TRATTJRC, XSN_CONFDIF) "
                       + "VALUES (?, ?, CURRENT DATE , ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                       + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
        try {
            // The connection must exist before getStatement can prepare the query.
            this.crearConexionBD();

            stm = this.getStatement(query);
            // Bind order must follow the column list exactly. For example, index 12
            // (getSValidarRef) lands in XSN_REQVALLI and index 17 (getSValidacionLimite) in
            // XSN_VALLINI.
            stm.setInt(1, getICodServicioCruzable());
            stm.setString(2, getSDesServicioCruzable());
            stm.setString(3, this.getUsuarioBD());
            stm.setString(4, getSAdministraBeneficiarios());
            stm.setString(5, getSServicioOnLine());
            stm.setInt(6, getICodBancoInt());
            stm.setString(7, getSActivo());
            stm.setString(8, getSSubTipoServicio());
            stm.setString(9, getSFirmaMancomunada());
            stm.setString(10, getSGestionLimites());
            stm.setString(11, getSGestionBloques());
            stm.setString(12, getSValidarRef());
            stm.setString(13, getSLimiteCompartido());
            stm.setString(14, getSDatosFijos());
            stm.setString(15, getSNominaCiega());
            stm.setString(16, getSApodeRestringido());
            stm.setString(17, getSValidacionLimite());
            stm.setString(18, getSValidacionAsunto());
            stm.setString(19, getSCreaclib());
            stm.setString(20, getsXsnConfigurarAsuntos());
            stm.setString(21, getSFicienom());
            stm.setString(22, getSXsnRestriccionDestinos());
            stm.setString(23, getSXsnTipoGast());
			stm.setString(24, getSXsnTratTjrc());
			stm.setString(25, getSXsnConfServicioDiferenciado());

            return stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            // The SQLException is wrapped by the base class together with the class and method
            // name, and the wrapped exception is the one thrown to the caller.
            throw this.getException("S_BD", ex, 16, this.getClass().getName()
                                               + " :: altaServicioCruzable()");
        } finally {
            // Runs on success and on failure. It logs first, then closes the statement (which may
            // be null if preparation failed), then releases the connection.
            this.escribirDiario(this.getSentenciaSQL(stm), Error);
            if (stm != null) stm.close();
            this.destruirConexionBD();
        }
    }


    /**
     * Deletes the row with the given code and returns the number of rows removed, which is 0 when
     * no row has that code.
     */
    public int bajaServicioCruzable(int iCodSerCruBd) throws Exception {
        Vector vElementos = new Vector();
        // The code goes in as the single bind value for the one placeholder in the WHERE clause.
        vElementos.addElement(new Integer(iCodSerCruBd));
        return bajaServicioCruzableWhere("WHERE COD_SERCRUBD = ? ", vElementos);
    }


    /**
     * sWhere is appended verbatim after the table name, and vElementos supplies its placeholder
     * values in order, bound by cargaStatement.
     */
    private int bajaServicioCruzableWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        SQLException Error = null;

        String query = "DELETE FROM BDBD.TBDBDSCS " + sWhere;
        try {
            this.crearConexionBD();
            stm = this.cargaStatement(query, vElementos);

            return stm.executeUpdate();
        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex, 16, this.getClass().getName()
                                               + " :: bajaServicioCruzableWhere()");
        } finally {
            this.escribirDiario(this.getSentenciaSQL(stm), Error);
            if (stm != null) stm.close();
            this.destruirConexionBD();
        }
    }


    public int getICodBancoInt() {
        return iCodBancoInt;
    }


    public int getICodServicioCruzable() {
        return iCodServicioCruzable;
    }


    public String getSActivo() {
        return sActivo;
    }
    public String getSAdministraBeneficiarios() {
        return sAdministraBeneficiarios;
    }

    public String getSApodeRestringido() {
        return sApodeRestringido;
    }


    public String getSCreaclib() {
    	return sCreaclib;
    }
    public String getSDatosFijos() {
        return sDatosFijos;
    }
    public String getSDesBancoInt() {
        return sDesBancoInt;
    }
    public String getSDesServicioCruzable() {
        return sDesServicioCruzable;
    }
    public String getSFicienom() {
    	return sFicienom;
    }
    public String getSFirmaMancomunada() {
        return sFirmaMancomunada;
    }
    public String getSGestionBloques() {
        return sGestionBloques;
    }
    public String getSGestionLimites() {
        return sGestionLimites;
    }
    public String getSLimiteCompartido() {
        return sLimiteCompartido;
    }
    public String getSNominaCiega() {
        return sNominaCiega;
    }


    public String getSServicioOnLine() {
        return sServicioOnLine;
    }

    public String getSSubTipoServicio() {
        return sSubTipoServicio;
    }

    public String getSValidacionAsunto() {
        return sValidacionAsunto;
    }
    public String getSValidacionLimite() {
        return sValidacionLimite;
    }
    public String getSValidarRef() {
        return sValidarRef;
    }
     public String getsXsnConfigurarAsuntos() {
    	return sXsnConfigurarAsuntos;
    }

	public String getSXsnConfServicioDiferenciado() {
		return sXsnConfServicioDiferenciado;
	}


    public String getSXsnRestriccionDestinos() {
		return sXsnRestriccionDestinos;
	}


    public String getSXsnTipoGast() {
		return sXsnTipoGast;
	}
	public String getSXsnTratTjrc() {
		return sXsnTratTjrc;
	}


    public String getSXsnPresAsun() {
        return sXsnPresAsun;
    }

    public String getVersion() {
        return DF_VERSION;
    }


    public boolean isBDescripcion() {
        return bDescripcion;
    }


    /**
     * Passes an empty WHERE clause, so every row in the table is returned, sorted by whatever
     * getOrderBy currently yields.
     */
    public Vector listaServicioCruzable() throws Exception {
        return listaServicioCruzableWhere("", null);
    }


    /**
     * Returns a Vector with at most one element when codes are unique, and an empty Vector when
     * the code is absent.
     */
    public Vector listaServicioCruzable(int iCodSerCruBd) throws Exception {
        Vector vElementos = new Vector();
        vElementos.addElement(new Integer(iCodSerCruBd));
        return listaServicioCruzableWhere(" WHERE SCS.COD_SERCRUBD = ? ", vElementos);
    }


    /**
     * Exact match on XSN_ACTIVA. Rows whose flag is NULL never match, even for a null argument,
     * because SQL equality with NULL is not true.
     */
    public Vector listaServicioCruzable(String sActivo) throws Exception {
        String sWhere = " WHERE SCS.XSN_ACTIVA = ? ";
        Vector vElementos = new Vector();

        vElementos.addElement(sActivo);

        return listaServicioCruzableWhere(sWhere, vElementos);
    }


    /**
     * Both conditions must hold, so a row is returned only when its online flag and its
     * XTI_CONSOPER value both equal the arguments.
     */
    public Vector listaServicioCruzable(String sServicioOnLine, String sSubTipoServicio) throws
    		Exception {
        String sWhere = " WHERE SCS.XSN_SERVONLI = ? AND SCS.XTI_CONSOPER = ? ";
        Vector vElementos = new Vector();

        vElementos.addElement(sServicioOnLine);
        vElementos.addElement(sSubTipoServicio);

        return listaServicioCruzableWhere(sWhere, vElementos);
    }


    /**
     * Builds an IN list with one placeholder per element. For example, three codes give " WHERE
     * COD_SERCRUBD IN (?, ?, ?)" with the three elements as bind values in the same order. The
     * argument must not be null.
     */
    public Vector listaServicioCruzable(Vector vCodSerCruBd) throws Exception {
        Vector vElementos = new Vector();
        String sWhere = null;
        boolean bPrimeraVez;

        // An empty list returns an empty Vector without touching the database, since "IN ()" would
        // not be valid SQL.
        if (vCodSerCruBd.size() > 0) {
            bPrimeraVez = true;
            sWhere = " WHERE COD_SERCRUBD IN (?";

            // Un marcador por cada código de la lista
            for (int i=0; i<vCodSerCruBd.size(); i++) {
                // The opening "(?" already covers the first element, so the flag only suppresses
                // the extra ", ?" on the first pass.
                if (!bPrimeraVez)
                    sWhere += ", ?";
                else
                    bPrimeraVez = false;

                vElementos.addElement(vCodSerCruBd.elementAt(i));
            }
            sWhere += ")";
        } else {
            return new Vector();
        }

        return listaServicioCruzableWhere(sWhere, vElementos);
    }


    /**
     * Returns rows whose XSN_ACTIVA is NULL or any value other than 'N'. The IS NULL test is
     * needed because "<> 'N'" alone is not true for NULL, so those rows would drop out.
     */
    public Vector listaServicioCruzableActivoNoN() throws Exception {
        String sWhere = " WHERE SCS.XSN_ACTIVA IS NULL OR SCS.XSN_ACTIVA <> 'N' ";
        Vector vElementos = new Vector();

        return listaServicioCruzableWhere(sWhere, vElementos);
    }


    /**
     * Shared reader for all list queries. It picks the column set from bDescripcion, appends
     * sWhere and the current ORDER BY, binds vElementos and builds one new instance per row. The
     * result is never null and is empty when no row matches.
     */
    private Vector listaServicioCruzableWhere(String sWhere, Vector vElementos) throws Exception {
        PreparedStatement stm = null;
        ResultSet rs = null;
        Vector vResult = new Vector();
        ServicioCruzable sC = null;
        String query;
        SQLException Error = null;

        // The LEFT JOIN keeps services that have no matching bank row. For those, DES_BANCOINT
        // reads as null.
        if (bDescripcion) {
            query = "SELECT SCS.COD_SERCRUBD, SCS.DES_SERCRUBD, SCS.XSN_ADMIBENE, "
                    + "SCS.XSN_SERVONLI, SCS.COD_BANCOINT, ICD.DES_BANCOINT, SCS.XSN_ACTIVA, SCS.XTI_CONSOPER, "
                    + "SCS.XSN_REQFIRMA, SCS.XSN_REQGESLI, SCS.XSN_GESTBLOQ, SCS.XSN_REQVALLI, SCS.XSN_LIMCOMPA , "
                    + "SCS.XSN_DATOFIJO, SCS.XSN_NOMICIEG, SCS.XSN_APODREST, SCS.XSN_VALLINI, SCS.XSN_VALASUN, "
                    + "SCS.XSN_CREACLIB, SCS.XSN_FICIENOM,SCS.XSN_CONFASUN, SCS.XSN_RESTDEST, SCS.XSN_TIPOGAST,"
                    + "SCS.XSN_TRATTJRC, SCS.XSN_CONFDIF "
                    + "FROM BDBD.TBDBDSCS SCS LEFT JOIN BDBD.TBDBDICD ICD ON SCS.COD_BANCOINT = ICD.COD_BANCOINT "
                    + sWhere + getOrderBy();
        } else {
            // Same columns without DES_BANCOINT, so that column must not be read in this branch;
            // the check before setSDesBancoInt guards that.
            query = "SELECT SCS.COD_SERCRUBD, SCS.DES_SERCRUBD, SCS.XSN_ADMIBENE, "
                    + "SCS.XSN_SERVONLI, SCS.COD_BANCOINT, SCS.XSN_ACTIVA, SCS.XTI_CONSOPER, "
                    + "SCS.XSN_REQFIRMA, SCS.XSN_REQGESLI, SCS.XSN_GESTBLOQ, SCS.XSN_REQVALLI, SCS.XSN_LIMCOMPA , "
                    + "SCS.XSN_DATOFIJO, SCS.XSN_NOMICIEG, SCS.XSN_APODREST, SCS.XSN_VALLINI, SCS.XSN_VALASUN, "
                    + "SCS.XSN_CREACLIB, SCS.XSN_FICIENOM,SCS.XSN_CONFASUN, SCS.XSN_RESTDEST, SCS.XSN_TIPOGAST, SCS.XSN_TRATTJRC, SCS.XSN_CONFDIF "
                    + "FROM BDBD.TBDBDSCS SCS "
                    + sWhere + getOrderBy();
        }

        try {
            this.crearConexionBD();

            stm = this.cargaStatement(query, vElementos);

            rs = stm.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    // Each row gets a fresh instance, so the returned objects share no field state
                    // with this one or with each other.
                    sC = new ServicioCruzable();

                    // getInt returns 0 for a SQL NULL, so a null COD_SERCRUBD or COD_BANCOINT
                    // shows up as 0 here.
                    sC.setICodServicioCruzable(rs.getInt("COD_SERCRUBD"));
                    sC.setSDesServicioCruzable(rs.getString("DES_SERCRUBD"));
                    sC.setSAdministraBeneficiarios(rs.getString("XSN_ADMIBENE"));
                    sC.setSServicioOnLine(rs.getString("XSN_SERVONLI"));
                    sC.setICodBancoInt(rs.getInt("COD_BANCOINT"));
                    sC.setSActivo(rs.getString("XSN_ACTIVA"));
                    sC.setSSubTipoServicio(rs.getString("XTI_CONSOPER"));
                    sC.setSFirmaMancomunada(rs.getString("XSN_REQFIRMA"));
                    sC.setSGestionLimites(rs.getString("XSN_REQGESLI"));
                    sC.setSGestionBloques(rs.getString("XSN_GESTBLOQ"));
                    sC.setSValidarRef(rs.getString("XSN_REQVALLI"));
                    sC.setSLimiteCompartido(rs.getString("XSN_LIMCOMPA"));
                    sC.setSDatosFijos(rs.getString("XSN_DATOFIJO"));
                    sC.setSNominaCiega(rs.getString("XSN_NOMICIEG"));
                    sC.setSApodeRestringido(rs.getString("XSN_APODREST"));
                    sC.setSValidacionLimite(rs.getString("XSN_VALLINI"));
                    sC.setSValidacionAsunto(rs.getString("XSN_VALASUN"));
                    sC.setSCreaclib(rs.getString("XSN_CREACLIB"));
					sC.setSXsnTratTjrc(rs.getString("XSN_TRATTJRC"));
					sC.setXsnConfServicioDiferenciado(rs.getString("XSN_CONFDIF"));

                    sC.setsXsnConfigurarAsuntos(rs.getString("XSN_CONFASUN"));
                    sC.setSFicienom(rs.getString("XSN_FICIENOM"));
                    // Copies this object's control service onto each returned instance.
                    sC.setControlServicio(this.getControlServicio());
                    sC.setSXsnRestriccionDestinos(rs.getString("XSN_RESTDEST"));
                    sC.setSXsnTipoGast(rs.getString("XSN_TIPOGAST"));
                    if (bDescripcion) {
                        sC.setSDesBancoInt(rs.getString("DES_BANCOINT"));
                    }
                    vResult.addElement(sC);
                }
            }
        } catch (SQLException ex) {
            Error = ex;
            // The WHERE text is added to the exception message so a failed query can be told apart
            // from the other list variants. Bind values are not included.
            throw this.getException("S_BD", ex, 16, this.getClass().getName()
                                               + " :: listaServicioCruzableWhere()"
                                               + sWhere);
        } finally {
            this.escribirDiario(this.getSentenciaSQL(stm), Error);
            // Closed before the statement and connection that produced it.
            if (rs != null) rs.close();
            if (stm != null) stm.close();
            this.destruirConexionBD();
        }
        return vResult;
    }

    /**
     * Rewrites every data column of the row whose code matches getICodServicioCruzable and returns
     * the count, which is 0 if no row has that code. Fields left unset overwrite the stored
     * values, so a caller changing one flag should first load the full record, for example through
     * listaServicioCruzable(int).
     */
    public int modiServicioCruzable() throws Exception {
        PreparedStatement stm = null;
        ResultSet rs = null;
        SQLException Error = null;
        int iRto;
        // Twenty-four SET placeholders followed by the key in the WHERE clause. AUD_FMODIFIC again
        // uses CURRENT DATE and takes no bind value.
        String query = "UPDATE BDBD.TBDBDSCS SET DES_SERCRUBD = ?, AUD_FMODIFIC "
        			   + "= CURRENT DATE, AUD_USUARIO = ?, XSN_ADMIBENE "
        			   + "= ?, XSN_SERVONLI = ?, COD_BANCOINT = ? , XSN_ACTIVA = ?, "
        			   + "XTI_CONSOPER = ?, XSN_REQFIRMA = ?, XSN_REQGESLI = ? ,XSN_GESTBLOQ = ?, "
        			   + "XSN_REQVALLI = ?, XSN_LIMCOMPA = ?, XSN_DATOFIJO = ?, XSN_NOMICIEG = ?, "
        			   + "XSN_APODREST = ?, XSN_VALLINI = ?, XSN_VALASUN = ?, XSN_CREACLIB = ?, XSN_CONFASUN = ?,"
        			   + "XSN_FICIENOM = ?, XSN_RESTDEST = ?, XSN_TIPOGAST = ?, XSN_TRATTJRC = ?, XSN_CONFDIF = ? WHERE"
        			   + " COD_SERCRUBD = ? ";


        try {
            this.crearConexionBD();
            stm = this.getStatement(query);
            // Unlike the insert, the description comes first here and the code is bound last, at
            // index 25, for the WHERE clause. Keep these two orders separate when adding a column.
            stm.setString(1, getSDesServicioCruzable());
            stm.setString(2, this.getUsuarioBD());
            stm.setString(3, getSAdministraBeneficiarios());
            stm.setString(4, getSServicioOnLine());
            stm.setInt(5, getICodBancoInt());
            stm.setString(6, getSActivo());
            stm.setString(7, getSSubTipoServicio());
            stm.setString(8, getSFirmaMancomunada());
            stm.setString(9, getSGestionLimites());
            stm.setString(10, getSGestionBloques());
            stm.setString(11, getSValidarRef());
            stm.setString(12, getSLimiteCompartido());
            stm.setString(13, getSDatosFijos());
            stm.setString(14, getSNominaCiega());
            stm.setString(15, getSApodeRestringido());
            stm.setString(16, getSValidacionLimite());
            stm.setString(17, getSValidacionAsunto());
            stm.setString(18, getSCreaclib());
            stm.setString(19, getsXsnConfigurarAsuntos());
            stm.setString(20, getSFicienom());
            stm.setString(21, getSXsnRestriccionDestinos());
            stm.setString(22, getSXsnTipoGast());
			stm.setString(23, getSXsnTratTjrc());
			stm.setString(24, getSXsnConfServicioDiferenciado());
            stm.setInt(25, getICodServicioCruzable());

            iRto = stm.executeUpdate();
            return iRto;
        } catch (SQLException ex) {
            Error = ex;
            throw this.getException("S_BD", ex, 16, this.getClass().getName()
                                               + " :: modiServicioCruzable()");
        } finally {
            this.escribirDiario(this.getSentenciaSQL(stm), Error);
            if (stm != null) stm.close();
            this.destruirConexionBD();
        }
    }


    /**
     * Stores the code column and the direction character through setOrderBy. Only list queries run
     * after this call pick up the ordering, through getOrderBy.
     */
    public void ordenCodigo(char tipoOrden) {
        this.setOrderBy("SCS.COD_SERCRUBD", tipoOrden);
    }


    /**
     * Must be set before a list call to get bank descriptions, since the query text is chosen when
     * the call runs.
     */
    public void setBDescripcion(boolean newBDescripcion) {
        bDescripcion = newBDescripcion;
    }

    public void setICodBancoInt(int newICodBancoInt) {
        iCodBancoInt = newICodBancoInt;
    }
    public void setSXsnPresAsun(String newSXsnPresAsun) {
        sXsnPresAsun = newSXsnPresAsun;
    }

    public void setICodServicioCruzable(int newICodServicioCruzable) {
        iCodServicioCruzable = newICodServicioCruzable;
    }

    public void setSActivo(String newSActivo) {
        sActivo = newSActivo;
    }

    public void setSAdministraBeneficiarios(String newSAdministraBeneficiarios) {
        sAdministraBeneficiarios = newSAdministraBeneficiarios;
    }

    public void setSApodeRestringido(String newSApodeRestringido) {
        sApodeRestringido = newSApodeRestringido;
    }


    public void setSCreaclib(String newValue) {
    	sCreaclib = newValue;
    }
    public void setSDatosFijos(String newSDatosFijos) {
        sDatosFijos = newSDatosFijos;
    }
    public void setSDesBancoInt(String newSDesBancoInt) {
        sDesBancoInt = newSDesBancoInt;
    }
    public void setSDesServicioCruzable(String newSDesServicioCruzable) {
        sDesServicioCruzable = newSDesServicioCruzable;
    }
    public void setSFicienom(String newValue) {
    	sFicienom = newValue;
    }
    public void setSFirmaMancomunada(String newSFirmaMancomunada) {
        sFirmaMancomunada = newSFirmaMancomunada;
    }

	/**
	 * Its name differs from the getter's, getSXsnConfServicioDiferenciado. Both back XSN_CONFDIF,
	 * which the insert and update bind last before the key.
	 */
	public void setXsnConfServicioDiferenciado(String newSXsnConfServicioDiferenciado) {
		sXsnConfServicioDiferenciado = newSXsnConfServicioDiferenciado;
	}

    public void setSGestionBloques(String newSGestionBloques) {
        sGestionBloques = newSGestionBloques;
    }
    public void setSGestionLimites(String newSGestionLimites) {
        sGestionLimites = newSGestionLimites;
    }
    public void setSLimiteCompartido(String newSLimiteCompartido) {
        sLimiteCompartido = newSLimiteCompartido;
    }
    public void setSNominaCiega(String newSNominaCiega) {
        sNominaCiega = newSNominaCiega;
    }
    public void setSServicioOnLine(String newSServicioOnLine) {
        sServicioOnLine = newSServicioOnLine;
    }

    public void setSSubTipoServicio(String newSSubTipoServicio) {
        sSubTipoServicio = newSSubTipoServicio;
    }

    public void setSValidacionAsunto(String newSValidacionAsunto) {
        sValidacionAsunto = newSValidacionAsunto;
    }

    public void setSValidacionLimite(String newSValidacionLimite) {
        sValidacionLimite = newSValidacionLimite;
    }
    public void setSValidarRef(String newSValidarRef) {
        sValidarRef = newSValidarRef;
    }
    /**
     * Backs XSN_CONFASUN; defaults to "S" where the other flags that have a default use "N".
     */
    public void setsXsnConfigurarAsuntos(String newsXsnConfigurarAsuntos) {
    	sXsnConfigurarAsuntos = newsXsnConfigurarAsuntos;
    }



	public void setSXsnRestriccionDestinos(String newSXsnRestriccionDestinos) {
		sXsnRestriccionDestinos = newSXsnRestriccionDestinos;
	}

	/**
	 * Read by list queries from XSN_TIPOGAST and written back by insert and update at index 23 and
	 * 22 respectively.
	 */
	public void setSXsnTipoGast(String newSXsnTipoGast) {
		sXsnTipoGast = newSXsnTipoGast;
	}

	/**
	 * Backs XSN_TRATTJRC, bound at index 24 on insert and 23 on update.
	 */
	public void setSXsnTratTjrc(String newSXsnTratTjrc) {
		sXsnTratTjrc = newSXsnTratTjrc;
	}

}
