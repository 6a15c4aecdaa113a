/*
 * Holds one condition entry: a type code and description, start, end and charge dates, a
 * periodicity, minimum and maximum amounts, a multiple, and minimum and maximum part counts. Dates
 * and part counts are kept as strings, so any format or numeric meaning is left to whoever fills
 * and reads the object. Getters and setters only pass values through, with nothing parsed or
 * checked, and the paired minimum and maximum fields are not related to each other by this class.
 */
package com.meltenix.tl.ne.modelo.cpl;

public class CondicionesPlanes
{

    /**
     * The string fields start as null explicitly, which is the value Java would give them anyway,
     * so an unset condition reads as null rather than as an empty string.
     */
    private String codTipoCondicion = null;
    private String desTipoCondicion = null;
    private String fecIniCondicion = null;
    private String fecFinCondicion = null;
    private String periodiCondicion = null;
    /**
     * The three double fields have no initialiser and start at 0.0, so an unset amount cannot be
     * told apart from one set to zero.
     */
    private double impMinCondicion;
    private double impMaxCondicion;
    private double multiploCondicion;
    private String fecCargoCondicion = null;
    private String numPartMinimo = null;
    private String numPartMaximo = null;

    public String getCodTipoCondicion()
    {
        return codTipoCondicion;
    }

    public String getDesTipoCondicion()
    {
        return desTipoCondicion;
    }

    public String getFecCargoCondicion()
    {
        return fecCargoCondicion;
    }

    public String getFecFinCondicion()
    {
        return fecFinCondicion;
    }

    public String getFecIniCondicion()
    {
        return fecIniCondicion;
    }

    public double getImpMaxCondicion()
    {
        return impMaxCondicion;
    }

    public double getImpMinCondicion()
    {
        return impMinCondicion;
    }

    public double getMultiploCondicion()
    {
        return multiploCondicion;
    }

    public String getNumPartMaximo()
    {
        return numPartMaximo;
    }

    public String getNumPartMinimo()
    {
        return numPartMinimo;
    }

    public String getPeriodiCondicion()
    {
        return periodiCondicion;
    }

    public void setCodTipoCondicion(String string)
    {
        codTipoCondicion = string;
    }

    public void setDesTipoCondicion(String string)
    {
        desTipoCondicion = string;
    }

    public void setFecCargoCondicion(String string)
    {
        fecCargoCondicion = string;
    }

    public void setFecFinCondicion(String string)
    {
        fecFinCondicion = string;
    }

    public void setFecIniCondicion(String string)
    {
        fecIniCondicion = string;
    }

    public void setImpMaxCondicion(double d)
    {
        impMaxCondicion = d;
    }

    public void setImpMinCondicion(double d)
    {
        impMinCondicion = d;
    }

    public void setMultiploCondicion(double d)
    {
        multiploCondicion = d;
    }

    public void setNumPartMaximo(String string)
    {
        numPartMaximo = string;
    }

    public void setNumPartMinimo(String string)
    {
        numPartMinimo = string;
    }

    public void setPeriodiCondicion(String string)
    {
        periodiCondicion = string;
    }

}
