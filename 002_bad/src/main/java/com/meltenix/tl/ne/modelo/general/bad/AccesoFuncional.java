package com.meltenix.tl.ne.modelo.general.bad;

import java.util.Vector;

/**
 * Esta clase establece las validaciones del Acceso Funcional dentro de una
 * aplicacion a partir de su Bloqueo Funcional
 */

public class AccesoFuncional {
    private static final String DF_VERSION = "1.0.1";

    /**
     * These match the documented return values: 1 for blocked, 0 for not blocked.
     */
    private int DF_TIPO_BLOQUEADO = 1;
    private int DF_TIPO_NO_BLOQUEADO = 0;

    /**
     * Metodo para consultar el estado de un bloqueo
     * 
     * @param iApp
     *            : Codigo de aplicacion a consultar
     * @param iGrupo
     *            : Grupo de bloqueo funcional al que pertenece
     * @param iFunc
     *            : Codigo de funcionalidad solicitado
     * @return Estado del bloqueo (1=bloqueado, 0=no bloqueado)
     * @exception Exception
     *                Si hay algun error
     **/
    public int estadoBloqueoApl(int iApp, int iGrupo, int iFunc) throws Exception {
        // Delegates with access code 0, so callers without an access code are checked against that
        // value.
        return estadoBloqueoApl(iApp, iGrupo, iFunc, 0);
    }

    /**
     * Metodo para consultar el estado de un bloqueo
     * 
     * @param iApp
     *            : Codigo de aplicacion a consultar
     * @param iGrupo
     *            : Grupo de bloqueo funcional al que pertenece
     * @param iFunc
     *            : Codigo de funcionalidad solicitado
     * @param iAcce
     *            : Codigo de acceso
     * @return Estado del bloqueo (1=bloqueado, 0=no bloqueado)
     * @exception Exception
     *                Si hay algun error
     **/
    public int estadoBloqueoApl(int iApp, int iGrupo, int iFunc, int iAcce) throws Exception {

        BloqueoAplicacion ba = new BloqueoAplicacion();
        // Any row returned for this combination counts as blocked. The number of rows and their
        // contents are never inspected, and an empty list means not blocked.
        Vector vResult = ba.listaAccesoFuncional(iApp, iGrupo, iFunc, iAcce);
        if (vResult.size() > 0) {
            return DF_TIPO_BLOQUEADO;
        } else {
            return DF_TIPO_NO_BLOQUEADO;
        }
    }

    /**
     * Metodo para obtener la version de la clase
     * 
     * @return cadena con la version
     **/
    public String getVersion() {
        return DF_VERSION;
    }
}
