/*
 * Holds one record with a name, four double figures, a currency code and an information date,
 * keyed by the same bank, office, contract and folio codes used elsewhere in this package. Every
 * member is a plain field with a getter and a setter, and nothing is computed, defaulted or
 * checked. Unset numbers therefore read as 0 or 0.0, and unset strings and the date read as null.
 */
package com.meltenix.tl.ne.modelo.cef;

import java.sql.Date;

public class Historicos
{
    private int codBancoCSB;
    private int codCOfici;
    private int codContr;
    /**
     * The folio is a double here, so whole-number folios above 2^53 (9007199254740992) cannot all
     * be held exactly.
     */
    private double codCFolio;
    private String desNombre;
    private double porDevol;
    private double porMedgiro;
    private double porDevol12;
    private double porMedgir12;
    private String codDivisaISOAlf;
    /**
     * The setter keeps the caller's own mutable java.sql.Date object rather than a copy, so later
     * changes to that object show through the getter.
     */
    private Date fecInformacion;

    public int getCodBancoCSB()
    {
        return codBancoCSB;
    }

    public double getCodCFolio()
    {
        return codCFolio;
    }

    public int getCodCOfici()
    {
        return codCOfici;
    }

    public int getCodContr()
    {
        return codContr;
    }

    public String getCodDivisaISOAlf() {
		return codDivisaISOAlf;
	}

    public String getDesNombre()
    {
        return desNombre;
    }

    public Date getFecInformacion() {
		return fecInformacion;
	}

    public double getPorDevol()
    {
        return porDevol;
    }

    public double getPorDevol12()
    {
        return porDevol12;
    }

    public double getPorMedgir12()
    {
        return porMedgir12;
    }

    public double getPorMedgiro()
    {
        return porMedgiro;
    }

    public void setCodBancoCSB(int i)
    {
        codBancoCSB = i;
    }

    public void setCodCFolio(double d)
    {
        codCFolio = d;
    }

    public void setCodCOfici(int i)
    {
        codCOfici = i;
    }

    public void setCodContr(int i)
    {
        codContr = i;
    }

    public void setCodDivisaISOAlf(String string) {
		codDivisaISOAlf = string;
	}

    public void setDesNombre(String string)
    {
        desNombre = string;
    }

    public void setFecInformacion(Date date) {
		fecInformacion = date;
	}

    public void setPorDevol(double d)
    {
        porDevol = d;
    }

    public void setPorDevol12(double d)
    {
        porDevol12 = d;
    }

    public void setPorMedgir12(double d)
    {
        porMedgir12 = d;
    }

    public void setPorMedgiro(double d)
    {
        porMedgiro = d;
    }

}
